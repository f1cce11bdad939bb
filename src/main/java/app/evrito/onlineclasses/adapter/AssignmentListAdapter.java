/*
 * Shows a list of assignments as numbered rows in a RecyclerView, or a single empty-state row when
 * the list is null or empty. getItemCount and getItemViewType apply the same null-or-empty test,
 * so onCreateViewHolder inflates the empty layout exactly when onBindViewHolder has nothing to
 * bind and does no work. For each real row, binding tints a side strip by the last digit of the
 * position, gives the row number a random colour, and fills the name, class and subject texts. A
 * tap is passed to the caller's onClickItem only when the assignment has a path.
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
import app.evrito.onlineclasses.model.AssignmentModel;

import java.util.List;
import java.util.Random;

public class AssignmentListAdapter extends RecyclerView.Adapter<AssignmentListAdapter.ViewHolder> {

    /**
     * Activity whose resources supply the colour state lists used to tint the strip during
     * binding.
     */
    public Activity context;
    /**
     * Receives row taps, called with the position the row had when it was last bound.
     */
    onClickItem listner;
    List<AssignmentModel.DataBean> data;
    /**
     * View type codes shared by getItemViewType and onCreateViewHolder; any value other than
     * VIEW_TYPE_NORMAL inflates the empty layout.
     */
    private static final int VIEW_TYPE_EMPTY = 0;
    private static final int VIEW_TYPE_NORMAL = 1;
    /**
     * Hex RGB strings without the leading hash, which the bind step adds before parsing. Each of
     * the ten entries is picked with equal chance on every bind, so a row's number colour can
     * change whenever it is rebound.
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


    public AssignmentListAdapter(Activity context, onClickItem listner, List<AssignmentModel.DataBean> list) {
        this.context = context;
        this.listner = listner;
        this.data = list;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        if (viewType == VIEW_TYPE_NORMAL) {
            // Passing false for attachToRoot lets RecyclerView attach the row itself, while the
            // parent still supplies the layout params.
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_assignment_grid_item, viewGroup, false);
        } else {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.empty_general_layout, viewGroup, false);

        }

        // One holder class serves both layouts. In the empty layout the lookups for ids it lacks
        // leave those fields null, which does no harm because binding skips that row.
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Guards the data.get call: when the list is null or empty, the only row is the
        // placeholder at position 0 and nothing is bound.
        if (getItemViewType(position) == VIEW_TYPE_NORMAL) {

            AssignmentModel.DataBean model = data.get(position);
            // The switch below indexes these four tint resources from 0 to 3. The decimal string
            // of the position is cut to its final character, so position 42 gives "42", then "2",
            // then 2, the same as position % 10.
            int[] arr = {R.color.dot_light_screen1, R.color.dot_light_screen2, R.color.orange, R.color.dot_light_screen4};
            // Tint colour is chosen by the last digit of the position
            int lastChar = Integer.parseInt(String.valueOf(position).substring(String.valueOf(position).length() - 1, String.valueOf(position).length()));
            // Digits 0, 4 and 8 take the first tint, 1, 5 and 9 the second, 2 and 6 the third, and
            // 3 and 7 the fourth. Position 13 ends in 3 and takes the fourth colour.
            switch (lastChar) {
                case 0:
                case 4:
                case 8:
                    // From API 21 the strip keeps its own background drawable and only its tint
                    // changes; on older versions the colour resource replaces the whole
                    // background.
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

            // The oval drawable made from the colour is never attached to a view.
            int randomColor = Color.parseColor("#" + mColors[new Random().nextInt(mColors.length)]);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(randomColor);

            // Only the row number takes the random colour.
            holder.tv_chapter_count.setTextColor(randomColor);

            // Rows are numbered from 1, so position 0 shows "1".
            holder.tv_chapter_count.setText("" + (position + 1));
            holder.tv_assignment.setText("" + model.getAssignment_name());
            // These two texts read as one bracket: class "10" and subject "Maths" give "Class
            // (10-" and "Maths)".
            holder.tv_class_name.setText("Class ("+model.getClass_name()+"-");
            holder.tv_subject_name.setText(model.getSubject_name()+")");

            // Rows without a path get no tap action.
            if (model.getPath() != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listner.onItemClick(position);
                    }
                });
            } else {
                // Clearing matters because holders are recycled: a row with no path would
                // otherwise keep the tap handler of an earlier row bound to this holder.
                holder.itemView.setOnClickListener(null);
            }
        }
    }


    /**
     * Caches the child views once per inflated row, so binding does not search the layout again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout viewblank;
        TextView tv_chapter_count;
        TextView tv_assignment;
        TextView tv_class_name;
        TextView tv_subject_name;
        TextView tv_assignment_text;

        public ViewHolder(View itemView) {
            super(itemView);
            viewblank = itemView.findViewById(R.id.viewblank);
            tv_chapter_count = itemView.findViewById(R.id.tv_chapter_count);
            tv_assignment = itemView.findViewById(R.id.tv_assignment);
            tv_class_name = itemView.findViewById(R.id.tv_class_name);
            tv_subject_name = itemView.findViewById(R.id.tv_subject_name);
            tv_assignment_text = itemView.findViewById(R.id.tv_assignment_text);

        }
    }

    /**
     * Implemented by the hosting screen to act on a tapped row; the index refers to the adapter's
     * current list.
     */
    public interface onClickItem {
        void onItemClick(int position);

    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, decided only by whether the list has entries.
        return data != null && data.size() > 0 ? VIEW_TYPE_NORMAL : VIEW_TYPE_EMPTY;
    }

    @Override
    public int getItemCount() {

        // Reports one row for a null or empty list, so the empty layout appears in place of a
        // blank list.
        return data != null && data.size() > 0 ? data.size() : 1;
    }


}
