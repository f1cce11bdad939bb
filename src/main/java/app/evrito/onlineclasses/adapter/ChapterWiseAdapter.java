/*
 * Lists chapters as numbered rows with a video count and a notes button, or one empty-state row
 * when the list is null or empty. getItemCount and getItemViewType share the null-or-empty test,
 * which lets onBindViewHolder skip the placeholder entirely. Binding tints a side strip by the
 * last digit of the position, gives the row number a random colour, and greys out and disables the
 * notes button when a chapter has no notes. Row taps go to onItemClick and taps on the notes
 * button of a chapter with notes go to onItemNotes, both on the caller's onClickItem and both with
 * the row's bound position.
 */
package app.evrito.onlineclasses.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.evrito.onlineclasses.R;
import app.evrito.onlineclasses.model.ChapterWiseModel;

import java.util.List;
import java.util.Random;

public class ChapterWiseAdapter extends RecyclerView.Adapter<ChapterWiseAdapter.ViewHolder> {

    /**
     * Source of the colour resources for the strip tint and of the two notes-button backgrounds.
     */
    public Activity context;
    /**
     * The caller's handler for both row taps and notes taps.
     */
    onClickItem listner;
    List<ChapterWiseModel.DataBean> data;
    private static final int VIEW_TYPE_EMPTY = 0;
    /**
     * Only these two types exist; onCreateViewHolder treats anything other than VIEW_TYPE_NORMAL
     * as empty.
     */
    private static final int VIEW_TYPE_NORMAL = 1;
    /**
     * Any of these is drawn at random below.
     */
    public String[] mColors = {
            "CA3555",
            "4A148C",
            "796539",
            "EF936E",
            "8cf9eb",
            "FFB334",
            "311B92",
            "7A28D4",
            "D25028",
            "67C2F5"
    };


    public ChapterWiseAdapter(Activity context, onClickItem listner, List<ChapterWiseModel.DataBean> list) {
        this.context = context;
        this.listner = listner;
        this.data = list;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        if (viewType == VIEW_TYPE_NORMAL) {
            // Inflated without attaching, so RecyclerView adds the row itself while the parent's
            // layout params still apply.
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_chapter_grid_item, viewGroup, false);
        } else {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.empty_general_layout, viewGroup, false);

        }

        // The same holder serves the empty layout; lookups for ids that layout lacks stay null and
        // are never touched, because binding skips that row.
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The placeholder row has no model, so data.get is reached only when the list holds at
        // least one chapter.
        if (getItemViewType(position) == VIEW_TYPE_NORMAL) {

            ChapterWiseModel.DataBean model = data.get(position);
            // The switch picks one of these four tint resources. The last character of the decimal
            // position is its ones digit, so position 105 yields "5" and therefore index 1.
            int[] arr = {R.color.dot_light_screen1, R.color.dot_light_screen2, R.color.orange, R.color.dot_light_screen4};
            // Tint colour is chosen by the last digit of the position
            int lastChar = Integer.parseInt(String.valueOf(position).substring(String.valueOf(position).length() - 1, String.valueOf(position).length()));
            // Digits 0, 4 and 8 take the first tint, 1, 5 and 9 the second, 2 and 6 the third, and
            // 3 and 7 the fourth. Position 26 ends in 6 and takes the third colour.
            switch (lastChar) {
                case 0:
                case 4:
                case 8:
                    // On API 21 and later, tinting keeps the strip's drawable shape; earlier
                    // versions fall back to replacing the background with the plain colour.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                        holder.viewblank.setBackgroundTintList(context.getResources().getColorStateList(arr[0]));
                    } else {
                        holder.viewblank.setBackgroundResource(arr[0]);
                    }
                    break;
                case 1:
                case 5:
                case 9:
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                        holder.viewblank.setBackgroundTintList(context.getResources().getColorStateList(arr[1]));
                    } else {
                        holder.viewblank.setBackgroundResource(arr[1]);
                    }
                    break;
                case 2:
                case 6:

                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                        holder.viewblank.setBackgroundTintList(context.getResources().getColorStateList(arr[2]));
                    } else {
                        holder.viewblank.setBackgroundResource(arr[2]);
                    }
                    break;
                case 3:
                case 7:

                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                        holder.viewblank.setBackgroundTintList(context.getResources().getColorStateList(arr[3]));
                    } else {
                        holder.viewblank.setBackgroundResource(arr[3]);
                    }
                    break;
            }

            // The colour only sets the count text colour, since the oval is never attached.
            int randomColor = Color.parseColor("#" + mColors[new Random().nextInt(mColors.length)]);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(randomColor);

            // The random colour is drawn again on every bind, so scrolling a row out and back may
            // recolour its number.
            holder.tv_chapter_count.setTextColor(randomColor);

            // Counting starts at 1: position 0 shows "1".
            holder.tv_chapter_count.setText("" + (position + 1));
            holder.tv_chapter.setText("" + model.getChapter_name());
            // A count of 5 shows as "5 Videos".
            holder.tv_video_count.setText(model.getCount() + " Videos");

            // Both branches set the enabled state, focusability and background together, so a
            // recycled holder never keeps the look of the previous chapter.
            if (model.getNotes() == null) {
                holder.tv_notes_count.setEnabled(false);
                holder.tv_notes_count.setFocusable(false);
                holder.tv_notes_count.setBackground(context.getDrawable(R.drawable.light_grey_button));
            } else {
                holder.tv_notes_count.setEnabled(true);
                holder.tv_notes_count.setFocusable(true);
                holder.tv_notes_count.setBackground(context.getDrawable(R.drawable.sign_up_btn));
            }

            // The whole row is tappable whether or not the chapter has notes.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listner.onItemClick(position);
                }
            });

            // Only chapters with notes get a notes handler.
            if (model.getNotes() != null) {
                holder.tv_notes_count.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listner.onItemNotes(position);
                    }
                });
            }
        }
    }


    /**
     * Holds the row's child views, found once when the row is inflated.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout viewblank;
        TextView tv_chapter_count;
        TextView tv_chapter;
        TextView tv_video_count;
        TextView tv_notes_count;

        public ViewHolder(View itemView) {
            super(itemView);
            viewblank = itemView.findViewById(R.id.viewblank);
            tv_chapter_count = itemView.findViewById(R.id.tv_chapter_count);
            tv_chapter = itemView.findViewById(R.id.tv_chapter);
            tv_video_count = itemView.findViewById(R.id.tv_video_count);
            tv_notes_count = itemView.findViewById(R.id.tv_notes_count);

        }
    }

    /**
     * Two separate callbacks let the host tell a tap on the row from a tap on its notes button;
     * both take the adapter position.
     */
    public interface onClickItem {
        void onItemClick(int position);

        void onItemNotes(int position);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position shares one type, chosen by whether any chapters are present.
        return data != null && data.size() > 0 ? VIEW_TYPE_NORMAL : VIEW_TYPE_EMPTY;
    }

    @Override
    public int getItemCount() {

        // A null or empty list still yields one row, so the empty-state layout is shown.
        return data != null && data.size() > 0 ? data.size() : 1;
    }


}
