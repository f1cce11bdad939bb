/*
 * Displays one assignment file in a WebView through Google's document viewer, using the relative
 * path passed in the launching intent. Links followed inside the viewer load in the same WebView.
 * showProgress raises a blocking progress dialog when such a navigation starts, and
 * hideprogressbar removes it when a page finishes. Both helpers are static and work on one dialog
 * field, so they must be called in that order for the dialog to go away.
 */
package app.evrito.onlineclasses.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.evrito.onlineclasses.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class AssignmentActivity extends AppCompatActivity
{Context context;
    /**
     * Relative path from the "assignment_file" extra, which the assignment list sets from the
     * tapped item's path.
     */
    String assignmentFile;
@BindView(R.id.toolbarcommon)
Toolbar toolbarcommon;
@BindView(R.id.tv_titlename)
TextView tvTitlename;
    @BindView(R.id.iv_backbtn)
    ImageView ivBackbtn;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.webView)
    WebView webview;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.termsconditionsactivity);
        // Must follow setContentView, because the binding searches the window's views and throws
        // if this layout lacks a required id.
        ButterKnife.bind(this);
        tvTitlename.setText(getString(R.string.assignment));
        context = this;
        assignmentFile = getIntent().getStringExtra("assignment_file");

        webview.setWebViewClient(new AppWebViewClients());
        startWebviewUrl(assignmentFile);
        Log.e("assignment_file",assignmentFile);

    }
    @OnClick({R.id.iv_backbtn})
  public void onClick(View v)
  {
      switch (v.getId())
      {
          case R.id.iv_backbtn:
              finish();
              break;
      }

  }
    /**
     * The relative path is encoded, appended after a fixed server prefix and handed, encoded, to
     * Google's viewer as its url parameter.
     */
    private void startWebviewUrl(String file_url) {
        // A link tapped in the viewer shows the dialog and loads in this WebView, and any finished
        // page hides it. The initial loadUrl below does not pass through shouldOverrideUrlLoading,
        // so that first load gets no dialog.
        webview.setWebViewClient(new WebViewClient()
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String fileurl) {
                showProgress(AssignmentActivity.this);
                view.loadUrl(fileurl);
                return true;
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                      hideprogressbar();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onLoadResource(WebView view, String url) {
            }

        });
        // In the loadUrl below, a path "docs/a b.pdf" becomes "docs/a%20b.pdf" after the inner
        // encode, which keeps the slashes. The outer encode then turns that space into %2520, and
        // each slash and colon of the full server URL into %2F and %3A.
        webview.getSettings().setJavaScriptEnabled(true);
        // The file is shown through Google's embedded document viewer
        webview.loadUrl("https://drive.google.com/viewerng/viewer?embedded=true&url=" + Uri.encode("https://www.learning-portal.example/school-management-system/"+Uri.encode(file_url, "/")));
    }

    public class AppWebViewClients extends WebViewClient
    {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.e("pageFInished", "url" + url);
        }
    }
    /**
     * Static, so one dialog is shared across all instances; showProgress dismisses a showing one
     * before it makes the next.
     */
    private static Dialog dialog;

    /**
     * Posts the work to the activity's UI thread, so any thread may call it. The dialog has no
     * title and a transparent window, and it ignores back and outside taps, so only
     * hideprogressbar removes it. A finishing activity gets no dialog.
     */
    public static void showProgress(final Activity mcontext) {
        try {
            mcontext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mcontext != null && !mcontext.isFinishing()) {
                        // A dialog from an earlier load still showing is dismissed, not orphaned.
                        hideprogressbar();
                        dialog = new Dialog(mcontext);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setCancelable(false);
                        dialog.setContentView(R.layout.view_progress);
                        if (dialog != null && !dialog.isShowing()) {
                            dialog.show();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the caller's thread, so it should be called on the UI thread, as onPageFinished
     * does. The field is cleared only if the dialog was showing.
     */
    public static void hideprogressbar() {
        try {
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
