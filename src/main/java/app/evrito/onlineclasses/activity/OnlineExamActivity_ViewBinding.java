/*
 * Connects OnlineExamActivity's annotated fields and its submit click to the views of its layout.
 * The constructor finds each required view by id in the source view, casts it to the field's type
 * and assigns it. It also routes taps on the submit view to the activity's onClick. unbind clears
 * those fields and the listener and can run only once.
 */
package app.evrito.onlineclasses.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.evrito.onlineclasses.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OnlineExamActivity_ViewBinding implements Unbinder {
  private OnlineExamActivity target;

  private View tvSubmitView;

  /**
   * Uses the window's decor view as the source, so every id is looked up in the whole activity
   * layout.
   */
  public OnlineExamActivity_ViewBinding(OnlineExamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OnlineExamActivity_ViewBinding(final OnlineExamActivity target, View source) {
    this.target = target;

    target.ivBackbtn = Utils.findRequiredViewAsType(source, R.id.iv_backbtn, "field 'ivBackbtn'", ImageView.class);
    target.tvTitlename = Utils.findRequiredViewAsType(source, R.id.tv_titlename, "field 'tvTitlename'", TextView.class);
    target.toolbarcommon = Utils.findRequiredViewAsType(source, R.id.toolbarcommon, "field 'toolbarcommon'", Toolbar.class);
    target.vView = Utils.findRequiredView(source, R.id.v_view, "field 'vView'");
    target.rlHomeClass = Utils.findRequiredViewAsType(source, R.id.rl_homeClass, "field 'rlHomeClass'", RecyclerView.class);
    target.txtHintMsg = Utils.findRequiredViewAsType(source, R.id.txt_hint_msg, "field 'txtHintMsg'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    // The debouncing listener lets through only the first of several taps that come before the
    // main thread runs again, so one burst of taps opens one submit dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_total_marks = Utils.findRequiredViewAsType(source, R.id.tv_total_marks, "field 'tv_total_marks'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    OnlineExamActivity target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackbtn = null;
    target.tvTitlename = null;
    target.toolbarcommon = null;
    target.vView = null;
    target.rlHomeClass = null;
    target.txtHintMsg = null;
    target.tvSubmit = null;
    target.tv_total_marks = null;
    target.nestedScrollView = null;
    target.tvTime = null;

    // The listener is removed from the kept view reference, because the tvSubmit field has already
    // been set to null.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
