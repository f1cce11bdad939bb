/*
 * Binds ChapterWiseActivity's annotated view fields to the views found by id and sends back-button
 * clicks to its onClick. unbind undoes both.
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

import com.google.android.gms.ads.AdView;

public class ChapterWiseActivity_ViewBinding implements Unbinder {
  private ChapterWiseActivity target;

  private View ivBackbtnView;

  public ChapterWiseActivity_ViewBinding(ChapterWiseActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ChapterWiseActivity_ViewBinding(final ChapterWiseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the field, when the id is missing from
    // the layout.
    target.vView = Utils.findRequiredView(source, R.id.v_view, "field 'vView'");
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_backbtn, "field 'ivBackbtn' and method 'onClick'");
    target.ivBackbtn = Utils.castView(view, R.id.iv_backbtn, "field 'ivBackbtn'", ImageView.class);
    ivBackbtnView = view;
    // DebouncingOnClickListener ignores a second tap that arrives before the main thread has
    // re-enabled clicks after the first, so a quick double tap calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTitlename = Utils.findRequiredViewAsType(source, R.id.tv_titlename, "field 'tvTitlename'", TextView.class);
    target.rlChapter = Utils.findRequiredViewAsType(source, R.id.rl_chapter, "field 'rlChapter'", RecyclerView.class);
    target.bannerAds = Utils.findRequiredViewAsType(source, R.id.bannerAds, "field 'bannerAds'", AdView.class);
  }

  @Override
  public void unbind() {
    ChapterWiseActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vView = null;
    target.swipeRefreshLayout = null;
    target.ivBackbtn = null;
    target.tvTitlename = null;
    target.rlChapter = null;
    target.bannerAds = null;

    // Removing the listener stops the view from keeping a reference to the activity.
    ivBackbtnView.setOnClickListener(null);
    ivBackbtnView = null;
  }
}
