/*
 * Connects VideoListActivity's view fields to views found by id under a root, which defaults to
 * the window decor view, and forwards back-button clicks to its onClick. unbind nulls the same
 * fields, removes the listener and refuses a second call.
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

public class VideoListActivity_ViewBinding implements Unbinder {
  private VideoListActivity target;

  private View ivBackbtnView;

  public VideoListActivity_ViewBinding(VideoListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoListActivity_ViewBinding(final VideoListActivity target, View source) {
    this.target = target;

    target.vView = Utils.findRequiredView(source, R.id.v_view, "field 'vView'");
    // Every id bound here must exist in the layout the activity inflates, including rl_chapter
    // further down, or the lookup throws.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    View view = Utils.findRequiredView(source, R.id.iv_backbtn, "field 'ivBackbtn' and method 'onClick'");
    target.ivBackbtn = Utils.castView(view, R.id.iv_backbtn, "field 'ivBackbtn'", ImageView.class);
    ivBackbtnView = view;
    // Clicks go through a debouncing listener, so a quick double tap on back reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitlename = Utils.findRequiredViewAsType(source, R.id.tv_titlename, "field 'tvTitlename'", TextView.class);
    target.rlChapter = Utils.findRequiredViewAsType(source, R.id.rl_chapter, "field 'rlChapter'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VideoListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw instead of touching the views again.
    this.target = null;

    target.vView = null;
    target.swipeRefreshLayout = null;
    target.ivBackbtn = null;
    target.tvTitlename = null;
    target.rlChapter = null;

    ivBackbtnView.setOnClickListener(null);
    ivBackbtnView = null;
  }
}
