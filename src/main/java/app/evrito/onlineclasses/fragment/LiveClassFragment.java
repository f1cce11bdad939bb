/*
 * Shows a live class page in a WebView whose URL arrives as the "json_data" argument. onCreateView
 * binds the views, reads the URL and calls setView. setView shows either the web container or the
 * empty layout, configures the WebView and attaches a client that shows the progress bar while a
 * page loads. It then loads the URL whether or not the URL is empty.
 */
package app.evrito.onlineclasses.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.evrito.onlineclasses.R;
import app.evrito.onlineclasses.activity.BaseHomeActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

public class LiveClassFragment extends Fragment {


    private Unbinder unbinder;

    private LinearLayoutManager linearLayoutManager;

    private Activity mActivity;

    View view;
    BaseHomeActivity baseHomeActivity;
    @BindView(R.id.webView)
    WebView htmlWebView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.rl_live_class)
    RelativeLayout rlLiveClass;
    @BindView(R.id.txt_no_class)
    TextView txtNoClass;
    @BindView(R.id.txt_no_classsfa)
    TextView txtNoClasssfa;
    @BindView(R.id.rl_empty)
    LinearLayout rlEmpty;

    /**
     * Starts empty, so a fragment created without arguments shows the empty layout.
     */
    String liveVideoUrl = "";


    public LiveClassFragment() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.live_class_fragment, container, false);
        ButterKnife.bind(this, view);
        this.unbinder = ButterKnife.bind(this, view);
        mActivity = getActivity();
        baseHomeActivity = (BaseHomeActivity) getActivity();

        if(getArguments()!= null){
            liveVideoUrl = getArguments().getString("json_data");
        }
        setView();

        return view;
    }

    private void setView() {
        // A null or empty URL selects the empty layout; any other text is loaded as given.
        if(liveVideoUrl == null || liveVideoUrl.equalsIgnoreCase("")){
            rlLiveClass.setVisibility(View.GONE);
            rlEmpty.setVisibility(View.VISIBLE);
            if(progressBar!= null){
                progressBar.setVisibility(View.GONE);
            }

        }else{
            rlLiveClass.setVisibility(View.VISIBLE);
            rlEmpty.setVisibility(View.GONE);
            if(progressBar!= null){
                progressBar.setVisibility(View.VISIBLE);
            }
        }
        WebSettings settings = htmlWebView.getSettings();
        // JavaScript is on, and overview mode with a wide viewport makes the page fit the screen
        // width.
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(false);

        htmlWebView.setWebViewClient(new WebViewClient() {



            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The WebView's error text is shown as a short toast.
                Toast.makeText(getActivity(), description, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // After onDestroyView, unbind has set progressBar to null while the WebView may
                // still report page events, so both callbacks check for null first.
                if(progressBar!= null){
                    progressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if(progressBar!= null){
                    progressBar.setVisibility(View.GONE);
                }
                if(htmlWebView != null) htmlWebView.setVisibility(View.VISIBLE);
            }
        });
        // Runs in both branches, so an empty URL is still passed to the WebView behind the hidden
        // container.
        htmlWebView.loadUrl(liveVideoUrl);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
