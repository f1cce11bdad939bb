/*
 * Binds a list of video entries into RecyclerView rows, or a single placeholder row when the list
 * is null or empty. In that case getItemCount reports one row and getItemViewType marks it empty,
 * so onCreateViewHolder inflates the placeholder layout and onBindViewHolder leaves it untouched.
 * For real rows, binding tints a block by position, colours the row number at random, shows the
 * title and routes taps to the onClickItem callback given to the constructor.
 */
package app.evrito.onlineclasses.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.evrito.onlineclasses.R;
import app.evrito.onlineclasses.model.VideoListModel;

import java.util.List;
import java.util.Random;

public class VideoWiseAdapter extends RecyclerView.Adapter<VideoWiseAdapter.ViewHolder> {
    /**
     * Used to look up colour resources while binding, so it must be set before any normal row is
     * bound.
     */
    public android.app.Activity context;
    /**
     * Receives the adapter position of a tapped row; only rows whose YouTube link is non-null call
     * it.
     */
    onClickItem listner;
    /**
     * May be null; the adapter then shows the placeholder row instead of failing.
     */
    List<VideoListModel.DataBean> data;
    private static final int VIEW_TYPE_NORMAL = 1;
    private static final int VIEW_TYPE_EMPTY = 0;
    /**
     * Hex digits without the leading '#', which is added before Color.parseColor, so each entry
     * must stay a valid six-digit hex colour.
     */
    public String[] mColors = {"CA3555", "4A148C", "796539", "EF936E", "8cf9eb", "FFB334", "311B92", "7A28D4", "D25028", "67C2F5"};


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case VIEW_TYPE_NORMAL:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_grid_item, parent, false);
                break;
            // Covers VIEW_TYPE_EMPTY, the placeholder shown when there is no data.
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_general_layout, parent, false);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (getItemViewType(position) == VIEW_TYPE_NORMAL) {
            // Safe to index here because the normal type is only returned when the list is
            // non-empty.
            final VideoListModel.DataBean videolistData = data.get(position);
            int[] colorList = {R.color.dot_light_screen1, R.color.dot_light_screen2, R.color.orange, R.color.dot_light_screen4};
            // Last decimal digit of the position picks the tint
            int num = Integer.parseInt(String.valueOf(position).substring(String.valueOf(position).length() - 1, String.valueOf(position).length()));


            // Digits 0, 4 and 8 pick index 0; 1, 5 and 9 pick 1; 2 and 6 pick 2; 3 and 7 pick 3.
            // This is not position % 4: position 14 ends in 4 and gets index 0, while 14 % 4 is 2.
            switch (num) {

                case 0:
                case 4:
                case 8:
                    // From API 21 the existing background keeps its shape and is only tinted;
                    // older versions replace the background with the plain colour resource.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        holder.viewblank.setBackgroundTintList(context.getResources().getColorStateList(colorList[0]));
                    } else {
                        holder.viewblank.setBackgroundResource(colorList[0]);
                    }
                    break;

                case 1:
                case 5:
                case 9:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        holder.viewblank.setBackgroundTintList(context.getResources().getColorStateList(colorList[1]));
                    } else {
                        holder.viewblank.setBackgroundResource(colorList[1]);
                    }
                    break;

                case 2:
                case 6:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        holder.viewblank.setBackgroundTintList(context.getResources().getColorStateList(colorList[2]));
                    } else {
                        holder.viewblank.setBackgroundResource(colorList[2]);
                    }
                    break;

                case 3:
                case 7:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        holder.viewblank.setBackgroundTintList(context.getResources().getColorStateList(colorList[3]));
                    } else {
                        holder.viewblank.setBackgroundResource(colorList[3]);
                    }
                    break;
            }


            // Any entry of mColors can be picked, and a rebind of the same row may get a different
            // colour.
            int randomColor = Color.parseColor("#" + mColors[new Random().nextInt(mColors.length)]);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(randomColor);


            holder.tv_video_count.setTextColor(randomColor);
            // Shows a 1-based number, so position 0 displays "1".
            holder.tv_video_count.setText("" + (position + 1));
            holder.tv_video_title.setText(videolistData.getTitle());
            // Rows with no link clear a listener set for an earlier row.
            if (videolistData.getYoutube_link() != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reports the position this row had when it was bound.
                        listner.onItemClick(position);
                    }
                });

            } else {
                holder.itemView.setOnClickListener(null);
            }
        }


    }

    public interface onClickItem {
        void onItemClick(int position);

    }

    @Override
    public int getItemViewType(int position) {
        // Every position shares one type: normal when there is at least one entry, otherwise
        // empty.
        if (data != null && data.size() > 0) {
            return VIEW_TYPE_NORMAL;
        }
        return VIEW_TYPE_EMPTY;
    }

    @Override
    public int getItemCount() {
        if (data != null && data.size() > 0) {
            return data.size();
        }
        // One row so the placeholder layout is shown for a null or empty list.
        return 1;


    }

    /**
     * Looks each child view up once when the holder is created, so binding can reuse the
     * references.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout viewblank;
        TextView tv_video_count, tv_video_title, tv_video_timer;

        public ViewHolder(View holderView) {
            super(holderView);
            viewblank = holderView.findViewById(R.id.viewblank);
            tv_video_count = holderView.findViewById(R.id.tv_video_count);
            tv_video_title = holderView.findViewById(R.id.tv_video_title);
            tv_video_timer = holderView.findViewById(R.id.tv_video_timer);
        }
    }

    public VideoWiseAdapter(android.app.Activity context, onClickItem listner, List<VideoListModel.DataBean> data) {
        this.context = context;
        this.listner = listner;
        // Keeps the caller's list reference without copying it, so later changes to that list are
        // what the adapter reads.
        this.data = data;
    }
}
