/*
 * Lists model papers in a RecyclerView, each row showing a one-based number, the exam name, an
 * availability window and a status button. Each bind reads the current time, formats and parses it
 * back with the same pattern as the open and close times, and compares them to mark the row open,
 * expired or coming soon. An exam id found in submittedData then overrides the button with "Exam
 * Submitted". Only rows whose button still reads "Exam Start" forward taps through onClickItem.
 * DateView and TimeView build the two halves of the shown window, and a null or empty list gives
 * one row of the empty layout.
 */
package app.evrito.onlineclasses.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.evrito.onlineclasses.R;
import app.evrito.onlineclasses.model.ModelPaperModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class ModelPaperWiseAdapter extends RecyclerView.Adapter<ModelPaperWiseAdapter.ViewHolder> {
    /**
     * View-type codes; NORMAL selects the paper row layout and anything else the empty layout.
     */
    private static final int VIEW_TYPE_EMPTY = 0;
    private static final int VIEW_TYPE_NORMAL = 1;
    /**
     * Activity used for colours and drawables while binding.
     */
    public Activity context;
    /**
     * Papers to show, kept as passed; null or empty produces the single empty row.
     */
    List<ModelPaperModel.DataBean> data;
    onClickItem listner;
    /**
     * Hex colour strings without '#', prefixed before parsing.
     */
    public String mColors[] = {"CA3555", "4A148C", "796539", "EF936E", "8cf9eb", "FFB334", "311B92", "7A28D4", "D25028", "67C2F5"};
    /**
     * Exams already submitted, matched to rows by exam id ignoring case; it must be non-null
     * whenever a normal row is bound, because the loop calls size() on it.
     */
    List<ModelPaperModel.ExamSubmittedData> submittedData;

    /**
     * Both layouts use the same ViewHolder, whose lookups run on either inflated view.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case VIEW_TYPE_NORMAL:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_model_paper_item, parent, false);
                break;
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_general_layout, parent, false);
        }
        return new ViewHolder(view);
    }

    /**
     * Reset to the current time at the start of every normal bind and read only by that bind's
     * comparison.
     */
    Calendar myCalendar;

    /**
     * Binds normal rows only, in this order: tint, number and title, then time status, then the
     * submitted override, then the listener. The listener check reads the button text left by the
     * earlier steps.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (getItemViewType(position) == VIEW_TYPE_NORMAL) {
            myCalendar = Calendar.getInstance();
            ModelPaperModel.DataBean model = data.get(position);
            // Index 2 is the orange resource, used for last digits 2 and 6.
            int[] colorList = new int[]{R.color.dot_light_screen1, R.color.dot_light_screen2, R.color.orange, R.color.dot_light_screen4};
            String positionText = String.valueOf(position);

            // Last decimal digit of the position; position 26 gives 6, which selects colorList[2].
            // Digits 0, 4 and 8 select index 0, digits 1, 5 and 9 index 1, and digits 3 and 7
            // index 3.
            int lastDigit = (Integer.parseInt(positionText.substring(positionText.length() - 1, positionText.length())));

            if (lastDigit == 0 || lastDigit == 4 || lastDigit == 8) {
                // From Lollipop on, the existing background of viewblank is tinted; older versions
                // replace it with the colour resource.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    holder.viewblank.setBackgroundTintList(context.getResources().getColorStateList(colorList[0]));
                } else {
                    holder.viewblank.setBackgroundResource(colorList[0]);
                }
            } else if (lastDigit == 1 || lastDigit == 5 || lastDigit == 9) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    holder.viewblank.setBackgroundTintList(context.getResources().getColorStateList(colorList[1]));
                } else {
                    holder.viewblank.setBackgroundResource(colorList[1]);
                }
            } else if (lastDigit == 2 || lastDigit == 6) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    holder.viewblank.setBackgroundTintList(context.getResources().getColorStateList(colorList[2]));
                } else {
                    holder.viewblank.setBackgroundResource(colorList[2]);
                }
            } else if (lastDigit == 3 || lastDigit == 7) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    holder.viewblank.setBackgroundTintList(context.getResources().getColorStateList(colorList[3]));
                } else {
                    holder.viewblank.setBackgroundResource(colorList[3]);
                }
            }

            // Random pick from all of mColors, turned into an ARGB int.
            int randomColor = Color.parseColor("#" + mColors[new Random().nextInt(mColors.length)]);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(randomColor);
            holder.tv_chapter_count.setTextColor(randomColor);
            // Integer addition runs before concatenation, so position 0 shows "1" and position 9
            // shows "10".
            holder.tv_chapter_count.setText(position + 1 + "");
            holder.tv_model_paper_title.setText(model.getExam_name());
            try {
                // Locale.US fixes digit and field handling for this comparison whatever the device
                // locale.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                // Formatting then parsing drops milliseconds, so the current time can equal an
                // open or close time to the second.
                String currentDate = simpleDateFormat.format(myCalendar.getTime());

                // A time string that doesn't match the pattern throws, and the catch then leaves
                // the status views as they were before this bind.
                Date strDate = simpleDateFormat.parse(model.getOpen_time());
                Date endDate = simpleDateFormat.parse(model.getClose_time());
                Date cDate = simpleDateFormat.parse(currentDate);
                // Open when now lies strictly between the two times or equals either one. With an
                // open time of 10:00:00 and a close time of 11:00:00, the row is open at 11:00:00
                // and expired at 11:00:01.
                if ((cDate.after(strDate) && cDate.before(endDate)) || strDate.compareTo(cDate) == 0 || endDate.compareTo(cDate) == 0) {
                    Log.e("openNow", "open");
                    holder.tv_open_close.setText("Exam Open : ");
                    holder.tv_start_time.setText(DateView(model.getOpen_time()));
                    holder.tv_end_time.setText(TimeView(model.getClose_time()));
                    holder.ll_availability.setBackground(context.getResources().getDrawable(R.drawable.bottom_corner));
                    holder.tv_start.setText("Exam Start");
                    holder.tv_start.setBackground(context.getResources().getDrawable(R.drawable.exam_upcoming_green));
                    holder.tv_start.setTextColor(context.getResources().getColor(R.color.white));
                } else if (cDate.after(endDate)) {
                    Log.e("openNow", "expired");
                    holder.tv_open_close.setText("Exam Expired : ");
                    holder.tv_start_time.setText(DateView(model.getOpen_time()));
                    holder.tv_end_time.setText(TimeView(model.getClose_time()));
                    holder.ll_availability.setBackground(context.getResources().getDrawable(R.drawable.bottom_corner_red));
                    holder.tv_start.setText("Exam End");
                    holder.tv_start.setBackground(context.getResources().getDrawable(R.drawable.exam_result_pending));
                    holder.tv_start.setTextColor(context.getResources().getColor(R.color.white));
                } else if (cDate.before(strDate)) {
                    Log.e("openNow", "coming soon");
                    holder.tv_open_close.setText("Coming soon : ");
                    holder.tv_start_time.setText(DateView(model.getOpen_time()));
                    holder.tv_end_time.setText(TimeView(model.getClose_time()));
                    holder.ll_availability.setBackground(context.getResources().getDrawable(R.drawable.bottom_corner_grey));
                    holder.tv_start.setText("Exam Upcoming");
                    holder.tv_start.setBackground(context.getResources().getDrawable(R.drawable.exam_div));
                    holder.tv_start.setTextColor(context.getResources().getColor(R.color.white));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Runs after the time branches so a submitted exam overrides any status; each row's
            // exam id must be non-null because equalsIgnoreCase is called on it.
            for (int i = 0; i < submittedData.size(); i++) {
                if (model.getExam_id().equalsIgnoreCase(submittedData.get(i).getExam_id())){
                    // Several matching entries only repeat the same three settings.
                    holder.tv_start.setText("Exam Submitted");
                    holder.tv_start.setTextColor(context.getResources().getColor(R.color.white));
                    holder.tv_start.setBackground(context.getResources().getDrawable(R.drawable.exam_upcoming_green));
                }
            }

            // Only rows whose button still reads "Exam Start" get a click handler. Submitted,
            // expired and upcoming rows clear one left by an earlier row.
            if (holder.tv_start.getText().toString().trim().equalsIgnoreCase("Exam Start")) {
                holder.itemView.setOnClickListener(v -> listner.onItemClick(position));
            } else {
                holder.itemView.setOnClickListener(null);
            }
        }
    }

    /**
     * Any non-empty list makes every position normal, whatever the position.
     */
    @Override
    public int getItemViewType(int position) {
        if (data != null && data.size() > 0) {
            return VIEW_TYPE_NORMAL;
        }
        return VIEW_TYPE_EMPTY;
    }

    @Override
    public int getItemCount() {
        // One placeholder row for null or empty data, otherwise one row per paper.
        return data != null && data.size() > 0 ? data.size() : 1;
    }

    /**
     * Implemented by the host to open a paper that is currently available.
     */
    public interface onClickItem {
        void onItemClick(int position);
    }

    /**
     * Keeps references to both lists as given; later changes show after the adapter is notified.
     */
    public ModelPaperWiseAdapter(Activity context, onClickItem listner, List<ModelPaperModel.DataBean> data, List<ModelPaperModel.ExamSubmittedData> submittedData) {
        this.context = context;
        this.listner = listner;
        this.data = data;
        this.submittedData = submittedData;
    }

    /**
     * Looks up the row views once per inflated view; on the empty layout they may be null, which
     * binding never reaches.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_chapter_count, tv_model_paper_title, tv_open_close, tv_start_time, tv_end_time, tv_start;
        LinearLayout viewblank, ll_availability;

        public ViewHolder(View itemView) {
            super(itemView);
            viewblank = itemView.findViewById(R.id.viewblank);
            ll_availability = itemView.findViewById(R.id.ll_availability);
            tv_chapter_count = itemView.findViewById(R.id.tv_chapter_count);
            tv_model_paper_title = itemView.findViewById(R.id.tv_model_paper_title);
            tv_start = itemView.findViewById(R.id.tv_start);
            tv_open_close = itemView.findViewById(R.id.tv_open_close);
            tv_start_time = itemView.findViewById(R.id.tv_start_time);
            tv_end_time = itemView.findViewById(R.id.tv_end_time);
        }
    }

    /**
     * Turns a stored time in the yyyy-MM-dd HH:mm:ss pattern into day, short month, an opening
     * parenthesis and 12-hour time with an AM/PM marker. It returns null if parsing fails, and it
     * uses the device's default locale, so month names follow that locale.
     */
    public String DateView(String dateDB) {
        // dateDB = yyyy-MM-dd HH:mm:ss
        SimpleDateFormat formatterOld = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat formatterNew = new SimpleDateFormat("dd MMM (hh:mm a");
        String date = null;

        try {
            date = formatterNew.format(formatterOld.parse(dateDB));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Emits only the time of day as " - hh:mm a)". Placed after DateView's text, it closes the
     * parenthesis, but the close time's date is dropped, so a window spanning days shows only the
     * opening day. It returns null when parsing fails.
     */
    public String TimeView(String dateDB) {
        // dateDB = yyyy-MM-dd HH:mm:ss
        SimpleDateFormat formatterOld = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat formatterNew = new SimpleDateFormat(" - hh:mm a)");
        String date = null;

        try {
            date = formatterNew.format(formatterOld.parse(dateDB));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

}
