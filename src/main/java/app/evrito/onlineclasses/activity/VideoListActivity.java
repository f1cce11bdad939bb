/*
 * Lists the videos of one chapter fetched from the server and opens a tapped video's link in an
 * outside app. onCreate reads chapter_id and the class, subject and chapter names from the intent,
 * sends the request, then sets the title. The request object calls back into onSuccess or
 * onFailure. onSuccess parses the reply with Gson into mData, which then feeds both the adapter
 * and item clicks. A pull to refresh clears mData and sends the request again.
 */
package app.evrito.onlineclasses.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.evrito.onlineclasses.R;
import app.evrito.onlineclasses.adapter.SubjectWiseAdapter;
import app.evrito.onlineclasses.adapter.VideoWiseAdapter;
import app.evrito.onlineclasses.apirequest.ApiClass;
import app.evrito.onlineclasses.apirequest.BaseRequestData;
import app.evrito.onlineclasses.apirequest.Constant;
import app.evrito.onlineclasses.apirequest.RequestedServiceDataModel;
import app.evrito.onlineclasses.apirequest.ResponseDelegate;
import app.evrito.onlineclasses.model.VideoListModel;
import app.evrito.onlineclasses.utils.AlertDialogUtil;
import app.evrito.onlineclasses.utils.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

public class VideoListActivity extends AppCompatActivity implements ResponseDelegate, SwipeRefreshLayout.OnRefreshListener, VideoWiseAdapter.onClickItem {

    @BindView(R.id.v_view)
    View vView;
    @BindView(R.id.rl_chapter)
    RecyclerView rlChapter;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    private SubjectWiseAdapter gridAdapter;
    private int pageNo = 1;
    @BindView(R.id.iv_backbtn)
    ImageView ivBackbtn;
    @BindView(R.id.tv_titlename)
    TextView tvTitlename;
    private String chapterId = "", subjectName = "", className = "", chapterName = "";
    private RequestedServiceDataModel requestedServiceDataModel;
    private BaseRequestData baseRequestData;
    /**
     * Holds the last parsed reply; item clicks index its data list, so positions match the rows
     * the adapter shows.
     */
    private VideoListModel mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_wise);
        ButterKnife.bind(this);
        swipeRefreshLayout.setOnRefreshListener(this);
        if (getIntent().hasExtra("chapter_id")) {
            chapterId = getIntent().getStringExtra("chapter_id");
            className = getIntent().getStringExtra("class_name");
            subjectName = getIntent().getStringExtra("subject_name");
            chapterName = getIntent().getStringExtra("chapter_name");
        }
        getVideoList();
        setTolbar();
    }

    private void setTolbar() {
        tvTitlename.setText("Class " + className + " - " + subjectName + " - " + chapterName);
    }

    /**
     * Builds a fresh request on each call. Tag 110 lets onSuccess recognise the reply, service
     * type 2 and API name getChapterData are set on the request data, and chapter_id goes in as a
     * query value.
     */
    private void getVideoList() {
        requestedServiceDataModel = new RequestedServiceDataModel(this, this);
        baseRequestData = new BaseRequestData();
        baseRequestData.setTag(110);
        baseRequestData.setServiceType(Constant.SERVICE_TYPE_POST);
        requestedServiceDataModel.putQurry(ApiClass.CHAPTER_ID, chapterId);
        baseRequestData.setApiType("getChapterData");
        requestedServiceDataModel.setBaseRequestData(baseRequestData);
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) { // stop the refresh indicator before sending the request
            swipeRefreshLayout.setRefreshing(false);
        }
        requestedServiceDataModel.execute();

    }

    /**
     * Shows mData's video list one per row. Fixed size is set because item changes do not resize
     * the RecyclerView.
     */
    private void setupAdapter(List<VideoListModel.DataBean> videos) {
        VideoWiseAdapter gridAdapter = new VideoWiseAdapter(VideoListActivity.this, VideoListActivity.this, mData.getData());
        rlChapter.setHasFixedSize(true);
        rlChapter.setLayoutManager(new LinearLayoutManager(this));
        rlChapter.setAdapter(gridAdapter);
    }

    @Override
    public void onNoNetwork(String message, BaseRequestData baseRequestData) {

    }

    @Override
    public void onSuccess(String response, String message, BaseRequestData baseRequestData) {
        // Only replies tagged 110 are handled; any other reply reaching this delegate is ignored.
        if (baseRequestData.getTag() == 110) {
            try {
                // Status code 200 in the reply body fills the list, and any other code shows the
                // message as an info message. Parse errors show the generic error
                // text, and the list stays as it was.
                mData = new Gson().fromJson(response, VideoListModel.class);
                if (mData.getStatus_code() == 200) {
                    setupAdapter(mData.getData());

                } else {
                    Utils.showInfoMsg(this, message);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Utils.showInfoMsg(this, getString(R.string.something_went_wrong));
            }
        }
    }

    @Override
    public void onFailure(String response, String message, BaseRequestData baseRequestData) {
        try {
            // The error body must be a JSON object with a messages string, which is
            // shown in a dialog. If parsing fails or the key is absent, the exception is printed
            // and no dialog appears.
            JSONObject jObjError = new JSONObject(response);
            String strMsg = jObjError.getString("messages");
            AlertDialogUtil.showCustomDialogApiResult(VideoListActivity.this, getString(R.string.alert_title_message), strMsg);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.iv_backbtn)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_backbtn: {
                finish();
            }
            break;
        }
    }

    @Override
    public void onItemClick(int position) {
        // The position indexes mData's list, the one the adapter was built from, and that video's
        // youtube_link becomes the URI. A tap while a refresh has cleared mData is ignored.
        if (mData == null || mData.getData() == null) {
            return;
        }
        watchYoutubeVideo(mData.getData().get(position).getYoutube_link());
    }

    /**
     * Resets pageNo, drops the old reply and requests the list again; getVideoList stops the
     * spinner before sending.
     */
    @Override
    public void onRefresh() {
        pageNo = 1;
        mData = null;
        getVideoList();
    }

    /**
     * Parses the link into a URI and starts an ACTION_VIEW intent for it. If that start throws
     * ActivityNotFoundException, a second start is made with webIntent.
     */
    public void watchYoutubeVideo(String link) {
        Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));

        try {
            startActivity(appIntent);
        } catch (ActivityNotFoundException ex) {
            startActivity(webIntent);
        }
    }
}
