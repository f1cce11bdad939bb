/*
 * Connects DoutsFragment's RecyclerView and SwipeRefreshLayout to views found by id in the given
 * root view. unbind nulls both fields and the target, so a second unbind throws.
 */
package app.evrito.onlineclasses.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.evrito.onlineclasses.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DoutsFragment_ViewBinding implements Unbinder {
  private DoutsFragment target;

  public DoutsFragment_ViewBinding(DoutsFragment target, View source) {
    this.target = target;

    // Lookup fails if the id is missing or the view has another type.
    target.rlChapter = Utils.findRequiredViewAsType(source, R.id.rl_chapter, "field 'rlChapter'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DoutsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlChapter = null;
    target.swipeRefreshLayout = null;
  }
}
