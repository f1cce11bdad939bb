/*
 * Looks up LoginActivity's country picker, input fields, layouts and three clickable views in a
 * view tree and writes them into the activity's fields. Taps on the eye icon, sign-in and back
 * views are sent to the activity's onClick. The three clickable views are kept so that unbind can
 * remove their listeners, and unbind nulls every field this class assigned.
 */
package app.evrito.onlineclasses.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.evrito.onlineclasses.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hbb20.CountryCodePicker;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View ivPasswordhideView;

  private View tvSigninView;

  private View tvBackView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so the activity must have set its content
    // view first.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the given field text when the id is missing or the
    // view is not of the stated class.
    target.countryCode = Utils.findRequiredViewAsType(source, R.id.country_code, "field 'countryCode'", CountryCodePicker.class);
    target.etMobilenumber = Utils.findRequiredViewAsType(source, R.id.et_mobilenumber, "field 'etMobilenumber'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_passwordhide, "field 'ivPasswordhide' and method 'onClick'");
    target.ivPasswordhide = Utils.castView(view, R.id.iv_passwordhide, "field 'ivPasswordhide'", ImageView.class);
    ivPasswordhideView = view;
    // A single onClick handles all three views and tells them apart by view id, so the ids here
    // must match the cases in its switch.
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
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llMobilenumber = Utils.findRequiredViewAsType(source, R.id.ll_mobilenumber, "field 'llMobilenumber'", LinearLayout.class);
    target.llPassword = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'llPassword'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second call throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countryCode = null;
    target.etMobilenumber = null;
    target.etPassword = null;
    target.ivPasswordhide = null;
    target.tvSignin = null;
    target.tvBack = null;
    target.llMobilenumber = null;
    target.llPassword = null;

    // Detaching the listeners removes the references to the activity that these views hold through
    // the click handlers.
    ivPasswordhideView.setOnClickListener(null);
    ivPasswordhideView = null;
    tvSigninView.setOnClickListener(null);
    tvSigninView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
