/*
 * Connects BaseHomeActivity's annotated fields to views found under a source view and sends clicks
 * on seven of them to target.onClick. Every lookup happens once in the constructor, which
 * therefore must run after the activity's layout is set. The single-argument constructor searches
 * the activity window's decor view. unbind nulls the fields, detaches the listeners, and may be
 * called only once.
 */
package app.evrito.onlineclasses.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.evrito.onlineclasses.R;
import app.evrito.onlineclasses.utils.SelectedLineareLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

public class BaseHomeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind call detects the null and throws.
   */
  private BaseHomeActivity target;

  /**
   * Clickable views are kept separately so unbind can detach their listeners after the target's
   * fields are cleared.
   */
  private View ivSettingView;
  private View rlTestexamView;
  private View rlCategoryView;
  private View rlHomeView;
  private View rlInviteView;
  private View rlLogoutView;
  private View ivDoutsView;

  public BaseHomeActivity_ViewBinding(BaseHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: a missing id throws, and the description string names the field, and
   * any click method, in that error. Views that take clicks are found untyped first, then cast, so
   * the same reference can receive a listener.
   */
  public BaseHomeActivity_ViewBinding(final BaseHomeActivity target, View source) {
    this.target = target;

    View view;
    target.tvTextname = Utils.findRequiredViewAsType(source, R.id.tv_textname, "field 'tvTextname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onClick'");
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    ivSettingView = view;
    // The debouncing listener drops a click that follows another before it has been handled, so a
    // double tap cannot run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // vView is declared as a plain View, so no cast is needed.
    target.vView = Utils.findRequiredView(source, R.id.v_view, "field 'vView'");
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_testexam, "field 'rlTestexam' and method 'onClick'");
    target.rlTestexam = Utils.castView(view, R.id.rl_testexam, "field 'rlTestexam'", RelativeLayout.class);
    rlTestexamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_category, "field 'rlCategory' and method 'onClick'");
    target.rlCategory = Utils.castView(view, R.id.rl_category, "field 'rlCategory'", RelativeLayout.class);
    rlCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivHome = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'ivHome'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_home, "field 'rlHome' and method 'onClick'");
    target.rlHome = Utils.castView(view, R.id.rl_home, "field 'rlHome'", RelativeLayout.class);
    rlHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivInvite = Utils.findRequiredViewAsType(source, R.id.iv_invite, "field 'ivInvite'", ImageView.class);
    target.tvInvite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'tvInvite'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_invite, "field 'rlInvite' and method 'onClick'");
    target.rlInvite = Utils.castView(view, R.id.rl_invite, "field 'rlInvite'", RelativeLayout.class);
    rlInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_logout, "field 'rlLogout' and method 'onClick'");
    target.rlLogout = Utils.castView(view, R.id.rl_logout, "field 'rlLogout'", RelativeLayout.class);
    rlLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // llFooter is cast to the app's SelectedLineareLayout, whose getselected and setselected drive
    // the tab logic in the activity.
    target.llFooter = Utils.findRequiredViewAsType(source, R.id.ll_footer, "field 'llFooter'", SelectedLineareLayout.class);
    target.bannerAds = Utils.findRequiredViewAsType(source, R.id.bannerAds, "field 'bannerAds'", AdView.class);
    view = Utils.findRequiredView(source, R.id.iv_douts, "field 'ivDouts' and method 'onClick'");
    target.ivDouts = Utils.castView(view, R.id.iv_douts, "field 'ivDouts'", ImageView.class);
    ivDoutsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BaseHomeActivity target = this.target;
    // Guards against a second call, which would otherwise hit the nulled view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTextname = null;
    target.ivSetting = null;
    target.toolbar = null;
    target.vView = null;
    target.container = null;
    target.rlTestexam = null;
    target.rlCategory = null;
    target.ivHome = null;
    target.rlHome = null;
    target.ivInvite = null;
    target.tvInvite = null;
    target.rlInvite = null;
    target.rlLogout = null;
    target.llFooter = null;
    target.bannerAds = null;
    target.ivDouts = null;

    // Each listener refers to the target, so it is removed before the view reference is dropped;
    // without this, a view that outlives the binding would keep the activity reachable.
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    rlTestexamView.setOnClickListener(null);
    rlTestexamView = null;
    rlCategoryView.setOnClickListener(null);
    rlCategoryView = null;
    rlHomeView.setOnClickListener(null);
    rlHomeView = null;
    rlInviteView.setOnClickListener(null);
    rlInviteView = null;
    rlLogoutView.setOnClickListener(null);
    rlLogoutView = null;
    ivDoutsView.setOnClickListener(null);
    ivDoutsView = null;
  }
}
