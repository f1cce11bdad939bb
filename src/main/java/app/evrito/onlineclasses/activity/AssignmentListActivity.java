/*
 * Lists the assignments for one class and subject and opens a chosen one in AssignmentActivity.
 * onCreate reads the ids from the intent and starts a POST request tagged 118. The activity passes
 * itself to the request and handles the reply in its ResponseDelegate methods: a 200 status fills
 * the RecyclerView, and anything else shows an alert. A pull to refresh clears the held data and
 * repeats the same request. mData is the state shared between the reply handler, item taps and
 * refresh.
 */
package app.evrito.onlineclasses.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.evrito.onlineclasses.R;
import app.evrito.onlineclasses.adapter.AssignmentListAdapter;
import app.evrito.onlineclasses.apirequest.ApiClass;
import app.evrito.onlineclasses.apirequest.BaseRequestData;
import app.evrito.onlineclasses.apirequest.Constant;
import app.evrito.onlineclasses.apirequest.Common;
import app.evrito.onlineclasses.apirequest.RequestedServiceDataModel;
import app.evrito.onlineclasses.apirequest.ResponseDelegate;
import app.evrito.onlineclasses.model.AssignmentModel;
import app.evrito.onlineclasses.utils.AlertDialogUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

public class AssignmentListActivity extends AppCompatActivity implements ResponseDelegate,
        SwipeRefreshLayout.OnRefreshListener, AssignmentListAdapter.onClickItem {
    /**
     * Banner bound from the layout and filled by Common.loadAds in onCreate, together with the
     * device's ANDROID_ID.
     */
    @BindView(R.id.bannerAds)
    AdView bannerAds;
    @BindView(R.id.v_view)
    View vView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.iv_backbtn)
    ImageView ivBackbtn;
    @BindView(R.id.tv_titlename)
    TextView tvTitlename;
    @BindView(R.id.rl_chapter)
    RecyclerView rlChapter;
    private RequestedServiceDataModel requestedServiceDataModel;
    private BaseRequestData baseRequestData;
    /**
     * Last parsed reply. Item taps index into its data list, so it has to match what the adapter
     * shows.
     */
    private AssignmentModel mData;
    private int pageNo = 1;
    /**
     * Both ids stay empty strings when the intent carries no class_id, and are then sent as empty
     * values.
     */
    private String classId = "";
    private String subjectId = "";
    private String android_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_wise);
        ButterKnife.bind(this);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Blocks screenshots and screen recording of this screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        android_id = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.FULL_BANNER);
        adView.setAdUnitId(this.getString(R.string.banner));
        Common.loadAds(bannerAds, this, android_id);
        if (getIntent().hasExtra("class_id")) {
            classId = getIntent().getStringExtra("class_id");
            subjectId = getIntent().getStringExtra("subject_id");
        }
        // Only sends the request; the list fills after the reply arrives.
        getAssignmentList();
        setTolbar();
    }


    private void setTolbar() {
        tvTitlename.setText("Assignment List ");
    }

    private void getAssignmentList() {
        requestedServiceDataModel = new RequestedServiceDataModel(AssignmentListActivity.this, AssignmentListActivity.this);
        baseRequestData = new BaseRequestData();
        // Tag 118 lets onSuccess recognise the reply to this request.
        baseRequestData.setTag(118);
        baseRequestData.setServiceType(Constant.SERVICE_TYPE_POST);
        requestedServiceDataModel.putQurry(ApiClass.CLASS_ID, classId);
        requestedServiceDataModel.putQurry(ApiClass.SUBJECT_ID, subjectId);
        baseRequestData.setApiType(ApiClass.getmApiClass().getAssignmentData);
        requestedServiceDataModel.setBaseRequestData(baseRequestData);
        // The refresh spinner is stopped as the request is sent, not when its reply arrives.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        requestedServiceDataModel.execute();
    }

    /**
     * Builds a new adapter over mData's list on each successful reply, replacing the previous one,
     * with this activity as its click handler and a vertical linear layout.
     */
    private void setupAdapter(List<AssignmentModel.DataBean> dataBeans) {
        AssignmentListAdapter adapter = new AssignmentListAdapter(this, AssignmentListActivity.this, mData.getData());
        rlChapter.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rlChapter.setLayoutManager(layoutManager);
        rlChapter.setAdapter(adapter);

    }

    @OnClick({R.id.iv_backbtn})
    public void onClick(View v) {
        // Only the back icon is bound to this handler; it closes the list.
        switch (v.getId()) {
            case R.id.iv_backbtn:
                finish();
                break;
        }

    }

    @Override
    public void onNoNetwork(String tag, BaseRequestData baseRequestData) {

    }

    @Override
    public void onSuccess(String response, String message, BaseRequestData baseRequestData) {
        // Replies carrying any other tag are ignored.
        if (baseRequestData.getTag() == 118) {
            try {
                // Gson returns null for an empty body. The exception that follows, like one from
                // malformed JSON, is only printed, and no alert is shown.
                mData = new Gson().fromJson(response, AssignmentModel.class);
                if (mData.getStatus_code() == 200) {
                    setupAdapter(mData.getData());
                } else {
                    AlertDialogUtil.showCustomDialogApiResult(AssignmentListActivity.this, getString(R.string.alert_title_message), message);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(String response, String message, BaseRequestData baseRequestData) {
        try {
            // The failure body should be JSON with a "messages" field, otherwise the generic error
            // text is shown.
            JSONObject json = new JSONObject(response);
            String alert_message = json.getString("messages");
            AlertDialogUtil.showCustomDialogApiResult(AssignmentListActivity.this, getString(R.string.alert_title_message), alert_message);

        } catch (Exception e) {
            e.printStackTrace();
            AlertDialogUtil.showCustomDialogApiResult(AssignmentListActivity.this, getString(R.string.alert_title_message), getString(R.string.something_went_wrong));
        }
    }


    /**
     * pos is the adapter position, used as an index into mData's list. The item's path becomes the
     * "assignment_file" extra that AssignmentActivity appends to its server prefix.
     */
    @Override
    public void onItemClick(int pos) {
        // A tap while a refresh has cleared mData, or after a reply without data, is ignored.
        if (mData == null || mData.getData() == null) {
            return;
        }
        Intent intent = new Intent(AssignmentListActivity.this, AssignmentActivity.class);
        intent.putExtra("assignment_file", mData.getData().get(pos).getPath());
        startActivity(intent);
    }

    @Override
    public void onRefresh() {

        pageNo = 1;
        // mData is cleared until the reply arrives; onItemClick ignores a tap until then.
        mData = null;
        // Repeats the request with the same class and subject ids.
        getAssignmentList();

    }
}
