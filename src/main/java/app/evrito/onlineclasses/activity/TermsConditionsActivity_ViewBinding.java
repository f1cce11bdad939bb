/*
 * Connects TermsConditionsActivity's fields to the back button, title, toolbar, WebView and
 * progress bar found by id under a root view. Back-button clicks are sent to the activity's
 * onClick. Without a root, the window decor view is used. unbind clears every field and the
 * listener, and throws if called twice.
 */
package app.evrito.onlineclasses.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.evrito.onlineclasses.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TermsConditionsActivity_ViewBinding implements Unbinder {
  private TermsConditionsActivity target;

  private View ivBackbtnView;

  public TermsConditionsActivity_ViewBinding(TermsConditionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TermsConditionsActivity_ViewBinding(final TermsConditionsActivity target, View source) {
    this.target = target;

    // The back button is looked up once and used for both the field and the listener. A missing id
    // throws, with the quoted field and method names in the message.
    View view = Utils.findRequiredView(source, R.id.iv_backbtn, "field 'ivBackbtn' and method 'onClick'");
    target.ivBackbtn = Utils.castView(view, R.id.iv_backbtn, "field 'ivBackbtn'", ImageView.class);
    // Held only so unbind can remove the listener.
    ivBackbtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitlename = Utils.findRequiredViewAsType(source, R.id.tv_titlename, "field 'tvTitlename'", TextView.class);
    target.toolbarcommon = Utils.findRequiredViewAsType(source, R.id.toolbarcommon, "field 'toolbarcommon'", Toolbar.class);
    target.htmlWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'htmlWebView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    TermsConditionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackbtn = null;
    target.tvTitlename = null;
    target.toolbarcommon = null;
    target.htmlWebView = null;
    target.progressBar = null;

    // The listener is cleared through the kept view, because the activity's field has already been
    // nulled above.
    ivBackbtnView.setOnClickListener(null);
    ivBackbtnView = null;
  }
}
