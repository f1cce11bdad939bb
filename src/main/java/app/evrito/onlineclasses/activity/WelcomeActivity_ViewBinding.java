/*
 * Connects WelcomeActivity's four tappable views to the activity. Each view is looked up by id
 * under the given root, cast, stored in the matching field, and given a click listener that
 * forwards to onClick. The view references are also kept here, so unbind can later detach the
 * listeners and null both the activity fields and its own references.
 */
package app.evrito.onlineclasses.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.evrito.onlineclasses.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  private View tvSignupView;

  private View tvSigninView;

  private View ivFacebookView;

  private View ivGoogleView;

  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description text if the id is absent, so each of these ids
    // must exist in the layout.
    view = Utils.findRequiredView(source, R.id.tv_signup, "field 'tvSignup' and method 'onClick'");
    target.tvSignup = Utils.castView(view, R.id.tv_signup, "field 'tvSignup'", TextView.class);
    tvSignupView = view;
    // The debouncing listener drops rapid repeated clicks, then forwards to the single onClick
    // switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_signin, "field 'tvSignin' and method 'onClick'");
    target.tvSignin = Utils.castView(view, R.id.tv_signin, "field 'tvSignin'", TextView.class);
    tvSigninView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_facebook, "field 'ivFacebook' and method 'onClick'");
    target.ivFacebook = Utils.castView(view, R.id.iv_facebook, "field 'ivFacebook'", ImageView.class);
    ivFacebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_google, "field 'ivGoogle' and method 'onClick'");
    target.ivGoogle = Utils.castView(view, R.id.iv_google, "field 'ivGoogle'", ImageView.class);
    ivGoogleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WelcomeActivity target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSignup = null;
    target.tvSignin = null;
    target.ivFacebook = null;
    target.ivGoogle = null;

    // Removing the listeners stops the views from holding the activity through their click
    // handlers.
    tvSignupView.setOnClickListener(null);
    tvSignupView = null;
    tvSigninView.setOnClickListener(null);
    tvSigninView = null;
    ivFacebookView.setOnClickListener(null);
    ivFacebookView = null;
    ivGoogleView.setOnClickListener(null);
    ivGoogleView = null;
  }
}
