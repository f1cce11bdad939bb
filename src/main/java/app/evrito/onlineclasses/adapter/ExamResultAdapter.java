/*
 * Shows exam result entries as RecyclerView rows, or a single placeholder row when the list is
 * null or empty. Each row shows the exam, class and subject names, a status label, and the date
 * and time that DateView and TimeView split from one creation timestamp. Status "0" reads as
 * pending, and only status "1" makes the row tappable, reporting its position to the onClickItem
 * listener.
 */
package app.evrito.onlineclasses.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.evrito.onlineclasses.R;
import app.evrito.onlineclasses.model.ExamResultModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class ExamResultAdapter  extends RecyclerView.Adapter<ExamResultAdapter.ViewHolder> {
    private static final int VIEW_TYPE_NORMAL = 1;
    private static final int VIEW_TYPE_EMPTY = 0;

    /**
     * Notified only for rows whose status is "1".
     */
    onClickItem listner;
    List<ExamResultModel.DataBean> data;
    public Activity context;
    public String[] mColors = {"CA3555","4A148C","796539","EF936E","8cf9eb","FFB334","311B92","7A28D4","D25028","67C2F5"};

    public interface onClickItem{

        void onItemClick(int position);
    }

    public ExamResultAdapter(Activity context, onClickItem listner, List<ExamResultModel.DataBean> data)
    {
        this.context = context;
        this.listner = listner;
        this.data = data;

    }

    /**
     * Holds the row's text views; with the placeholder layout, ids it lacks resolve to null and
     * those fields are never touched.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_exam_name,tv_class_name,tv_subject_name,tv_date,tv_time,tv_status,tv_see_copy;

        public ViewHolder(View view) {
            super(view);
            tv_exam_name = view.findViewById(R.id.tv_exam_name);
            tv_class_name = view.findViewById(R.id.tv_class_name);
            tv_subject_name = view.findViewById(R.id.tv_subject_name);
            tv_date = view.findViewById(R.id.tv_date);
            tv_time = view.findViewById(R.id.tv_time);
            tv_status = view.findViewById(R.id.tv_status);
            tv_see_copy = view.findViewById(R.id.tv_see_copy);

        }
    }

    @Override
    public ExamResultAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        if (viewType == VIEW_TYPE_NORMAL) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_exam_paper_result_item, viewGroup, false);
        } else {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.empty_general_layout, viewGroup, false);
        }
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ExamResultAdapter.ViewHolder holder, int position) {
        if (getItemViewType(position) == VIEW_TYPE_NORMAL) {
            ExamResultModel.DataBean entity = data.get(position);
           holder.tv_exam_name.setText(entity.getExam_name());
           holder.tv_class_name.setText(entity.getClass_name());
           holder.tv_subject_name.setText(entity.getSubject_name());
           // Both calls parse the same created string; if it does not parse, each returns null and
           // that null is what the text is set to.
           holder.tv_date.setText(DateView(entity.getCreated()));
           holder.tv_time.setText(TimeView(entity.getCreated()));
           // Any status other than "0" takes the declared branch, so a status of "2" shows
           // Marksheet but, by the check below, gets no click listener.
           if(entity.getStatus().equalsIgnoreCase("0")){
               holder.tv_status.setText("Result Pending");
               holder.tv_see_copy.setText("Result Waiting");
               // Each branch sets both texts, the colour and the background, so a recycled row
               // never keeps the look of another status.
               holder.tv_status.setTextColor(context.getResources().getColor(R.color.black));
               holder.tv_see_copy.setBackgroundResource(R.drawable.exam_result_pending);
           }else {
               holder.tv_status.setText("Result Declare");
               holder.tv_see_copy.setText("Marksheet");
               holder.tv_status.setTextColor(context.getResources().getColor(R.color.green));
               holder.tv_see_copy.setBackgroundResource(R.drawable.exam_result);
           }

            // Only status "1" opens a row; other rows clear a listener left by an earlier row.
            if (entity.getStatus().equalsIgnoreCase("1")){
                holder.itemView.setOnClickListener(view -> {
                    // Reports the position from this bind; the caller looks up the entry itself.
                    listner.onItemClick(position);
                });
            } else {
                holder.itemView.setOnClickListener(null);
            }


        }
    }

    @Override
    public int getItemViewType(int position) {
        if (data != null && data.size() > 0)
            return VIEW_TYPE_NORMAL;
        else
            return VIEW_TYPE_EMPTY;
    }

    @Override
    public int getItemCount() {
        // A null or empty list still counts one row, which is the placeholder.
        if (data != null && data.size() > 0) {
            return data.size();
        } else
            return 1;
    }

    /**
     * Reformats a "yyyy-MM-dd HH:mm:ss" string to day, short month and year in the default locale;
     * returns null after printing the stack trace if parsing throws.
     */
    public String DateView(String date){
        SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat output = new SimpleDateFormat("dd MMM, yyyy");
        String created_date = null;
        try {
            created_date = output.format(input.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return created_date;
    }

    /**
     * Keeps only the 12-hour clock time from the same input format, for example 14:07:00 gives
     * 02:07 plus the locale's PM marker; returns null when parsing throws.
     */
    public String TimeView(String date){
        SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat output = new SimpleDateFormat("hh:mm a");
        String created_time = null;
        try {
            created_time = output.format(input.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return created_time;
    }
}
