/*
 * Binds a list of doubt entries into RecyclerView rows, or into one placeholder row when the list
 * is null or empty. Each entry has a question, an optional teacher reply, a creation time, and
 * optional question and answer images. getItemViewType and getItemCount read the same data check,
 * so onCreateViewHolder inflates the matching layout and onBindViewHolder fills only normal rows.
 * Each row gets a side-bar tint from its position and a randomly picked accent colour. Taps on
 * either image go to the onClickItem listener with the row position, and the caller looks up the
 * entry.
 */
package app.evrito.onlineclasses.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.evrito.onlineclasses.R;
import app.evrito.onlineclasses.model.DoubtsListModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class DoutsAdapter extends RecyclerView.Adapter<DoutsAdapter.ViewHolder> {
    private static final int VIEW_TYPE_NORMAL = 1;
    private static final int VIEW_TYPE_EMPTY = 0;

    /**
     * Receives image taps; the adapter forwards only the position and never reads the entry for
     * it.
     */
    onClickItem listner;
    /**
     * Held by reference as given; getItemCount and getItemViewType read its size on each call, so
     * the caller must notify the adapter after changing it.
     */
    List<DoubtsListModel.DataBean> data;
    public Activity context;
    /**
     * Six-digit RGB hex strings without the leading '#', which onBindViewHolder adds before
     * calling Color.parseColor.
     */
    public String[] mColors = {"CA3555","4A148C","796539","EF936E","8cf9eb","FFB334","311B92","7A28D4","D25028","67C2F5"};

    public interface onClickItem{

        void onImageQuestion(int position);
        void onImageAnswer(int position);

    }

    public DoutsAdapter(Activity context, onClickItem listner, List<DoubtsListModel.DataBean> data)
    {
        this.context = context;
        this.listner = listner;
        this.data = data;

    }

    /**
     * Looks up the row's views once at creation. The placeholder layout uses the same holder, so
     * ids missing from it leave those fields null; they are touched only for normal rows.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_douts_count,tv_question,tv_answer,tv_time;
        ImageView img_douts,img_answer;
        LinearLayout viewblank,img_border;

        public ViewHolder(View view) {
            super(view);
            viewblank = view.findViewById(R.id.viewblank);
            img_border = view.findViewById(R.id.img_border);
            tv_douts_count = view.findViewById(R.id.tv_douts_count);
            tv_question = view.findViewById(R.id.tv_question);
            tv_answer = view.findViewById(R.id.tv_answer);
            tv_time = view.findViewById(R.id.tv_time);
            img_douts = view.findViewById(R.id.img_douts);
            img_answer = view.findViewById(R.id.img_answer);

        }
    }





    @Override
    public DoutsAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        // The view type comes from getItemViewType, so NORMAL appears only when data holds at
        // least one entry.
        if (viewType == VIEW_TYPE_NORMAL) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_douts_grid_item, viewGroup, false);
        } else {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.empty_general_layout, viewGroup, false);
        }
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull DoutsAdapter.ViewHolder holder, int position) {
        // Placeholder rows are left as inflated; nothing is bound to them.
        if (getItemViewType(position) == VIEW_TYPE_NORMAL) {
            DoubtsListModel.DataBean entity = data.get(position);
            // Tint the side bar by the last digit of the position
            int blankColors[] = new int[]{R.color.dot_light_screen1,R.color.dot_light_screen2,R.color.orange, R.color.dot_light_screen4};
            // Only the last decimal digit counts, so position 23 gives 3 and position 14 gives 4;
            // digits 0, 4 and 8 share a colour, as do 1, 5 and 9, then 2 and 6, then 3 and 7.
            int count = position;
            int count_length = String.valueOf(count).length();
            char unit = String.valueOf(count).charAt(count_length - 1);
            int lastLetter = Integer.parseInt(String.valueOf(unit));
            // Every digit from 0 to 9 matches one branch, so each bind overwrites the tint a
            // recycled view kept from its previous row.
            if(lastLetter == 0 || lastLetter == 4 || lastLetter == 8){
                // From Lollipop on, the colour tints the bar's existing background; older versions
                // replace the background with the colour resource itself.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    holder.viewblank.setBackgroundTintList(context.getResources().getColorStateList(blankColors[0]));
                }else {
                    holder.viewblank.setBackgroundResource(blankColors[0]);
                }
            }
            else if(lastLetter == 1 || lastLetter == 5 || lastLetter == 9){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    holder.viewblank.setBackgroundTintList(context.getResources().getColorStateList(blankColors[1]));
                }else {
                    holder.viewblank.setBackgroundResource(blankColors[1]);
                }
            }
            else if(lastLetter == 2 || lastLetter == 6) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    holder.viewblank.setBackgroundTintList(context.getResources().getColorStateList(blankColors[2]));
                }else {
                    holder.viewblank.setBackgroundResource(blankColors[2]);
                }
            }
            else if(lastLetter == 3 || lastLetter == 7){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    holder.viewblank.setBackgroundTintList(context.getResources().getColorStateList(blankColors[3]));
                }else {
                    holder.viewblank.setBackgroundResource(blankColors[3]);
                }
            }

            // Any entry of mColors can be chosen. Each bind picks again, so a row can change colour
            // when it scrolls back into view.
            int randomColor = Color.parseColor("#" + mColors[new Random().nextInt(mColors.length)]);
            GradientDrawable bgShape = new GradientDrawable();
            bgShape.setShape(GradientDrawable.OVAL);
            bgShape.setColor(randomColor);
            // The border and the number share this bind's random colour, so both match within a
            // row.
            holder.img_border.setBackgroundColor(randomColor);
            holder.tv_douts_count.setTextColor(randomColor);
            // Numbers are 1-based: position 0 shows 1.
            holder.tv_douts_count.setText(""+(position+1));


            holder.tv_question.setText("My Doubts : "+entity.getDoubt());
            // Only null counts as unanswered; an empty string is shown as an answer with nothing
            // after the prefix.
            if(entity.getAnswer() != null){
                holder.tv_answer.setText("Teacher : "+entity.getAnswer());
                holder.tv_answer.setTextColor(context.getResources().getColor(R.color.green_light));
            }else {
                holder.tv_answer.setTextColor(context.getResources().getColor(R.color.red));
                holder.tv_answer.setText("Teacher : Status pending! Teacher will be replying soon.");
            }

            // convertDate falls back to the raw string, so an unparsable timestamp is still shown
            // as sent.
            holder.tv_time.setText(convertDate(entity.getCreated()));

            // Only a non-null, non-empty image name is joined to the fixed server path; the
            // placeholder drawable also stands in while loading and on load errors.
            if (entity.getDoubt_image() != null && !entity.getDoubt_image().equalsIgnoreCase("")){
                Glide.with(context).load("https://www.edu-portal.example/school-management-system/"+entity.getDoubt_image()).apply(new RequestOptions().placeholder(R.drawable.coming_soon).error(R.drawable.coming_soon)).into(holder.img_douts);
                holder.img_douts.setVisibility(View.VISIBLE);
            }
            else {
                // Without an image name the placeholder is loaded directly, and visibility is not
                // changed here, so the view keeps whatever visibility it already had.
                Glide.with(context).load(context.getResources().getDrawable(R.drawable.coming_soon)).into(holder.img_douts);
            }

            if (entity.getAnswer_image() != null && !entity.getAnswer_image().equalsIgnoreCase("")){
                Glide.with(context).load("https://www.edu-portal.example/school-management-system/"+entity.getAnswer_image()).apply(new RequestOptions().placeholder(R.drawable.coming_soon).error(R.drawable.coming_soon)).into(holder.img_answer);
                holder.img_answer.setVisibility(View.VISIBLE);
            }
            else {
                Glide.with(context).load(context.getResources().getDrawable(R.drawable.coming_soon)).into(holder.img_answer);
            }

            // The listener keeps the position from this bind and reports that number, not the
            // entry.
            holder.img_douts.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listner.onImageQuestion(position);
                }
            });

            holder.img_answer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listner.onImageAnswer(position);
                }
            });

        }
    }

    /**
     * Reformats a "yyyy-MM-dd HH:mm:ss" string for display, for example a time of 14:07:00 becomes
     * 02:07 followed by the locale's afternoon marker; both formats use the default locale. When
     * parsing throws, the stack trace is printed and the input is returned unchanged.
     */
    private String convertDate(String dateInString) {
        // The server sends a 24-hour time, so the hour is read with HH.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = simpleDateFormat.parse(dateInString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date == null) {
            return dateInString;
        }

        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy | hh:mm aa");
        dateInString = sdf.format(date);
        System.out.println(dateInString);
        return dateInString;
    }

    @Override
    public int getItemViewType(int position) {
        // A null list is treated like an empty one, so every position then reports the placeholder
        // type.
        if (data != null && data.size() > 0)
            return VIEW_TYPE_NORMAL;
        else
            return VIEW_TYPE_EMPTY;
    }

    @Override
    public int getItemCount() {
        // An empty or null list still yields one row, the placeholder, so the list never shows as
        // blank.
        if (data != null && data.size() > 0) {
            return data.size();
        } else
            return 1;
    }
}
