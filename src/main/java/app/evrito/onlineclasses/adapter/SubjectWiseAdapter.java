/*
 * Feeds a RecyclerView grid of subjects, each shown as a card tinted by the last digit of its
 * position, with its name in a random colour from mColors and an image loaded by Glide. A subject
 * image path is appended to a fixed server base address, and a null or empty path loads the local
 * placeholder drawable instead. A null or empty list yields one row of the empty layout, and every
 * subject card forwards taps as its bound position through onClickItem.
 */
package app.evrito.onlineclasses.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.evrito.onlineclasses.R;
import app.evrito.onlineclasses.model.SubjectModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;
import java.util.Random;

public class SubjectWiseAdapter extends RecyclerView.Adapter<SubjectWiseAdapter.ViewHolder> {
    /**
     * View-type codes; NORMAL selects the subject card layout and anything else the empty layout.
     */
    private static final int VIEW_TYPE_EMPTY = 0;
    private static final int VIEW_TYPE_NORMAL = 1;
    /**
     * Activity used for colour resources and as the Glide context while binding.
     */
    public Activity context;
    /**
     * Subjects to show, kept as passed; null or empty produces the single empty row.
     */
    List<SubjectModel> data;
    /**
     * Receives subject card taps with the position from the bind that set the listener.
     */
    onClickItem listner;
    /**
     * Hex colour strings without '#', prefixed before parsing.
     */
    public String mColors[] = {"CA3555", "4A148C", "796539", "EF936E", "8cf9eb",
            "FFB334", "311B92", "7A28D4", "D25028", "67C2F5"};

    /**
     * Both layouts share one ViewHolder, whose lookups run on either inflated view.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case VIEW_TYPE_NORMAL:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subject_grid_item, parent, false);
                break;
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_general_layout, parent, false);
        }
        return new ViewHolder(view);
    }

    /**
     * Binds normal rows only: card tint, name and colour, image, then the click listener.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (getItemViewType(position) == VIEW_TYPE_NORMAL) {

            // The NORMAL type guarantees data is non-null and non-empty, so this index is within
            // the list.
            SubjectModel model = data.get(position);
            // Index 2 is the orange resource, used for last digits 2 and 6.
            int[] colorList = new int[]{R.color.dot_light_screen1, R.color.dot_light_screen2, R.color.orange, R.color.dot_light_screen4};
            String positionText = String.valueOf(position);

            // Last decimal digit of the position. For example, position 36 gives 6, which maps to
            // colour 2, and 7 maps to colour 3 as 3 does.
            int lastDigit =
                    (Integer.parseInt(positionText.substring(positionText.length() - 1, positionText.length())));

            if (lastDigit == 0 || lastDigit == 4 || lastDigit == 8) {
                // From Lollipop on, the card's existing background is tinted; older versions
                // replace it with the colour resource.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    holder.card_view.setBackgroundTintList(context.getResources().getColorStateList(colorList[0]));
                } else {
                    holder.card_view.setBackgroundResource(colorList[0]);
                }
            } else if (lastDigit == 1 || lastDigit == 5 || lastDigit == 9) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    holder.card_view.setBackgroundTintList(context.getResources().getColorStateList(colorList[1]));
                } else {
                    holder.card_view.setBackgroundResource(colorList[1]);
                }
            } else if (lastDigit == 2 || lastDigit == 6) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    holder.card_view.setBackgroundTintList(context.getResources().getColorStateList(colorList[2]));
                } else {
                    holder.card_view.setBackgroundResource(colorList[2]);
                }
            } else if (lastDigit == 3 || lastDigit == 7) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    holder.card_view.setBackgroundTintList(context.getResources().getColorStateList(colorList[3]));
                } else {
                    holder.card_view.setBackgroundResource(colorList[3]);
                }
            }
            // Random pick from all the colours, so the colour can differ on each rebind.
            int randomColor = Color.parseColor("#" + mColors[new Random().nextInt(mColors.length)]);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(randomColor);
            // The name goes into the view that the ViewHolder finds under the id txt_class_number.
            holder.txt_subject.setTextColor(randomColor);
            holder.txt_subject.setText(model.getName());

            // A path that is neither null nor empty is fetched from the server, with the
            // placeholder shown while loading and on error.
            if (model.getSubject_img() != null && !model.getSubject_img().equalsIgnoreCase("")) {
                Glide
                        .with(context)
                        .load("https://www.learning-portal.example/school-management-system/" + model.getSubject_img())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.coming_soon).error(R.drawable.coming_soon))
                        .into(holder.img_subject);
            } else {
                // The placeholder is also loaded through Glide, so the load targets the same
                // ImageView as any earlier request on this recycled holder.
                Glide
                        .with(context)
                        .load(R.drawable.coming_soon)
                        .into(holder.img_subject);
            }

            // Set on every normal bind, replacing the recycled holder's listener; the tap reports
            // the position passed to this bind, not the holder's current one.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listner.onItemClick(position);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type does not depend on the position; any non-empty list makes every row normal.
        if (data != null && data.size() > 0) {
            return VIEW_TYPE_NORMAL;
        }
        return VIEW_TYPE_EMPTY;
    }

    @Override
    public int getItemCount() {
        // For example, a null or empty list gives a count of 1 and five subjects give 5.
        return data != null && data.size() > 0 ? data.size() : 1;
    }

    /**
     * Implemented by the host to react to a subject card tap.
     */
    public interface onClickItem {
        void onItemClick(int position);
    }


    /**
     * Stores the references as given; later edits to the list show only after the adapter is
     * notified.
     */
    public SubjectWiseAdapter(Activity context, onClickItem listner, List<SubjectModel> data) {
        this.context = context;
        this.listner = listner;
        this.data = data;
    }

    /**
     * Looks up the card, image and name views once per inflated view; on the empty layout they may
     * be null, which binding never reaches.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        CardView card_view;
        ImageView img_subject;
        TextView txt_subject;

        public ViewHolder(View itemView) {
            super(itemView);
            card_view = itemView.findViewById(R.id.card_view);
            img_subject = itemView.findViewById(R.id.img_subject);
            txt_subject = itemView.findViewById(R.id.txt_class_number);
        }
    }
}
