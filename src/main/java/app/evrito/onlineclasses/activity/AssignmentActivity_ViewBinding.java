/*
 * Wires AssignmentActivity's views into its fields and routes back-icon clicks to its onClick.
 * unbind undoes both and may run only once.
 */
package app.evrito.onlineclasses.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import app.evrito.onlineclasses.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AssignmentActivity_ViewBinding implements Unbinder
{
  private AssignmentActivity target;

  private View ivBackbtnView;

  @UiThread
  public AssignmentActivity_ViewBinding(AssignmentActivity target)
  {
    // Uses the window's decor view as the root to search, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssignmentActivity_ViewBinding(final AssignmentActivity target, View source)
  {
    this.target = target;

    View view;
    // Throws with this description if the layout lacks the id. The same view is kept so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_backbtn, "field 'ivBackbtn' and method 'onClick'");
    target.ivBackbtn = Utils.castView(view, R.id.iv_backbtn, "field 'ivBackbtn'", ImageView.class);
    ivBackbtnView = view;
    // ButterKnife's debouncing listener ignores repeat clicks until a posted reset runs on the
    // main thread, so one tap cannot call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
    target.tvTitlename = Utils.findRequiredViewAsType(source, R.id.tv_titlename, "field 'tvTitlename'", TextView.class);
    target.toolbarcommon = Utils.findRequiredViewAsType(source, R.id.toolbarcommon, "field 'toolbarcommon'", Toolbar.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webview'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    AssignmentActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackbtn = null;
    target.tvTitlename = null;
    target.toolbarcommon = null;
    target.webview = null;
    target.progressBar = null;

    // Detaching the listener drops the reference this view held to the activity.
    ivBackbtnView.setOnClickListener(null);
    ivBackbtnView = null;
  }
}
