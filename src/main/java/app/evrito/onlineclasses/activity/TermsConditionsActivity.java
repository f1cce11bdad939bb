/*
 * Shows the privacy policy web page inside the activity, titled with the privacy_policy string,
 * and closes on the back button. setView turns on JavaScript, fits the page to the screen and
 * hides zoom controls. It then installs a client that toggles the progress bar and toasts load
 * errors, and loads the fixed page address.
 */
package app.evrito.onlineclasses.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.evrito.onlineclasses.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class TermsConditionsActivity extends AppCompatActivity {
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.termsconditionsactivity);
        ButterKnife.bind(this);
        setView();
    }

    private void setView() {
        tvTitlename.setText(getString(R.string.privacy_policy));
        htmlWebView.getSettings().setJavaScriptEnabled(true);
        // Overview mode together with a wide viewport scales the page out to fit the screen width.
        htmlWebView.getSettings().setLoadWithOverviewMode(true);
        htmlWebView.getSettings().setUseWideViewPort(true);
        htmlWebView.getSettings().setBuiltInZoomControls(false);
        // The client is set before loadUrl so the first page's start and finish events reach the
        // progress bar.
        htmlWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Toast.makeText(TermsConditionsActivity.this, description, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }
        });
        htmlWebView.loadUrl("https://www.school-portal.example/school-management-system/documentData/PrivacyPolicy.html");

    }

    @OnClick(R.id.iv_backbtn)
    public void onClick(View view) {
        // Only the back button is wired to this handler, and it closes the activity.
        switch (view.getId()) {
            case R.id.iv_backbtn: {
                finish();
            }
            break;
        }
    }
}
