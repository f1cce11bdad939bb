/*
 * Shows one submitted exam's marksheet: it reads the exam and student details passed in the
 * Intent, asks the server for that exam's result, and fills the screen from the reply. onCreate
 * sends the request only when an exam id was passed. onSuccess parses the reply into detailsModel,
 * fills the text fields through setView and prepares the copy list through setupAdapter.
 * detailsModel is shared with onClick, which reveals the copy list when the user taps the see-copy
 * button. DateView and TimeView turn the passed date-time string into separate date and time
 * labels.
 */
package app.evrito.onlineclasses.activity;

import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.evrito.onlineclasses.R;
import app.evrito.onlineclasses.adapter.CopyResultExamTestAdapter;
import app.evrito.onlineclasses.apirequest.ApiClass;
import app.evrito.onlineclasses.apirequest.BaseRequestData;
import app.evrito.onlineclasses.apirequest.Constant;
import app.evrito.onlineclasses.apirequest.Common;
import app.evrito.onlineclasses.apirequest.RequestedServiceDataModel;
import app.evrito.onlineclasses.apirequest.ResponseDelegate;
import app.evrito.onlineclasses.model.DataBean;
import app.evrito.onlineclasses.model.ExamDetailsModel;
import app.evrito.onlineclasses.utils.AlertDialogUtil;
import app.evrito.onlineclasses.utils.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ExamResultDetailsActivity extends AppCompatActivity implements ResponseDelegate {

    @BindView(R.id.iv_backbtn)
    ImageView ivBackbtn;
    @BindView(R.id.tv_titlename)
    TextView tvTitlename;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_roll_no)
    TextView tvRollNo;
    @BindView(R.id.tv_exam_name)
    TextView tvExamName;
    @BindView(R.id.tv_class_name)
    TextView tvClassName;
    @BindView(R.id.tv_subject_name)
    TextView tvSubjectName;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_total_marks)
    TextView tvTotalMarks;
    @BindView(R.id.tv_obtainten_marks)
    TextView tvObtaintenMarks;
    @BindView(R.id.tv_percentage)
    TextView tvPercentage;
    @BindView(R.id.tv_div)
    TextView tvDiv;
    @BindView(R.id.rl_exam_result)
    RecyclerView rlExamResult;
    @BindView(R.id.bannerAds)
    AdView bannerAds;
    @BindView(R.id.main_content)
    LinearLayout main_content;
    @BindView(R.id.tv_see_copy_result)
    TextView tvSeeCopyResult;


    /**
     * Built anew on each result request, with this activity as both context and callback, so
     * replies arrive in onSuccess, onFailure or onNoNetwork.
     */
    private RequestedServiceDataModel requestedServiceDataModel;
    /**
     * The stored user record, parsed from the "userData" preference in onCreate; setView reads
     * only its user id, which it shows as the roll number.
     */
    private DataBean dataBean;
    private String android_id = "";

    /**
     * Set in onSuccess and read again in onClick; it stays null until a reply has been parsed.
     */
    private ExamDetailsModel detailsModel;
    /**
     * Filled from Intent extras in onCreate and shown unchanged by setView; only examSubId is sent
     * to the server. They start as empty strings so the fields hold a value even when no "exam_id"
     * extra was passed.
     */
    private String examSubId="", name="", examName="", className="", subjectName="", dateTime="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_details);
        ButterKnife.bind(this);
        // FLAG_SECURE blocks screenshots and screen recording of the marksheet, and keeps it from
        // showing on non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        AdView mAdView = new AdView(ExamResultDetailsActivity.this);
        mAdView.setAdSize(AdSize.FULL_BANNER);
        mAdView.setAdUnitId(getString(R.string.banner));
        Common.loadAds(bannerAds, ExamResultDetailsActivity.this, android_id);
        dataBean = new Gson().fromJson(Common.getPreferences(ExamResultDetailsActivity.this, "userData"), DataBean.class);
        // The request is sent only when an "exam_id" extra is present; without it the layout is
        // shown with nothing loaded.
        if (getIntent().hasExtra("exam_id")){
            examSubId = getIntent().getStringExtra("exam_id");
            name = getIntent().getStringExtra("name");
            examName = getIntent().getStringExtra("exam_name");
            className = getIntent().getStringExtra("class_name");
            subjectName = getIntent().getStringExtra("subject_name");
            dateTime = getIntent().getStringExtra("date_time");
            getExamResult();
        }
        setTolbar();
    }

    private void setTolbar() {
        tvTitlename.setText("Marksheet");
    }

    private void getExamResult() {
        requestedServiceDataModel = new RequestedServiceDataModel(this, this);
        BaseRequestData baseRequestData = new BaseRequestData();
        // The tag is returned with the reply, and onSuccess uses it to tell this request apart
        // from others.
        baseRequestData.setTag(117);
        baseRequestData.setServiceType(Constant.SERVICE_TYPE_POST);
        // The server looks up the result by the submitted-exam id taken from the "exam_id" extra.
        requestedServiceDataModel.putQurry(ApiClass.EXAM_SUBMITED_ID, examSubId);
        baseRequestData.setApiType("fetchExamByExamId");
        requestedServiceDataModel.setBaseRequestData(baseRequestData);
        requestedServiceDataModel.execute();
    }

    @OnClick({R.id.iv_backbtn, R.id.tv_see_copy_result})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_backbtn:
                finish();
                break;
            case R.id.tv_see_copy_result:
                // The button only acts when the reply contained at least one copy entry; otherwise
                // the tap does nothing and the list stays hidden.
                if (detailsModel.getData().getCopyDetails().size()>0){
                    tvSeeCopyResult.setVisibility(View.GONE);
                    rlExamResult.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(String result, String message, BaseRequestData baseRequestData) {
        // Only replies tagged 117 by getExamResult are handled here.
        if (baseRequestData.getTag() == 117) {
            try {
                Gson gson = new Gson();
                detailsModel = gson.fromJson(result, ExamDetailsModel.class);
                // The server's own status_code is checked as well, because a reply can succeed at
                // the network level and still carry a failure code; in that case the server
                // message is shown instead.
                if (detailsModel.getStatus_code() == 200) {
                    try {
                        // The main content and the see-copy button become visible only once a
                        // status-200 reply has been parsed.
                        main_content.setVisibility(View.VISIBLE);
                        tvSeeCopyResult.setVisibility(View.VISIBLE);
                        setView(detailsModel.getData().getResultDetails());
                        setupAdapter(detailsModel.getData().getCopyDetails());
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }


                } else {
                    Utils.showInfoMsg(this, message);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fills the marksheet from the first result entry and the values taken from the Intent.
     * Everything runs in one try block, so if the marks cannot be parsed as numbers, the fields
     * already set keep their text and the percentage and division stay empty.
     */
    private void setView(List<ExamDetailsModel.DataBean.ResultDetailsBean> resultDetails) {
        try {
            tvName.setText(name);
            // The roll number shown is the logged-in user's id from the stored preferences, not a
            // value from the reply.
            tvRollNo.setText(dataBean.getUser_id());
            tvExamName.setText(examName);
            tvClassName.setText(className);
            tvSubjectName.setText(subjectName);
            tvDate.setText(DateView(dateTime));
            tvTime.setText(TimeView(dateTime));
            // Only the first element of resultDetails is used; an empty list throws here and the
            // catch below leaves the mark fields empty.
            tvTotalMarks.setText(resultDetails.get(0).getQuestionsTotal()+" Marks");
            tvObtaintenMarks.setText(resultDetails.get(0).getAnswerTotal()+" Marks");
            double total = Double.parseDouble(resultDetails.get(0).getQuestionsTotal());
            double obtain = Double.parseDouble(resultDetails.get(0).getAnswerTotal());
            // The percentage is obtained marks over total marks times 100, without rounding: a
            // total of "50" and an obtained mark of "30" give 60.0, shown as "Percentage : 60.0%".
            double percentage = (obtain/total)*100;
            tvPercentage.setText("Percentage : "+percentage+"%");
            // The thresholds are checked from highest to lowest, so each band covers its lower
            // bound: 60 and above is First, 48 to under 60 Second, 33 to under 48 Third, below 33
            // Fail. For example, 47.9 gives Third Division.
            if (percentage>=60){
                tvDiv.setText("First Division");
            } else if (percentage>=48){
                tvDiv.setText("Second Division");
            }
            else if (percentage>=33){
                tvDiv.setText("Third Division");
            }
            else {
                tvDiv.setText("Fail (Try Again)");
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * The list is filled but always left hidden here; onClick shows it when the user taps the
     * see-copy button. An empty list leaves the RecyclerView with no adapter.
     */
    private void setupAdapter(List<ExamDetailsModel.DataBean.CopyDetailsBean> copyDetails) {
        if (copyDetails.size()>0){
            rlExamResult.setVisibility(View.GONE);
            CopyResultExamTestAdapter resultAdapter = new CopyResultExamTestAdapter(ExamResultDetailsActivity.this, copyDetails);
            rlExamResult.setHasFixedSize(true);
            rlExamResult.setLayoutManager(new LinearLayoutManager(ExamResultDetailsActivity.this));
            rlExamResult.setAdapter(resultAdapter);
        }else {
            rlExamResult.setVisibility(View.GONE);
        }
    }

    /**
     * Reformats a "yyyy-MM-dd HH:mm:ss" string to a day, short month name and year such as "05
     * Mar, 2021". It returns null when the input does not match the pattern, because spf keeps its
     * initial value.
     */
    public String DateView(String date) {
        String spf = null;

        SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat output = new SimpleDateFormat("dd MMM, yyyy");
        Date d = null;
        try {
            d = input.parse(date);
            spf = output.format(d);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return spf;
    }

    /**
     * Uses the same input pattern as DateView but outputs only the 12-hour time with AM/PM, so "…
     * 14:30:00" becomes "02:30 PM". It returns null on a ParseException.
     */
    public String TimeView(String date) {
        String spf = null;

        SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat output = new SimpleDateFormat("hh:mm a");
        Date d = null;
        try {
            d = input.parse(date);
            spf = output.format(d);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return spf;
    }

    @Override
    public void onNoNetwork(String message, BaseRequestData baseRequestData) {

    }

    /**
     * Any failed request shows the server message in a dialog with the standard alert title.
     */
    @Override
    public void onFailure(String error, String message, BaseRequestData baseRequestData) {
        try {
            AlertDialogUtil.showCustomDialogApiResult(ExamResultDetailsActivity.this, getString(R.string.alert_title_message), message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
