/*
 * Feeds a RecyclerView grid of classes, where each entry becomes a card showing "CLASS" plus its
 * numeric name. The card tint comes from the last digit of the row's position, the label gets a
 * random opaque colour and the number text gets a colour picked from mColors. A null or empty list
 * makes the adapter report one row of the empty type, so onCreateViewHolder inflates the general
 * empty layout and onBindViewHolder leaves it alone. Taps on a class card go back to the host as
 * the bound position through the onClickItem callback given to the constructor.
 */
package app.evrito.onlineclasses.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.evrito.onlineclasses.R;
import app.evrito.onlineclasses.model.ClassAndSubjectModel;

import java.util.List;
import java.util.Random;

public class HomeClassAdapter extends RecyclerView.Adapter<HomeClassAdapter.ViewHolder> {
    /**
     * View-type codes from getItemViewType; NORMAL selects the class card layout and any other
     * value falls to the empty layout.
     */
    private static final int VIEW_TYPE_EMPTY = 0;
    private static final int VIEW_TYPE_NORMAL = 1;
    /**
     * Activity used to read colour resources while binding; it must be non-null before a normal
     * row is bound.
     */
    public Activity context;
    /**
     * Rows to show, kept as the constructor received it; null and empty both produce the single
     * empty row.
     */
    List<ClassAndSubjectModel.DataBean.ClassesBean> data;
    /**
     * Receives card taps with the position from the bind that set the listener.
     */
    onClickItem listner;
    /**
     * Hex colour strings without the leading '#', which the binder prepends before parsing.
     */
    public String mColors[] = {"CA3555", "4A148C", "796539", "EF936E", "8cf9eb",
            "FFB334", "311B92", "7A28D4", "D25028", "67C2F5"};

    /**
     * Both layouts share one ViewHolder class, so its lookups run on whichever view is inflated
     * here.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case VIEW_TYPE_NORMAL:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_class_grid_item, parent, false);
                break;
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_general_layout, parent, false);
        }
        return new ViewHolder(view);
    }

    /**
     * Does work only for normal rows; for those it tints the card, colours and fills the texts,
     * then sets or clears the click listener.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (getItemViewType(position) == VIEW_TYPE_NORMAL) {

            // Indexing cannot miss the list here, because the NORMAL type is returned only when
            // data is non-null and non-empty.
            ClassAndSubjectModel.DataBean.ClassesBean model = data.get(position);
            // Four colour resource ids, chosen by the last-digit rule below.
            int[] colorList = new int[]{R.color.dot_light_screen1, R.color.dot_light_screen2, R.color.dot_light_screen3, R.color.dot_light_screen4};
            String positionText = String.valueOf(position);

            // Takes the last character of the decimal string; position 13 gives "13", then 3, the
            // same as 13 % 10.
            int lastDigit =
                    (Integer.parseInt(positionText.substring(positionText.length()- 1, positionText.length())));

            // Digits 0, 4 and 8 use colour 0; 1, 5 and 9 use colour 1; 2 and 6 use colour 2; 3
            // and 7 use colour 3.
            if (lastDigit == 0 || lastDigit==4 || lastDigit==8){
                // From Lollipop on, the colour tints the card's existing background; older
                // versions replace the background with the colour resource.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    holder.card_view.setBackgroundTintList(context.getResources().getColorStateList(colorList[0]));
                } else {
                    holder.card_view.setBackgroundResource(colorList[0]);
                }
            }else if (lastDigit==1 || lastDigit == 5 || lastDigit == 9){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    holder.card_view.setBackgroundTintList(context.getResources().getColorStateList(colorList[1]));
                } else {
                    holder.card_view.setBackgroundResource(colorList[1]);
                }
            }else if (lastDigit==2 || lastDigit == 6){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    holder.card_view.setBackgroundTintList(context.getResources().getColorStateList(colorList[2]));
                } else {
                    holder.card_view.setBackgroundResource(colorList[2]);
                }
            }else if (lastDigit == 3 || lastDigit == 7){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    holder.card_view.setBackgroundTintList(context.getResources().getColorStateList(colorList[3]));
                } else {
                    holder.card_view.setBackgroundResource(colorList[3]);
                }
            }
            // Each RGB channel is drawn from 0 to 255 with full alpha, so the label colour changes
            // on every rebind.
            Random rnd = new Random();
            int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
            holder.txt_class.setTextColor(color);

            // Parses a hex entry to a packed ARGB int. Any of the ten entries can be picked.
            int randomColor = Color.parseColor("#" + mColors[new Random().nextInt(mColors.length)]);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(randomColor);
            // The number text uses the mColors pick, independent of the random label colour set
            // above.
            holder.txt_class_number.setTextColor(randomColor);
            // String concatenation turns a null numeric name into the text "CLASS null".
            holder.txt_class.setText("CLASS "+model.getNumeric_name());

            // A click handler is attached only when both the id and the numeric name are present.
            // Without them the card's listener from an earlier row is cleared.
            if (model.getClass_id() != null && model.getNumeric_name() != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reports the position captured at bind time, not the holder's current
                        // adapter position.
                        listner.onItemClick(position);
                    }
                });
            } else {
                holder.itemView.setOnClickListener(null);
            }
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
        // For example, a null or empty list gives a count of 1 and three entries give 3.
        return data != null && data.size() > 0 ? data.size() : 1;
    }

    /**
     * Implemented by the host to react to a class card tap.
     */
    public interface onClickItem {
        void onItemClick(int position);
    }


    /**
     * Stores the three references as given; later edits to the list show only after the adapter is
     * notified.
     */
    public HomeClassAdapter(Activity context, onClickItem listner, List<ClassAndSubjectModel.DataBean.ClassesBean> data) {
        this.context = context;
        this.listner = listner;
        this.data = data;
    }

    /**
     * Looks up the card and both texts once per inflated view; on the empty layout these may be
     * null, which binding never reaches.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_class, txt_class_number;
        CardView card_view;

        public ViewHolder(View itemView) {
            super(itemView);
            card_view = itemView.findViewById(R.id.card_view);
            txt_class = itemView.findViewById(R.id.txt_class);
            txt_class_number = itemView.findViewById(R.id.txt_class_number);
        }
    }
}
