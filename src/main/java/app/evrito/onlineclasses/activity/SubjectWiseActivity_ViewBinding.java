/*
 * Connects SubjectWiseActivity's annotated fields to views found by id under a root view and
 * routes back-button clicks to its onClick. The one-argument constructor uses the activity's
 * window decor view as that root. unbind nulls every field, removes the click listener and may run
 * only once.
 */
package app.evrito.onlineclasses.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.evrito.onlineclasses.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SubjectWiseActivity_ViewBinding implements Unbinder {
  private SubjectWiseActivity target;

  private View ivBackbtnView;

  public SubjectWiseActivity_ViewBinding(SubjectWiseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SubjectWiseActivity_ViewBinding(final SubjectWiseActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the layout, naming the quoted field in
    // its message.
    target.vView = Utils.findRequiredView(source, R.id.v_view, "field 'vView'");
    target.rlHomeClass = Utils.findRequiredViewAsType(source, R.id.rl_homeClass, "field 'rlHomeClass'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    View view = Utils.findRequiredView(source, R.id.iv_backbtn, "field 'ivBackbtn' and method 'onClick'");
    target.ivBackbtn = Utils.castView(view, R.id.iv_backbtn, "field 'ivBackbtn'", ImageView.class);
    // The view is kept so unbind can detach its listener after the field is cleared.
    ivBackbtnView = view;
    // The debouncing listener drops a click that follows another too closely, so a quick double
    // tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitlename = Utils.findRequiredViewAsType(source, R.id.tv_titlename, "field 'tvTitlename'", TextView.class);
    target.txtHintMsg = Utils.findRequiredViewAsType(source, R.id.txt_hint_msg, "field 'txtHintMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    SubjectWiseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vView = null;
    target.rlHomeClass = null;
    target.swipeRefreshLayout = null;
    target.ivBackbtn = null;
    target.tvTitlename = null;
    target.txtHintMsg = null;

    ivBackbtnView.setOnClickListener(null);
    ivBackbtnView = null;
  }
}
