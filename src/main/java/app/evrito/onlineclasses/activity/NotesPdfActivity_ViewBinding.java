/*
 * Connects NotesPdfActivity's annotated fields to the views of its layout and sends back-button
 * taps to its onClick. The constructor resolves each id under a root view and fails with a message
 * naming the field when a required view is missing. unbind reverses this by nulling every bound
 * field and removing the click listener. A binding serves a single target, and calling unbind
 * twice throws.
 */
package app.evrito.onlineclasses.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.evrito.onlineclasses.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NotesPdfActivity_ViewBinding implements Unbinder {
  private NotesPdfActivity target;

  private View ivBackbtnView;

  public NotesPdfActivity_ViewBinding(NotesPdfActivity target) {
    // The decor view is the root, so lookups cover the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  public NotesPdfActivity_ViewBinding(final NotesPdfActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_backbtn, "field 'ivBackbtn' and method 'onClick'");
    // castView fails, using the given description, if the found view is not an ImageView.
    target.ivBackbtn = Utils.castView(view, R.id.iv_backbtn, "field 'ivBackbtn'", ImageView.class);
    ivBackbtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Each lookup below both finds and type-checks its view, and throws if either step fails.
    target.tvTitlename = Utils.findRequiredViewAsType(source, R.id.tv_titlename, "field 'tvTitlename'", TextView.class);
    target.toolbarcommon = Utils.findRequiredViewAsType(source, R.id.toolbarcommon, "field 'toolbarcommon'", Toolbar.class);
    target.htmlWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'htmlWebView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.rlLiveClass = Utils.findRequiredViewAsType(source, R.id.rl_live_class, "field 'rlLiveClass'", RelativeLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NotesPdfActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind hit the exception above.
    this.target = null;

    target.ivBackbtn = null;
    target.tvTitlename = null;
    target.toolbarcommon = null;
    target.htmlWebView = null;
    target.progressBar = null;
    target.rlLiveClass = null;
    target.llEmpty = null;

    // The listener is detached through the stored view, because the target's ivBackbtn reference
    // was already cleared above.
    ivBackbtnView.setOnClickListener(null);
    ivBackbtnView = null;
  }
}
