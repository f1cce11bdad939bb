/*
 * Binds SettingActivity's views. It finds the back arrow and title in the activity's window,
 * assigns them to the activity's fields, and keeps a reference to each of the six clickable views.
 * Every click is forwarded to SettingActivity.onClick, which switches on the view id. unbind nulls
 * the target and its fields, then detaches every listener so the views no longer reference the
 * activity.
 */
package app.evrito.onlineclasses.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.evrito.onlineclasses.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds SettingActivity's toolbar views and routes the back button and every settings row to its
 * onClick; unbind may run only once.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind uses this to detect a second call.
   */
  private SettingActivity target;

  /**
   * The six view fields below are kept only so unbind can remove their listeners.
   */
  private View ivBackbtnView;

  private View tvEditProfileView;

  private View tvChangePasswordView;

  private View tvInviteView;

  private View tvPrivacyPolicyView;

  private View tvLogoutView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searches the whole window through the decor view, so this constructor needs setContentView
    // to have run first.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_backbtn, "field 'ivBackbtn' and method 'onClick'");
    target.ivBackbtn = Utils.castView(view, R.id.iv_backbtn, "field 'ivBackbtn'", ImageView.class);
    ivBackbtnView = view;
    // The debouncing listener drops a second click that arrives before the first is handled, so a
    // double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The title has no click handler, so it is only looked up and typed.
    target.tvTitlename = Utils.findRequiredViewAsType(source, R.id.tv_titlename, "field 'tvTitlename'", TextView.class);
    // Rows without a field are kept only in the local view variable and passed to onClick.
    view = Utils.findRequiredView(source, R.id.tv_edit_profile, "method 'onClick'");
    tvEditProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_password, "method 'onClick'");
    tvChangePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite, "method 'onClick'");
    tvInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'onClick'");
    tvPrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onClick'");
    tvLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackbtn = null;
    target.tvTitlename = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it alive.
    ivBackbtnView.setOnClickListener(null);
    ivBackbtnView = null;
    tvEditProfileView.setOnClickListener(null);
    tvEditProfileView = null;
    tvChangePasswordView.setOnClickListener(null);
    tvChangePasswordView = null;
    tvInviteView.setOnClickListener(null);
    tvInviteView = null;
    tvPrivacyPolicyView.setOnClickListener(null);
    tvPrivacyPolicyView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
  }
}
