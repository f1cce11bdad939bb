/*
 * Connects Image_Activity's view fields and click handling to its edit-profile layout when
 * ButterKnife.bind(this) runs in onCreate. The constructor finds each required view by id, stores
 * it in the activity field and casts it where needed. It also sends clicks on the back button, the
 * profile image and submit to the activity's onClick. unbind clears every field and removes the
 * three listeners, and a second call throws.
 */
package app.evrito.onlineclasses.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.evrito.onlineclasses.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hbb20.CountryCodePicker;

import de.hdodenhof.circleimageview.CircleImageView;

public class Image_Activity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is nulled by unbind, and that null state is how a repeated unbind is
   * detected.
   */
  private Image_Activity target;

  /**
   * ivBackbtnView, ivUserView and tvSubmitView hold the back button, the profile image and the
   * submit button. unbind needs them to remove the listeners after the activity fields are
   * cleared.
   */
  private View ivBackbtnView;

  private View ivUserView;

  private View tvSubmitView;

  /**
   * This constructor uses the window's decor view as the lookup root, so the layout must be set
   * before binding.
   */
  public Image_Activity_ViewBinding(Image_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Image_Activity_ViewBinding(final Image_Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the text names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_backbtn, "field 'ivBackbtn' and method 'onClick'");
    target.ivBackbtn = Utils.castView(view, R.id.iv_backbtn, "field 'ivBackbtn'", ImageView.class);
    ivBackbtnView = view;
    // The debouncing listener ignores repeat clicks that arrive before it re-enables itself, then
    // passes the clicked view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitlename = Utils.findRequiredViewAsType(source, R.id.tv_titlename, "field 'tvTitlename'", TextView.class);
    target.toolbarcommon = Utils.findRequiredViewAsType(source, R.id.toolbarcommon, "field 'toolbarcommon'", Toolbar.class);
    // vView is stored as a plain View, so no cast is needed.
    target.vView = Utils.findRequiredView(source, R.id.v_view, "field 'vView'");
    // The profile image needs a listener, so it is found first and cast to CircleImageView
    // separately.
    view = Utils.findRequiredView(source, R.id.ivUser, "field 'ivUser' and method 'onClick'");
    target.ivUser = Utils.castView(view, R.id.ivUser, "field 'ivUser'", CircleImageView.class);
    ivUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivEditProfile = Utils.findRequiredViewAsType(source, R.id.ivEditProfile, "field 'ivEditProfile'", ImageView.class);
    target.etFtname = Utils.findRequiredViewAsType(source, R.id.et_ftname, "field 'etFtname'", EditText.class);
    target.llFtname = Utils.findRequiredViewAsType(source, R.id.ll_ftname, "field 'llFtname'", LinearLayout.class);
    target.etLastName = Utils.findRequiredViewAsType(source, R.id.et_lastName, "field 'etLastName'", EditText.class);
    target.llLastname = Utils.findRequiredViewAsType(source, R.id.ll_lastname, "field 'llLastname'", LinearLayout.class);
    target.countryCode = Utils.findRequiredViewAsType(source, R.id.country_code, "field 'countryCode'", CountryCodePicker.class);
    target.etMobilenumber = Utils.findRequiredViewAsType(source, R.id.et_mobilenumber, "field 'etMobilenumber'", EditText.class);
    target.llMobilenumber = Utils.findRequiredViewAsType(source, R.id.ll_mobilenumber, "field 'llMobilenumber'", LinearLayout.class);
    target.etEmailaddress = Utils.findRequiredViewAsType(source, R.id.et_emailaddress, "field 'etEmailaddress'", EditText.class);
    target.llEmailaddress = Utils.findRequiredViewAsType(source, R.id.ll_emailaddress, "field 'llEmailaddress'", LinearLayout.class);
    // Submit gets a listener as well, so it is found and cast in two steps like the other
    // clickable views.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * The fields are nulled first, then the three saved views have their listeners removed, so none
   * of them keeps the activity reachable.
   */
  @Override
  public void unbind() {
    Image_Activity target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivBackbtn = null;
    target.tvTitlename = null;
    target.toolbarcommon = null;
    target.vView = null;
    target.ivUser = null;
    target.ivEditProfile = null;
    target.etFtname = null;
    target.llFtname = null;
    target.etLastName = null;
    target.llLastname = null;
    target.countryCode = null;
    target.etMobilenumber = null;
    target.llMobilenumber = null;
    target.etEmailaddress = null;
    target.llEmailaddress = null;
    target.tvSubmit = null;

    ivBackbtnView.setOnClickListener(null);
    ivBackbtnView = null;
    ivUserView.setOnClickListener(null);
    ivUserView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
