/*
 * Connects ModelPaperListActivity's annotated fields to the views of its layout and routes
 * back-button taps to its onClick. The constructor looks up each view by id under a root view and
 * fails, with a message naming the field, when a required view is absent. unbind later nulls those
 * fields and detaches the click listener. Each instance binds one target, and a second unbind
 * throws.
 */
package app.evrito.onlineclasses.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.evrito.onlineclasses.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

public class ModelPaperListActivity_ViewBinding implements Unbinder {
  private ModelPaperListActivity target;

  private View ivBackbtnView;

  public ModelPaperListActivity_ViewBinding(ModelPaperListActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public ModelPaperListActivity_ViewBinding(final ModelPaperListActivity target, View source) {
    this.target = target;

    View view;
    // The description string is only used in the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_backbtn, "field 'ivBackbtn' and method 'onClick'");
    target.ivBackbtn = Utils.castView(view, R.id.iv_backbtn, "field 'ivBackbtn'", ImageView.class);
    // The raw view is kept so that unbind can remove its click listener.
    ivBackbtnView = view;
    // The debouncing listener filters rapid repeat taps before it calls target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitlename = Utils.findRequiredViewAsType(source, R.id.tv_titlename, "field 'tvTitlename'", TextView.class);
    target.toolbarcommon = Utils.findRequiredViewAsType(source, R.id.toolbarcommon, "field 'toolbarcommon'", Toolbar.class);
    target.vView = Utils.findRequiredView(source, R.id.v_view, "field 'vView'");
    target.rlHomeClass = Utils.findRequiredViewAsType(source, R.id.rl_homeClass, "field 'rlHomeClass'", RecyclerView.class);
    target.txtHintMsg = Utils.findRequiredViewAsType(source, R.id.txt_hint_msg, "field 'txtHintMsg'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.bannerAds = Utils.findRequiredViewAsType(source, R.id.bannerAds, "field 'bannerAds'", AdView.class);
  }

  @Override
  public void unbind() {
    ModelPaperListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the null check above.
    this.target = null;

    target.ivBackbtn = null;
    target.tvTitlename = null;
    target.toolbarcommon = null;
    target.vView = null;
    target.rlHomeClass = null;
    target.txtHintMsg = null;
    target.swipeRefreshLayout = null;
    target.bannerAds = null;

    ivBackbtnView.setOnClickListener(null);
    ivBackbtnView = null;
  }
}
