/*
 * Connects ExamResultDetailsActivity's view fields and click handling to its inflated layout when
 * ButterKnife.bind(this) is called in onCreate. The constructor looks up each required view by id,
 * stores it in the matching activity field, and sends clicks on the back button and the see-copy
 * button to the activity's onClick. unbind reverses this by clearing the fields and removing both
 * listeners. It may be called only once.
 */
package app.evrito.onlineclasses.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.evrito.onlineclasses.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

public class ExamResultDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is cleared by unbind, and a null value marks the bindings as already
   * cleared.
   */
  private ExamResultDetailsActivity target;

  /**
   * Holds the back button so unbind can remove its listener after the activity field has been
   * nulled.
   */
  private View ivBackbtnView;

  /**
   * Holds the see-copy button for the same reason as ivBackbtnView.
   */
  private View tvSeeCopyResultView;

  /**
   * With an activity, the window's decor view is the root for all view lookups, so setContentView
   * must already have run.
   */
  public ExamResultDetailsActivity_ViewBinding(ExamResultDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExamResultDetailsActivity_ViewBinding(final ExamResultDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_backbtn, "field 'ivBackbtn' and method 'onClick'");
    target.ivBackbtn = Utils.castView(view, R.id.iv_backbtn, "field 'ivBackbtn'", ImageView.class);
    ivBackbtnView = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables itself, then
    // passes the clicked view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitlename = Utils.findRequiredViewAsType(source, R.id.tv_titlename, "field 'tvTitlename'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvRollNo = Utils.findRequiredViewAsType(source, R.id.tv_roll_no, "field 'tvRollNo'", TextView.class);
    target.tvExamName = Utils.findRequiredViewAsType(source, R.id.tv_exam_name, "field 'tvExamName'", TextView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
    target.tvSubjectName = Utils.findRequiredViewAsType(source, R.id.tv_subject_name, "field 'tvSubjectName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTotalMarks = Utils.findRequiredViewAsType(source, R.id.tv_total_marks, "field 'tvTotalMarks'", TextView.class);
    target.tvObtaintenMarks = Utils.findRequiredViewAsType(source, R.id.tv_obtainten_marks, "field 'tvObtaintenMarks'", TextView.class);
    target.tvPercentage = Utils.findRequiredViewAsType(source, R.id.tv_percentage, "field 'tvPercentage'", TextView.class);
    target.tvDiv = Utils.findRequiredViewAsType(source, R.id.tv_div, "field 'tvDiv'", TextView.class);
    target.rlExamResult = Utils.findRequiredViewAsType(source, R.id.rl_exam_result, "field 'rlExamResult'", RecyclerView.class);
    target.bannerAds = Utils.findRequiredViewAsType(source, R.id.bannerAds, "field 'bannerAds'", AdView.class);
    target.main_content = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'main_content'", LinearLayout.class);
    // The see-copy button is found and cast in two steps because the same view also needs a click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_see_copy_result, "field 'tvSeeCopyResult' and method 'onClick'");
    target.tvSeeCopyResult = Utils.castView(view, R.id.tv_see_copy_result, "field 'tvSeeCopyResult'", TextView.class);
    tvSeeCopyResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * A second call throws IllegalStateException, because target is set to null on the first call.
   */
  @Override
  public void unbind() {
    ExamResultDetailsActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivBackbtn = null;
    target.tvTitlename = null;
    target.tvName = null;
    target.tvRollNo = null;
    target.tvExamName = null;
    target.tvClassName = null;
    target.tvSubjectName = null;
    target.tvDate = null;
    target.tvTime = null;
    target.tvTotalMarks = null;
    target.tvObtaintenMarks = null;
    target.tvPercentage = null;
    target.tvDiv = null;
    target.rlExamResult = null;
    target.bannerAds = null;
    target.main_content = null;
    target.tvSeeCopyResult = null;

    // Listeners are removed as well, so the views no longer hold a reference back to the activity
    // after unbinding.
    ivBackbtnView.setOnClickListener(null);
    ivBackbtnView = null;
    tvSeeCopyResultView.setOnClickListener(null);
    tvSeeCopyResultView = null;
  }
}
