/*
 * Fills InviteActivity's view fields from a view tree and sends taps on the back and invite views
 * to its onClick. It keeps those two views so that unbind can later detach their listeners and
 * clear every field it set.
 */
package app.evrito.onlineclasses.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.evrito.onlineclasses.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InviteActivity_ViewBinding implements Unbinder {
  private InviteActivity target;

  private View ivBackbtnView;

  private View tvInviteView;

  public InviteActivity_ViewBinding(InviteActivity target) {
    // With no source given, the activity's decor view is searched, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public InviteActivity_ViewBinding(final InviteActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_backbtn, "field 'ivBackbtn' and method 'onClick'");
    target.ivBackbtn = Utils.castView(view, R.id.iv_backbtn, "field 'ivBackbtn'", ImageView.class);
    ivBackbtnView = view;
    // The debouncing listener filters rapid repeat taps before calling onClick, which then chooses
    // its action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTitlename = Utils.findRequiredViewAsType(source, R.id.tv_titlename, "field 'tvTitlename'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_invite, "field 'tvInvite' and method 'onClick'");
    target.tvInvite = Utils.castView(view, R.id.tv_invite, "field 'tvInvite'", TextView.class);
    tvInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    InviteActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackbtn = null;
    target.tvTitlename = null;
    target.tvInvite = null;

    // Clearing the listeners drops the references to the activity that these views hold through
    // the click handlers.
    ivBackbtnView.setOnClickListener(null);
    ivBackbtnView = null;
    tvInviteView.setOnClickListener(null);
    tvInviteView = null;
  }
}
