/*
 * Shows the questions of an exam result as rows: a numbered question rendered from HTML, its
 * marks, the marks awarded, the written answer and, when one exists, an image of the answer. A
 * null or empty list becomes a single empty-state row, because getItemCount and getItemViewType
 * apply the same test and onBindViewHolder does nothing for that row. Each bind tints a plain view
 * by the last digit of the position and gives the number a random colour. Glide fetches answer
 * images from a fixed server base joined to the stored relative path, and one drawable serves both
 * while loading and on failure.
 */
package app.evrito.onlineclasses.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.evrito.onlineclasses.R;
import app.evrito.onlineclasses.model.ExamDetailsModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;
import java.util.Random;

public class CopyResultExamTestAdapter extends RecyclerView.Adapter<CopyResultExamTestAdapter.ViewHolder> {

    /**
     * Used for colour resources and as the Glide scope, so image loads follow this activity's
     * lifecycle.
     */
    public Activity context;
    /**
     * Rows are shown in list order. The adapter takes no click callback and sets no listeners.
     */
    List<ExamDetailsModel.DataBean.CopyDetailsBean> data;
    private static final int VIEW_TYPE_EMPTY = 0;
    private static final int VIEW_TYPE_NORMAL = 1;
    /**
     * Ten hex colours; the hash is added before parsing, and a fresh Random picks one on every
     * bind.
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


    public CopyResultExamTestAdapter(Activity context, List<ExamDetailsModel.DataBean.CopyDetailsBean> list) {
        this.context = context;
        this.data = list;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        if (viewType == VIEW_TYPE_NORMAL) {
            // Inflated without attaching, leaving RecyclerView to add the row while the parent's
            // layout params still apply.
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_exam_copy, viewGroup, false);
        } else {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.empty_general_layout, viewGroup, false);

        }

        // The same holder serves the empty layout; any ids it lacks leave fields null, which
        // binding never reaches.
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Guards data.get: the placeholder row of an empty or null list has no model to read.
        if (getItemViewType(position) == VIEW_TYPE_NORMAL) {
            ExamDetailsModel.DataBean.CopyDetailsBean model = data.get(position);
            // The switch picks one of these four tints. The position's final character is its ones
            // digit, so position 30 gives "30", then "0", then index 0.
            int[] arr = {R.color.dot_light_screen1, R.color.dot_light_screen2, R.color.orange, R.color.dot_light_screen4};
            // Tint colour is chosen by the last digit of the position
            int lastChar = Integer.parseInt(String.valueOf(position).substring(String.valueOf(position).length() - 1, String.valueOf(position).length()));
            // Digits 0, 4 and 8 take the first tint, 1, 5 and 9 the second, 2 and 6 the third, and
            // 3 and 7 the fourth. Position 17 ends in 7 and takes the fourth colour.
            switch (lastChar) {
                case 0:
                case 4:
                case 8:
                    // From API 21 only the tint of the view's background changes; older versions
                    // replace the background with the colour itself.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                        holder.view.setBackgroundTintList(context.getResources().getColorStateList(arr[0]));
                    } else {
                        holder.view.setBackgroundResource(arr[0]);
                    }
                    break;
                case 1:
                case 5:
                case 9:
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                        holder.view.setBackgroundTintList(context.getResources().getColorStateList(arr[1]));
                    } else {
                        holder.view.setBackgroundResource(arr[1]);
                    }
                    break;
                case 2:
                case 6:

                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                        holder.view.setBackgroundTintList(context.getResources().getColorStateList(arr[2]));
                    } else {
                        holder.view.setBackgroundResource(arr[2]);
                    }
                    break;
                case 3:
                case 7:

                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                        holder.view.setBackgroundTintList(context.getResources().getColorStateList(arr[3]));
                    } else {
                        holder.view.setBackgroundResource(arr[3]);
                    }
                    break;
            }

            // The random index covers all ten colours. The colour only reaches the count text,
            // because the oval drawable is never shown.
            int randomColor = Color.parseColor("#" + mColors[new Random().nextInt(mColors.length)]);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(randomColor);

            holder.tvCount.setTextColor(randomColor);

            // Numbers carry a trailing dot: position 2 shows "3.".
            holder.tvCount.setText("" + (position + 1) + ".");

            // The question is parsed as HTML, so its tags render as styling instead of showing as
            // text.
            holder.tvQuestion.setText(Html.fromHtml(model.getQuestion()));
            // Both marks are wrapped in brackets, so 4 shows as "(4)". The first is the question's
            // marks and the second the marks given for the answer.
            holder.tvMarks.setText("(" + model.getQuestion_marks() + ")");
            holder.tvAnswerMarks.setText("(" + model.getAnswer_marks() + ")");
            holder.etAnswer.setText(model.getAnswer());
            // An image is shown only for a non-null, non-empty path; an empty string counts as no
            // image.
            if (model.getAnswer_image() != null && !model.getAnswer_image().equalsIgnoreCase("")) {
                String answerImage = model.getAnswer_image();
                RequestOptions requestOptions = new RequestOptions();
                // The same drawable is shown until the image arrives and stays in its place if the
                // load fails.
                requestOptions = requestOptions.placeholder(R.drawable.coming_soon);
                requestOptions = requestOptions.error(R.drawable.coming_soon);
                // The stored value is a relative path, appended to a fixed server base before
                // loading.
                Glide.with(context).load("https://www.portal.example/school-management-system/" + answerImage).apply(requestOptions).into(holder.img_answer);
                // Visibility is set in both branches, so a recycled holder does not keep the image
                // section of an earlier row that had one.
                holder.ll_img_ans.setVisibility(View.VISIBLE);
            } else {
                holder.ll_img_ans.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Caches the row's child views once at inflation, for binding to fill.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgCamera;
        TextView tvCount;
        TextView tvQuestion;
        TextView etAnswer;
        TextView tvMarks;
        TextView tvAnswerMarks;
        LinearLayout ll_name;
        LinearLayout ll_img_ans;
        ImageView img_answer;
        View view;

        public ViewHolder(View itemView) {
            super(itemView);
            imgCamera = itemView.findViewById(R.id.img_camera);
            tvCount = itemView.findViewById(R.id.tv_Count);
            tvQuestion = itemView.findViewById(R.id.tv_question);
            etAnswer = itemView.findViewById(R.id.et_name);
            tvMarks = itemView.findViewById(R.id.tv_marks);
            tvAnswerMarks = itemView.findViewById(R.id.tv_answer_marks);
            ll_name = itemView.findViewById(R.id.ll_name);
            ll_img_ans = itemView.findViewById(R.id.ll_img_ans);
            img_answer = itemView.findViewById(R.id.img_answer);
            view = itemView.findViewById(R.id.view);

        }
    }

    public interface captureImage {
        void onClickImage(int position);
    }

    @Override
    public int getItemViewType(int position) {
        // All positions share one type, decided only by whether the list has entries.
        return data != null && data.size() > 0 ? VIEW_TYPE_NORMAL : VIEW_TYPE_EMPTY;
    }

    @Override
    public int getItemCount() {

        // One row is reported for a null or empty list, so the empty-state layout appears.
        return data != null && data.size() > 0 ? data.size() : 1;
    }


}
