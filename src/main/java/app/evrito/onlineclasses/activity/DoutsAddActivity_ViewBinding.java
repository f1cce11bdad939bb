/*
 * Binds DoutsAddActivity's annotated view fields to the views found by id and routes clicks on the
 * send, back and camera views to its single onClick. unbind undoes both.
 */
package app.evrito.onlineclasses.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.evrito.onlineclasses.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DoutsAddActivity_ViewBinding implements Unbinder {
  private DoutsAddActivity target;

  /**
   * These three references are kept so that unbind can detach the click listeners from the
   * clickable views.
   */
  private View btnReportView;

  private View ivBackbtnView;

  private View imgCameraView;

  public DoutsAddActivity_ViewBinding(DoutsAddActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public DoutsAddActivity_ViewBinding(final DoutsAddActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException, naming the field, when the id is absent or the view has a
    // different type.
    target.imgAnswer = Utils.findRequiredViewAsType(source, R.id.img_answer, "field 'imgAnswer'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_report, "field 'btnReport' and method 'onClick'");
    target.btnReport = Utils.castView(view, R.id.btn_report, "field 'btnReport'", TextView.class);
    btnReportView = view;
    // DebouncingOnClickListener ignores a second tap that arrives before the main thread has
    // re-enabled clicks after the first, so a quick double tap on send is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_backbtn, "field 'ivBackbtn' and method 'onClick'");
    target.ivBackbtn = Utils.castView(view, R.id.iv_backbtn, "field 'ivBackbtn'", ImageView.class);
    ivBackbtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTitlename = Utils.findRequiredViewAsType(source, R.id.tv_titlename, "field 'tvTitlename'", TextView.class);
    target.editComment = Utils.findRequiredViewAsType(source, R.id.et_answer, "field 'editComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_camera, "field 'imgCamera' and method 'onClick'");
    target.imgCamera = Utils.castView(view, R.id.img_camera, "field 'imgCamera'", ImageView.class);
    imgCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DoutsAddActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAnswer = null;
    target.btnReport = null;
    target.ivBackbtn = null;
    target.tvTitlename = null;
    target.editComment = null;
    target.imgCamera = null;

    // The listeners are removed so the views stop holding the activity through the anonymous
    // listener classes.
    btnReportView.setOnClickListener(null);
    btnReportView = null;
    ivBackbtnView.setOnClickListener(null);
    ivBackbtnView = null;
    imgCameraView.setOnClickListener(null);
    imgCameraView = null;
  }
}
