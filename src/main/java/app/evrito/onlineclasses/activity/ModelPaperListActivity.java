/*
 * Lists the model papers (exams) for one class and subject, and opens the chosen one in the exam
 * screen. onCreate reads the signed-in user from stored preferences and the class and subject ids
 * from the launching intent. getModelPaperList then posts a request whose reply comes back through
 * onSuccess or onFailure. onSuccess parses the reply into modelPaper, which is handed to a new
 * adapter and also kept so onItemClick can turn a tapped position into an exam id. Pull-to-refresh
 * and an "exam_submited" local broadcast both clear modelPaper and repeat the same request, so
 * newly submitted exams show up.
 */
package app.evrito.onlineclasses.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.evrito.onlineclasses.R;
import app.evrito.onlineclasses.adapter.ModelPaperWiseAdapter;
import app.evrito.onlineclasses.apirequest.BaseRequestData;
import app.evrito.onlineclasses.apirequest.Constant;
import app.evrito.onlineclasses.apirequest.Common;
import app.evrito.onlineclasses.apirequest.RequestedServiceDataModel;
import app.evrito.onlineclasses.apirequest.ResponseDelegate;
import app.evrito.onlineclasses.model.DataBean;
import app.evrito.onlineclasses.model.ModelPaperModel;
import app.evrito.onlineclasses.utils.AlertDialogUtil;
import app.evrito.onlineclasses.utils.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;

import java.util.List;

/**
 * Acts as its own request callback, refresh listener and adapter click listener, so the request
 * model and the adapter both call back into this instance.
 */
public class ModelPaperListActivity extends AppCompatActivity implements ResponseDelegate, SwipeRefreshLayout.OnRefreshListener, ModelPaperWiseAdapter.onClickItem {

    @BindView(R.id.iv_backbtn)
    ImageView ivBackbtn;
    @BindView(R.id.tv_titlename)
    TextView tvTitlename;
    @BindView(R.id.toolbarcommon)
    Toolbar toolbarcommon;
    @BindView(R.id.v_view)
    View vView;
    @BindView(R.id.rl_homeClass)
    RecyclerView rlHomeClass;
    @BindView(R.id.txt_hint_msg)
    TextView txtHintMsg;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    String notesURL = "";
    boolean notesStatus = false;
    private BaseRequestData baseRequestData;
    /**
     * Replaced by a new instance on every load, so it only ever holds the latest request.
     */
    private RequestedServiceDataModel requestedServiceDataModel;
    private LocalBroadcastManager localBroadcastManager;
    private DataBean dataBean;
    private String classID = "", subjectID = "";
    private int pageNo = 1;
    /**
     * Holds the last parsed reply whatever its status code; it is null before the first reply and
     * again while a reload is in flight.
     */
    private ModelPaperModel modelPaper;
    private String android_id = "";
    @BindView(R.id.bannerAds)
    AdView bannerAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_wise);
        // Binding must happen before any annotated view field is used, starting with the refresh
        // listener on the next line.
        ButterKnife.bind(this);
        swipeRefreshLayout.setOnRefreshListener(this);
        // FLAG_SECURE keeps the window out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // The device id is only passed on to the banner ad loading below.
        android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        // The stored user supplies the user_id sent with every list request.
        dataBean = new Gson().fromJson(Common.getPreferences(this, "userData"), DataBean.class);
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.FULL_BANNER);
        adView.setAdUnitId(getString(R.string.banner));
        Common.loadAds(bannerAds,this,android_id);
        // The list is requested only when the intent carries class_id; otherwise the screen keeps
        // its layout's initial state. subject_id is read without a check of its own.
        if (getIntent().hasExtra("class_id")) {
            classID = getIntent().getStringExtra("class_id");
            subjectID = getIntent().getStringExtra("subject_id");
            getModelPaperList();
        }

        setTolbar();

        // The receiver registered here is removed in onDestroy through the same manager instance.
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        localBroadcastManager.registerReceiver(listener, new IntentFilter("exam_submited"));
    }

    @Override
    protected void onDestroy() {
        localBroadcastManager.unregisterReceiver(listener);
        super.onDestroy();
    }

    @Override
    public void onNoNetwork(String tag, BaseRequestData baseRequestData) {

    }


    private void setTolbar() {
        tvTitlename.setText("Model Paper");
    }

    private void getModelPaperList() {
        // A new request model is built for each load, with this activity as its callback.
        requestedServiceDataModel = new RequestedServiceDataModel(this, this);
        BaseRequestData baseRequestData = new BaseRequestData();
        // onSuccess checks for this tag to recognise the reply to this request.
        baseRequestData.setTag(105);
        baseRequestData.setServiceType(Constant.SERVICE_TYPE_POST);

        requestedServiceDataModel.putQurry("user_id", dataBean.getUser_id());
        requestedServiceDataModel.putQurry("class_id", classID);
        requestedServiceDataModel.putQurry("subject_id", subjectID);

        baseRequestData.setApiType("getExams");
        requestedServiceDataModel.setBaseRequestData(baseRequestData);


        // The refresh spinner stops as soon as the request is sent, not when the reply arrives.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing())
            swipeRefreshLayout.setRefreshing(false);

        requestedServiceDataModel.execute();
    }


    @Override
    public void onSuccess(String data, String message, BaseRequestData baseRequestData) {
        if (baseRequestData.getTag() == 105) {

            try {

                // A parse failure, a null body or a missing list is caught below and shows the
                // generic error text; the list on screen is left unchanged.
                modelPaper = new Gson().fromJson(data, ModelPaperModel.class);

                // Any status other than 200 shows the server message.
                if (modelPaper.getStatus_code() == 200) {
                    // Both the exam list and the submitted-exam data go to the adapter, which
                    // builds its rows from them.
                    setupAdapter(modelPaper.getData(),modelPaper.getExamSubmittedData());
                } else {
                    Utils.showInfoMsg(this, message);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Utils.showInfoMsg(this, getString(R.string.something_went_wrong));
            }
        }
    }

    private void setupAdapter(List<ModelPaperModel.DataBean> modelPaper,List<ModelPaperModel.ExamSubmittedData> examSubmittedData) {


        // A non-empty list shows the recycler and hides the hint; an empty one does the reverse
        // and shows a fixed message.
        if (modelPaper.size() > 0) {

            rlHomeClass.setVisibility(View.VISIBLE);
            txtHintMsg.setVisibility(View.GONE);


            // Each reply creates a new adapter that replaces the previous one rather than updating
            // it.
            ModelPaperWiseAdapter adapter = new ModelPaperWiseAdapter(this, this, modelPaper,examSubmittedData);
            rlHomeClass.setHasFixedSize(true);
            rlHomeClass.setLayoutManager(new LinearLayoutManager(this));
            rlHomeClass.setAdapter(adapter);

        } else {
            rlHomeClass.setVisibility(View.GONE);
            txtHintMsg.setVisibility(View.VISIBLE);
            txtHintMsg.setText("No Model Paper Available, please choose another subject model");
        }
    }

    @Override
    public void onFailure(String response, String errorMsg, BaseRequestData data) {

        // The dialog shows errorMsg; any exception thrown while showing it is printed and
        // otherwise ignored.
        try {
            AlertDialogUtil.showCustomDialogApiResult(ModelPaperListActivity.this, getString(R.string.alert_title_message), errorMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        // Cleared so the old response is not reused; until the new one arrives onItemClick
        // ignores taps.
        modelPaper = null;
        getModelPaperList();
    }
    private BroadcastReceiver listener = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // The filter given at registration only admits this action. The reload is the same
                // as in onRefresh.
                if (intent.getAction().equalsIgnoreCase("exam_submited")) {
                    pageNo = 1;
                    modelPaper = null;
                    getModelPaperList();
                }
            }
        }
    };
    @OnClick(R.id.iv_backbtn)
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_backbtn:
                finish();
                break;


        }
    }

    @Override
    public void onItemClick(int position) {
        // Taps are ignored until a reply has been parsed, and also when that reply had no data
        // list.
        if (modelPaper == null || modelPaper.getData() == null) {
            return;
        }
        Intent intent = new Intent(this, OnlineExamActivity.class);
        // The position is looked up in modelPaper's data list, which is the list the current
        // adapter was built from whenever the last reply had status 200.
        intent.putExtra("exam_id",modelPaper.getData().get(position).getExam_id());
        startActivity(intent);
    }
}
