/*
 * Lays out the questions of an online exam as RecyclerView rows in which the student types
 * answers, with a single placeholder row when the list is null or empty. Each bind tints a side
 * bar by position, numbers the question and shows its marks. The answer image appears only when
 * one is named. Typed text is written back into the row's model entry through a per-holder
 * TextWatcher, so the caller reads answers from the list it passed in. Camera taps go to the
 * captureImage listener with the row position, and questions over 100 characters open in a dialog
 * when tapped.
 */
package app.evrito.onlineclasses.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.evrito.onlineclasses.R;
import app.evrito.onlineclasses.model.OnlineExamModel;
import app.evrito.onlineclasses.utils.AlertDialogUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;
import java.util.Random;

public class ExamTestAdapter extends RecyclerView.Adapter<ExamTestAdapter.ViewHolder> {
    private static final int VIEW_TYPE_NORMAL = 1;
    private static final int VIEW_TYPE_EMPTY = 0;

    /**
     * Told which row's camera icon was tapped.
     */
    captureImage listner;
    /**
     * Shared with the caller; afterTextChanged writes each typed answer into its entry, so this
     * list is also where answers are read back.
     */
    List<OnlineExamModel.DataBean> data;
    public Activity context;
    /**
     * Six-digit RGB hex strings without the '#', which is added before Color.parseColor.
     */
    public String[] mColors = {"CA3555","4A148C","796539","EF936E","8cf9eb","FFB334","311B92","7A28D4","D25028","67C2F5"};

    public interface captureImage{

        void onClickImage(int position);
    }

    public ExamTestAdapter(Activity context, captureImage listner, List<OnlineExamModel.DataBean> data)
    {
        this.context = context;
        this.listner = listner;
        this.data = data;

    }

    /**
     * Views are looked up once per holder; answerWatcher starts null and is set on the first bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvCount;
        TextView tvQuestion;
        TextView tvMarks;
        LinearLayout ll_name;
        LinearLayout ll_img_ans;
        ImageView imgCamera;
        EditText etAnswer;
        /** The watcher this holder's answer field writes through, replaced on each bind. */
        TextWatcher answerWatcher;
        ImageView img_answer;
        View view;

        public ViewHolder(View view) {
            super(view);
            imgCamera = view.findViewById(R.id.img_camera);
            img_answer = view.findViewById(R.id.img_answer);
            tvCount = view.findViewById(R.id.tv_Count);
            tvQuestion = view.findViewById(R.id.tv_question);
            etAnswer = view.findViewById(R.id.et_name);
            tvMarks = view.findViewById(R.id.tv_marks);
            ll_name = view.findViewById(R.id.ll_name);
            ll_img_ans = view.findViewById(R.id.ll_img_ans);
            // The side bar that onBindViewHolder tints; the field shares its name with the
            // constructor parameter, hence the this qualifier.
            this.view = view.findViewById(R.id.view);

        }
    }





    @Override
    public ExamTestAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        if (viewType == VIEW_TYPE_NORMAL) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_exam_test, viewGroup, false);
        } else {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.empty_general_layout, viewGroup, false);
        }
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ExamTestAdapter.ViewHolder holder, int position) {
        if (getItemViewType(position) == VIEW_TYPE_NORMAL) {
            OnlineExamModel.DataBean entity = data.get(position);
            // Tint the side bar by the last digit of the position
            int blankColors[] = new int[]{R.color.dot_light_screen1,R.color.dot_light_screen2,R.color.orange, R.color.dot_light_screen4};
            // Takes the last decimal digit of the position, so 12 gives 2 and 17 gives 7.
            int count = position;
            int count_length = String.valueOf(count).length();
            char unit = String.valueOf(count).charAt(count_length - 1);
            int lastLetter = Integer.parseInt(String.valueOf(unit));
            // Digits 0 to 9 each match one branch, so every bind resets the tint left on a
            // recycled holder.
            if(lastLetter == 0 || lastLetter == 4 || lastLetter == 8){
                // Lollipop and later tint the bar's own background; earlier versions swap in the
                // colour resource as the background.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    holder.view.setBackgroundTintList(context.getResources().getColorStateList(blankColors[0]));
                }else {
                    holder.view.setBackgroundResource(blankColors[0]);
                }
            }
            else if(lastLetter == 1 || lastLetter == 5 || lastLetter == 9){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    holder.view.setBackgroundTintList(context.getResources().getColorStateList(blankColors[1]));
                }else {
                    holder.view.setBackgroundResource(blankColors[1]);
                }
            }
            else if(lastLetter == 2 || lastLetter == 6) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    holder.view.setBackgroundTintList(context.getResources().getColorStateList(blankColors[2]));
                }else {
                    holder.view.setBackgroundResource(blankColors[2]);
                }
            }
            else if(lastLetter == 3 || lastLetter == 7){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    holder.view.setBackgroundTintList(context.getResources().getColorStateList(blankColors[3]));
                }else {
                    holder.view.setBackgroundResource(blankColors[3]);
                }
            }

            // Any of the ten colours can be picked, and each bind picks a new colour. bgShape is built but never used.
            int randomColor = Color.parseColor("#" + mColors[new Random().nextInt(mColors.length)]);
            GradientDrawable bgShape = new GradientDrawable();
            bgShape.setShape(GradientDrawable.OVAL);
            bgShape.setColor(randomColor);
            holder.tvCount.setTextColor(randomColor);
            // Numbered from 1 with a trailing dot: position 4 shows "5.".
            holder.tvCount.setText((position+1)+".");
            // Length is counted on the raw question string, markup included, so any tags count
            // toward the 100-character threshold.
            int questionLength = entity.getQuestion().length();
            Log.e("count",String.valueOf(questionLength));
            // Long questions are shown as an underlined link that opens a dialog
            if(questionLength>100){
                // The long question is wrapped in a blue font tag before HTML parsing; a
                // 101-character question takes this branch, and one of exactly 100 does not.
                String str = "<font color=#0070B2>"+entity.getQuestion()+"</font>";
                holder.tvQuestion.setPaintFlags(holder.tvQuestion.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                holder.tvQuestion.setText(Html.fromHtml(str));
            }
            else {
                // The underline flag is cleared explicitly because a recycled view may still carry
                // it from a long question.
                holder.tvQuestion.setPaintFlags(holder.tvQuestion.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                holder.tvQuestion.setText(Html.fromHtml(entity.getQuestion()));
            }
            // Marks are shown in brackets, so 5 becomes "(5)".
            holder.tvMarks.setText("("+entity.getQuestion_marks()+")");

            // A null or empty image name hides the whole image block; otherwise the name is
            // appended to the fixed server path and the placeholder covers loading and errors.
            if (entity.getAnswer_image() != null && !entity.getAnswer_image().equalsIgnoreCase("")){
                Glide.with(context).load("https://www.edu-portal.example/school-management-system/"+entity.getAnswer_image()).apply(new RequestOptions().placeholder(R.drawable.coming_soon).error(R.drawable.coming_soon)).into(holder.img_answer);
                holder.ll_img_ans.setVisibility(View.VISIBLE);
            }
            else {
                holder.ll_img_ans.setVisibility(View.GONE);
            }

            // The dialog shows the full raw question. Short rows clear a listener left by an
            // earlier row.
            if(questionLength>100){
                holder.tvQuestion.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the raw question text, not the font-wrapped version used in the
                        // row.
                        AlertDialogUtil.showCustomDialogQuestion(context,entity.getQuestion());
                    }
                });
            } else {
                holder.tvQuestion.setOnClickListener(null);
            }

            // The previous row's watcher is removed before the field shows this question's answer,
            // so typing writes only into this row's entity.
            holder.etAnswer.removeTextChangedListener(holder.answerWatcher);
            holder.etAnswer.setText(entity.getAnswer());
            holder.answerWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The typed answer is kept on the model, where it outlives view recycling;
                    // etAnswer is refilled from it on bind.
                    entity.setAnswer(s.toString());
                }
            };
            // Attached only after setText, so filling the field during bind never fires
            // afterTextChanged; only later edits update the entity's answer.
            holder.etAnswer.addTextChangedListener(holder.answerWatcher);

            // Only the position is reported; the caller finds the entry and handles the image
            // itself.
            holder.imgCamera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listner.onClickImage(position);
                }
            });

        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null or empty list makes every position report the placeholder type.
        if (data != null && data.size() > 0)
            return VIEW_TYPE_NORMAL;
        else
            return VIEW_TYPE_EMPTY;
    }

    @Override
    public int getItemCount() {
        // One placeholder row is counted when there is nothing to show.
        if (data != null && data.size() > 0) {
            return data.size();
        } else
            return 1;
    }
}
