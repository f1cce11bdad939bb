/*
 * Adds the signed-in user's exam results list below the class and subject choice. The parent's
 * onCreateView builds and binds the view and starts the meta data request; this class then reads
 * the stored user. Each onResume asks for that user's results. Replies are told apart by tag: 116
 * fills the results list here, and every other tag goes to the parent. A click on a result opens
 * the marksheet with the result's details and the user's full name.
 */
package app.evrito.onlineclasses.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.evrito.onlineclasses.R;
import app.evrito.onlineclasses.activity.ExamResultDetailsActivity;
import app.evrito.onlineclasses.activity.ModelPaperListActivity;
import app.evrito.onlineclasses.adapter.ExamResultAdapter;
import app.evrito.onlineclasses.apirequest.BaseRequestData;
import app.evrito.onlineclasses.apirequest.Constant;
import app.evrito.onlineclasses.apirequest.Common;
import app.evrito.onlineclasses.apirequest.RequestedServiceDataModel;
import app.evrito.onlineclasses.model.DataBean;
import app.evrito.onlineclasses.model.ExamResultModel;
import app.evrito.onlineclasses.utils.Utils;

import butterknife.BindView;

import com.google.gson.Gson;

/**
 * Online exam tab: choose a class and a subject to open its model papers; below, the signed-in
 * user's submitted exams, where a declared result opens its marksheet.
 */
public class TestExamFragment extends ClassSubjectFragment {

    @BindView(R.id.rl_result)
    RecyclerView rlResult;

    /**
     * Parsed from the stored "userData" JSON. It supplies the user_id for the results request and
     * the name passed to the marksheet.
     */
    private DataBean dataBean;
    /**
     * The latest results reply; onResultClick indexes its data with the adapter position.
     */
    private ExamResultModel examResultModel;

    public TestExamFragment() {

    }

    @Override
    int getLayoutId() {
        return R.layout.fragment_test_exam;
    }

    @Override
    Class<? extends Activity> getSubjectActivity() {
        return ModelPaperListActivity.class;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent sets mActivity, which the preferences read below needs, so super must run
        // first.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // getExamResults reads dataBean.getUser_id(), so "userData" must be stored.
        dataBean = new Gson().fromJson(Common.getPreferences(mActivity, "userData"), DataBean.class);
        return rootView;
    }

    /**
     * Runs on every resume, so the list shows an exam submitted on the screens opened from here.
     */
    @Override
    public void onResume() {
        // onResume comes after onCreateView, so dataBean is already set when getExamResults reads
        // it.
        super.onResume();
        getExamResults();
    }

    /**
     * Results request; onSuccess recognises it by tag 116. It runs without the progress dialog,
     * which the meta data request already shows.
     */
    private void getExamResults() {
        RequestedServiceDataModel requestedServiceDataModel = new RequestedServiceDataModel(mActivity, this);
        BaseRequestData baseRequestData = new BaseRequestData();
        baseRequestData.setTag(116);
        baseRequestData.setServiceType(Constant.SERVICE_TYPE_POST);
        // user_id is the only query parameter; each call builds a new request and request data
        // object.
        requestedServiceDataModel.putQurry("user_id", dataBean.getUser_id());
        baseRequestData.setApiType("getExamResults");
        requestedServiceDataModel.setBaseRequestData(baseRequestData);
        requestedServiceDataModel.executeWithoutProgressbar();
    }

    private void setupResultAdapter() {
        rlResult.setLayoutManager(new LinearLayoutManager(mActivity));
        rlResult.setNestedScrollingEnabled(false);
        // Each reply gets a new adapter that replaces the one shown before, so coming back to the
        // tab shows the fresh results.
        rlResult.setAdapter(new ExamResultAdapter(mActivity, this::onResultClick, examResultModel.getData()));
    }

    /**
     * The adapter only makes declared results clickable; the marksheet reads these extras.
     */
    private void onResultClick(int position) {
        ExamResultModel.DataBean result = examResultModel.getData().get(position);
        Intent intent = new Intent(mActivity, ExamResultDetailsActivity.class);
        intent.putExtra("exam_id", result.getExam_submitted_id());
        // For example, fname "A" and lname "B" give "A B".
        intent.putExtra("name", dataBean.getFname() + " " + dataBean.getLname());
        intent.putExtra("exam_name", result.getExam_name());
        intent.putExtra("class_name", result.getClass_name());
        intent.putExtra("subject_name", result.getSubject_name());
        intent.putExtra("date_time", result.getCreated());
        startActivity(intent);
    }

    @Override
    public void onSuccess(String responseBody, String message, BaseRequestData baseRequestData) {
        // Only the results reply is handled here; tag 108 and any other tag go to the parent's
        // handler.
        if (baseRequestData.getTag() == 116) {
            try {
                examResultModel = new Gson().fromJson(responseBody, ExamResultModel.class);
                if (examResultModel.getStatus_code() == 200) {
                    setupResultAdapter();
                } else {
                    Utils.showInfoMsg(mActivity, message);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            super.onSuccess(responseBody, message, baseRequestData);
        }
    }
}
