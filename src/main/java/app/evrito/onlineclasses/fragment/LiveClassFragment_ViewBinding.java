/*
 * Connects LiveClassFragment's progress bar, WebView, both layouts and both text views to views
 * found by id in the given root view. unbind nulls all six fields and the target.
 */
package app.evrito.onlineclasses.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.evrito.onlineclasses.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LiveClassFragment_ViewBinding implements Unbinder {
  private LiveClassFragment target;

  public LiveClassFragment_ViewBinding(LiveClassFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type, so the layout must
    // contain all six views.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.htmlWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'htmlWebView'", WebView.class);
    target.rlLiveClass = Utils.findRequiredViewAsType(source, R.id.rl_live_class, "field 'rlLiveClass'", RelativeLayout.class);
    target.txtNoClass = Utils.findRequiredViewAsType(source, R.id.txt_no_class, "field 'txtNoClass'", TextView.class);
    target.txtNoClasssfa = Utils.findRequiredViewAsType(source, R.id.txt_no_classsfa, "field 'txtNoClasssfa'", TextView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LiveClassFragment target = this.target;
    // Clearing the target makes a second unbind throw instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.htmlWebView = null;
    target.rlLiveClass = null;
    target.txtNoClass = null;
    target.txtNoClasssfa = null;
    target.rlEmpty = null;
  }
}
