/*
 * Binds SignupActivity's sixteen view fields from the activity's window. It attaches a debouncing
 * click listener to the eye icon, the sign-up button and the back link, and all three forward to
 * onClick. Each lookup checks the id and the view type, so a layout change that removes or retypes
 * a view fails during bind rather than later. unbind reverses this: it nulls the target's fields
 * and detaches the three listeners.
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

/**
 * Wires the SignupActivity views and click handlers; each instance binds one target and can be
 * unbound once.
 */
public class SignupActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and tested there to reject a second call.
   */
  private SignupActivity target;

  /**
   * These three views are kept only to detach their listeners in unbind.
   */
  private View ivPasswordhideView;

  private View tvSignupView;

  private View tvBackView;

  public SignupActivity_ViewBinding(SignupActivity target) {
    // Uses the decor view, so it needs the activity's content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  public SignupActivity_ViewBinding(final SignupActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is missing or the view is not an
    // EditText.
    target.etFtname = Utils.findRequiredViewAsType(source, R.id.et_ftname, "field 'etFtname'", EditText.class);
    target.llFtname = Utils.findRequiredViewAsType(source, R.id.ll_ftname, "field 'llFtname'", LinearLayout.class);
    target.etLastName = Utils.findRequiredViewAsType(source, R.id.et_lastName, "field 'etLastName'", EditText.class);
    target.llLastname = Utils.findRequiredViewAsType(source, R.id.ll_lastname, "field 'llLastname'", LinearLayout.class);
    // The layout's view must be a CountryCodePicker, because the activity registers its country
    // listener on it.
    target.countryCode = Utils.findRequiredViewAsType(source, R.id.country_code, "field 'countryCode'", CountryCodePicker.class);
    target.etMobilenumber = Utils.findRequiredViewAsType(source, R.id.et_mobilenumber, "field 'etMobilenumber'", EditText.class);
    target.llMobilenumber = Utils.findRequiredViewAsType(source, R.id.ll_mobilenumber, "field 'llMobilenumber'", LinearLayout.class);
    target.etEmailaddress = Utils.findRequiredViewAsType(source, R.id.et_emailaddress, "field 'etEmailaddress'", EditText.class);
    target.llEmailaddress = Utils.findRequiredViewAsType(source, R.id.ll_emailaddress, "field 'llEmailaddress'", LinearLayout.class);
    target.etCity = Utils.findRequiredViewAsType(source, R.id.et_city, "field 'etCity'", EditText.class);
    target.llCity = Utils.findRequiredViewAsType(source, R.id.ll_city, "field 'llCity'", LinearLayout.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.llPassword = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'llPassword'", LinearLayout.class);
    // The same view is both cast into the field and given the click listener, so it is found once
    // and reused.
    view = Utils.findRequiredView(source, R.id.iv_passwordhide, "field 'ivPasswordhide' and method 'onClick'");
    target.ivPasswordhide = Utils.castView(view, R.id.iv_passwordhide, "field 'ivPasswordhide'", ImageView.class);
    ivPasswordhideView = view;
    // The debouncing listener ignores a repeat tap before the first is handled, so a double tap on
    // sign-up does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The sign-up button is bound the same way as the eye icon: one lookup, a typed field and a
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_signup, "field 'tvSignup' and method 'onClick'");
    target.tvSignup = Utils.castView(view, R.id.tv_signup, "field 'tvSignup'", TextView.class);
    tvSignupView = view;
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
  }

  @Override
  public void unbind() {
    SignupActivity target = this.target;
    // A second unbind throws rather than repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled only after this.target is cleared, so a failure part-way cannot leave the
    // binding looking active.
    target.etFtname = null;
    target.llFtname = null;
    target.etLastName = null;
    target.llLastname = null;
    target.countryCode = null;
    target.etMobilenumber = null;
    target.llMobilenumber = null;
    target.etEmailaddress = null;
    target.llEmailaddress = null;
    target.etCity = null;
    target.llCity = null;
    target.etPassword = null;
    target.llPassword = null;
    target.ivPasswordhide = null;
    target.tvSignup = null;
    target.tvBack = null;

    // Detaching the listeners releases the anonymous classes that reference the activity.
    ivPasswordhideView.setOnClickListener(null);
    ivPasswordhideView = null;
    tvSignupView.setOnClickListener(null);
    tvSignupView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
