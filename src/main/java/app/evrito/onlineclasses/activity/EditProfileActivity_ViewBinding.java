/*
 * Connects EditProfileActivity to its layout. The constructors look up each annotated view by id
 * under a root view, cast it to the field's type and assign it. For the back button, the submit
 * text and the user photo, they also set a click listener that forwards to the activity's onClick.
 * unbind reverses this by clearing every field and every listener.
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

public class EditProfileActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which also marks the binding as cleared.
   */
  private EditProfileActivity target;

  /**
   * The three clickable views are kept so that unbind can detach their listeners.
   */
  private View ivBackbtnView;

  private View tvSubmitView;

  private View ivUserView;

  /**
   * Uses the window's decor view as the root, so ids are found anywhere in the activity's window;
   * the content view must already be set.
   */
  public EditProfileActivity_ViewBinding(EditProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditProfileActivity_ViewBinding(final EditProfileActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the field when the id is missing or the view
    // has another type, instead of leaving the field null.
    target.etCity = Utils.findRequiredViewAsType(source, R.id.et_city, "field 'etCity'", EditText.class);
    target.llCity = Utils.findRequiredViewAsType(source, R.id.ll_city, "field 'llCity'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_backbtn, "field 'ivBackbtn' and method 'onClick'");
    target.ivBackbtn = Utils.castView(view, R.id.iv_backbtn, "field 'ivBackbtn'", ImageView.class);
    ivBackbtnView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the main thread moves on
    // from the first, so a quick double tap on back or submit runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTitlename = Utils.findRequiredViewAsType(source, R.id.tv_titlename, "field 'tvTitlename'", TextView.class);
    target.toolbarcommon = Utils.findRequiredViewAsType(source, R.id.toolbarcommon, "field 'toolbarcommon'", Toolbar.class);
    target.vView = Utils.findRequiredView(source, R.id.v_view, "field 'vView'");
    target.etFtname = Utils.findRequiredViewAsType(source, R.id.et_ftname, "field 'etFtname'", EditText.class);
    target.llFtname = Utils.findRequiredViewAsType(source, R.id.ll_ftname, "field 'llFtname'", LinearLayout.class);
    target.etLastName = Utils.findRequiredViewAsType(source, R.id.et_lastName, "field 'etLastName'", EditText.class);
    target.llLastname = Utils.findRequiredViewAsType(source, R.id.ll_lastname, "field 'llLastname'", LinearLayout.class);
    target.countryCode = Utils.findRequiredViewAsType(source, R.id.country_code, "field 'countryCode'", CountryCodePicker.class);
    target.etMobilenumber = Utils.findRequiredViewAsType(source, R.id.et_mobilenumber, "field 'etMobilenumber'", EditText.class);
    target.llMobilenumber = Utils.findRequiredViewAsType(source, R.id.ll_mobilenumber, "field 'llMobilenumber'", LinearLayout.class);
    target.etEmailaddress = Utils.findRequiredViewAsType(source, R.id.et_emailaddress, "field 'etEmailaddress'", EditText.class);
    target.llEmailaddress = Utils.findRequiredViewAsType(source, R.id.ll_emailaddress, "field 'llEmailaddress'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivUser, "field 'ivUser' and method 'onClick'");
    target.ivUser = Utils.castView(view, R.id.ivUser, "field 'ivUser'", CircleImageView.class);
    ivUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    EditProfileActivity target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCity = null;
    target.llCity = null;
    target.ivBackbtn = null;
    target.tvTitlename = null;
    target.toolbarcommon = null;
    target.vView = null;
    target.etFtname = null;
    target.llFtname = null;
    target.etLastName = null;
    target.llLastname = null;
    target.countryCode = null;
    target.etMobilenumber = null;
    target.llMobilenumber = null;
    target.etEmailaddress = null;
    target.llEmailaddress = null;
    target.tv_submit = null;
    target.ivUser = null;

    // Removing the listeners means the views no longer hold references back to the activity.
    ivBackbtnView.setOnClickListener(null);
    ivBackbtnView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    ivUserView.setOnClickListener(null);
    ivUserView = null;
  }
}
