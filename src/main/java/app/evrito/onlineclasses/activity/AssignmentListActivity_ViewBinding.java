/*
 * Wires AssignmentListActivity's layout views into its fields and routes back-icon clicks to its
 * onClick. unbind clears every field and the listener, and may run only once.
 */
package app.evrito.onlineclasses.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.evrito.onlineclasses.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

public class AssignmentListActivity_ViewBinding implements Unbinder
{
  private AssignmentListActivity target;

  private View ivBackbtnView;

  @UiThread
  public AssignmentListActivity_ViewBinding(AssignmentListActivity target)
  {
    // Searches from the decor view, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssignmentListActivity_ViewBinding(final AssignmentListActivity target, View source)
  {
    this.target = target;

    View view;
    // v_view is bound as a plain View, so its layout element may be of any view type, but it must
    // exist.
    target.vView = Utils.findRequiredView(source, R.id.v_view, "field 'vView'");
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // The back icon is kept separately so unbind can detach its click listener.
    view = Utils.findRequiredView(source, R.id.iv_backbtn, "field 'ivBackbtn' and method 'onClick'");
    target.ivBackbtn = Utils.castView(view, R.id.iv_backbtn, "field 'ivBackbtn'", ImageView.class);
    ivBackbtnView = view;
    // The debouncing listener ignores repeat clicks until its posted reset runs on the main
    // thread, so one tap cannot call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
    target.tvTitlename = Utils.findRequiredViewAsType(source, R.id.tv_titlename, "field 'tvTitlename'", TextView.class);
    target.rlChapter = Utils.findRequiredViewAsType(source, R.id.rl_chapter, "field 'rlChapter'", RecyclerView.class);
    target.bannerAds = Utils.findRequiredViewAsType(source, R.id.bannerAds, "field 'bannerAds'", AdView.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    AssignmentListActivity target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vView = null;
    target.swipeRefreshLayout = null;
    target.ivBackbtn = null;
    target.tvTitlename = null;
    target.rlChapter = null;
    target.bannerAds = null;

    ivBackbtnView.setOnClickListener(null);
    ivBackbtnView = null;
  }
}
