/*
 * Shows a notes document named by the "notes_url" intent extra inside a WebView. onCreate turns
 * the extra into a full document address on the notes host and passes it as the url parameter of a
 * hosted document viewer. It then loads that viewer through an iframe in a small inline HTML page.
 * The window is marked secure, and the back button closes the screen.
 */
package app.evrito.onlineclasses.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.evrito.onlineclasses.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class NotesPdfActivity extends AppCompatActivity {


    @BindView(R.id.iv_backbtn)
    ImageView ivBackbtn;
    @BindView(R.id.tv_titlename)
    TextView tvTitlename;
    @BindView(R.id.toolbarcommon)
    Toolbar toolbarcommon;
    @BindView(R.id.webView)
    WebView htmlWebView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.rl_live_class)
    RelativeLayout rlLiveClass;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    /**
     * Holds the document's relative path under the notes host.
     */
    String notesURL = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.termsconditionsactivity);
        ButterKnife.bind(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // Without the extra, notesURL stays the empty string rather than null.
        if (getIntent().hasExtra("notes_url")) {
            notesURL = getIntent().getStringExtra("notes_url");
        }
        htmlWebView.setVisibility(View.VISIBLE);

        // notesURL is encoded as a path and the whole document URL as the viewer's url parameter;
        // an empty extra gives just the folder path.
        String pdf = "https://www.notes-host.example/school-management-system/"+Uri.encode(notesURL, "/");
        // Worked example: notesURL "unit 1/a.pdf" becomes
        // ".../school-management-system/unit%201/a.pdf". Encoding that again turns ':' into %3A,
        // '/' into %2F and '%' into %25, so the viewer receives the whole address as one parameter
        // value.
        String viewerUrl = "https://drive.google.com/viewerng/viewer?embedded=true&url=" + Uri.encode(pdf);
       // htmlEncode escapes '&' and the quote characters, so the query separators and any quote in
       // the URL cannot end the single-quoted src attribute early.
       String html = "<iframe src='" + TextUtils.htmlEncode(viewerUrl) + "' width='100%' height='100%' style='border: none;'></iframe>";
        // Scripts must be allowed so the viewer page inside the iframe can run.
        htmlWebView.getSettings().setJavaScriptEnabled(true);
        // The page is passed in as data rather than fetched, so only the iframe's src causes a
        // network load.
        htmlWebView.loadData(html,"text/html", "UTF-8");
        htmlWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                htmlWebView.loadUrl("javascript:(function() { document.querySelector('[role=\"toolbar\"]').remove();})()");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                htmlWebView.loadUrl("javascript:(function() { document.querySelector('[role=\"toolbar\"]').remove();})()");
            }
        });
        htmlWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                view.loadUrl(url);
                // Returning false lets this WebView follow the link itself instead of handing it
                // to another app.
                return false;
            }
        });

    }


    private void setView() {

        tvTitlename.setText(getString(R.string.notes));
        if (!notesURL.equalsIgnoreCase("")) {
            rlLiveClass.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
            if (progressBar != null)
                progressBar.setVisibility(View.VISIBLE);
        } else {
            rlLiveClass.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
            if (progressBar != null)
                progressBar.setVisibility(View.GONE);
        }

        //Loading the PDF document from server

        if (!notesURL.equalsIgnoreCase("")) {


            htmlWebView.getSettings().setJavaScriptEnabled(true);
            htmlWebView.getSettings().setLoadWithOverviewMode(true);
            htmlWebView.getSettings().setUseWideViewPort(true);

            htmlWebView.getSettings().setBuiltInZoomControls(false);
            htmlWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    Toast.makeText(NotesPdfActivity.this, description, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    if (progressBar != null)
                        progressBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    if (progressBar != null)
                        progressBar.setVisibility(View.GONE);

                    if (htmlWebView != null)
                        htmlWebView.setVisibility(View.VISIBLE);

                }

            });

            String pdf = "https://www.notes-host.example/school-management-system/"+Uri.encode(notesURL, "/");

            htmlWebView.loadUrl("https://drive.google.com/viewerng/viewer?embedded=true&url=" + Uri.encode(pdf));
            Log.e("notes_url", notesURL);

        }
    }

    @OnClick(R.id.iv_backbtn)
    public void onClick(View view) {

        // Only the back button is routed here, through the binding's click listener.
        switch (view.getId()) {
            case R.id.iv_backbtn:
                finish();
                break;


        }
    }
}
