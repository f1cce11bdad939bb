/*
 * Connects ChangePasswordActivity's annotated fields and click handler to its layout. The
 * constructor finds each view by id under the source view, casts it to the field's type and
 * assigns it to the activity, and gives the five clickable views a debouncing listener that
 * forwards to target.onClick. unbind undoes this by nulling the activity's view fields and
 * detaching the listeners, and may be called only once.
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

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  /**
   * Kept only so unbind can remove the click listeners from these views.
   */
  private View ivBackbtnView;

  private View ivPasswordhideView;

  private View ivPasswordhideNewView;

  private View ivPasswordhideConfirmView;

  private View tvSubmitView;

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // With no source view given, lookups search the window's decor view, which holds the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field and method so the error says which binding failed.
    view = Utils.findRequiredView(source, R.id.iv_backbtn, "field 'ivBackbtn' and method 'onClick'");
    target.ivBackbtn = Utils.castView(view, R.id.iv_backbtn, "field 'ivBackbtn'", ImageView.class);
    ivBackbtnView = view;
    // ButterKnife's debouncing listener ignores a click that arrives while a previous one is still
    // being dispatched, then calls doClick, which hands the view to the activity's switch on view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without click handlers are looked up and cast in one step and need no extra reference
    // here.
    target.tvTitlename = Utils.findRequiredViewAsType(source, R.id.tv_titlename, "field 'tvTitlename'", TextView.class);
    target.toolbarcommon = Utils.findRequiredViewAsType(source, R.id.toolbarcommon, "field 'toolbarcommon'", Toolbar.class);
    target.vView = Utils.findRequiredView(source, R.id.v_view, "field 'vView'");
    target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'etOldPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_passwordhide, "field 'ivPasswordhide' and method 'onClick'");
    target.ivPasswordhide = Utils.castView(view, R.id.iv_passwordhide, "field 'ivPasswordhide'", ImageView.class);
    ivPasswordhideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llOldPassword = Utils.findRequiredViewAsType(source, R.id.ll_old_password, "field 'llOldPassword'", LinearLayout.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_passwordhide_new, "field 'ivPasswordhideNew' and method 'onClick'");
    target.ivPasswordhideNew = Utils.castView(view, R.id.iv_passwordhide_new, "field 'ivPasswordhideNew'", ImageView.class);
    ivPasswordhideNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llNewPassword = Utils.findRequiredViewAsType(source, R.id.ll_new_password, "field 'llNewPassword'", LinearLayout.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'etConfirmPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_passwordhide_confirm, "field 'ivPasswordhideConfirm' and method 'onClick'");
    target.ivPasswordhideConfirm = Utils.castView(view, R.id.iv_passwordhide_confirm, "field 'ivPasswordhideConfirm'", ImageView.class);
    ivPasswordhideConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llConfirmPassword = Utils.findRequiredViewAsType(source, R.id.ll_confirm_password, "field 'llConfirmPassword'", LinearLayout.class);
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

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // Clearing target first makes a second unbind fail with this exception instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackbtn = null;
    target.tvTitlename = null;
    target.toolbarcommon = null;
    target.vView = null;
    target.etOldPassword = null;
    target.ivPasswordhide = null;
    target.llOldPassword = null;
    target.etNewPassword = null;
    target.ivPasswordhideNew = null;
    target.llNewPassword = null;
    target.etConfirmPassword = null;
    target.ivPasswordhideConfirm = null;
    target.llConfirmPassword = null;
    target.tvSubmit = null;

    // Detaching the listeners stops the views from keeping the activity reachable through the
    // anonymous listener classes after unbind.
    ivBackbtnView.setOnClickListener(null);
    ivBackbtnView = null;
    ivPasswordhideView.setOnClickListener(null);
    ivPasswordhideView = null;
    ivPasswordhideNewView.setOnClickListener(null);
    ivPasswordhideNewView = null;
    ivPasswordhideConfirmView.setOnClickListener(null);
    ivPasswordhideConfirmView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
