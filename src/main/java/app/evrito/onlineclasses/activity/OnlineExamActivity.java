/*
 * Runs a timed online exam: the screen requests the paper for the "exam_id" extra, lists its
 * questions, totals their marks and starts a countdown. While the exam runs, a question can get a
 * camera photo; the activity saves it as a JPEG, uploads it without a progress bar and stores the
 * server's reply on that question. When the user confirms submit or back, or the timer ends,
 * jsonDataPassing collects every question's answer and image into JSON and submitExamPaper posts
 * it. All three requests report back through onSuccess and are told apart by their tags 112, 111
 * and 115.
 */
package app.evrito.onlineclasses.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.evrito.onlineclasses.Dialog.ConfirmationDailoge;
import app.evrito.onlineclasses.Interface.ConfirmationCallBack;
import app.evrito.onlineclasses.R;
import app.evrito.onlineclasses.adapter.ExamTestAdapter;
import app.evrito.onlineclasses.apirequest.ApiClass;
import app.evrito.onlineclasses.apirequest.BaseRequestData;
import app.evrito.onlineclasses.apirequest.Constant;
import app.evrito.onlineclasses.apirequest.Common;
import app.evrito.onlineclasses.apirequest.RequestedServiceDataModel;
import app.evrito.onlineclasses.apirequest.ResponseDelegate;
import app.evrito.onlineclasses.model.DataBean;
import app.evrito.onlineclasses.model.OnlineExamModel;
import app.evrito.onlineclasses.utils.AlertDialogUtil;
import app.evrito.onlineclasses.utils.Permissions;
import app.evrito.onlineclasses.utils.PickerHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OnlineExamActivity extends AppCompatActivity implements ResponseDelegate, ExamTestAdapter.captureImage {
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
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_total_marks)
    TextView tv_total_marks;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.tv_time)
    TextView tvTime;
    private Context context;
    private RequestedServiceDataModel requestedServiceDataModel;
    private OnlineExamModel dataBean;
    private DataBean dataBeanLogin;
    private ExamTestAdapter adapter;
    private String examId = "";
    private int totalMarksCount = 0;
    private Uri mUriSavedImage;
    private PickerHelper pickerHelper;
    private CountDownTimer countDownTimer;
    /**
     * Request code for the camera intent, matched again in onActivityResult.
     */
    static final int Image_Capture = 100;
    private File file;
    /**
     * Question row whose image button was tapped last; submitAnsImage copies it into
     * uploadPositions when an upload starts.
     */
    public int imgPostition;
    /** The question each running image upload belongs to, by its request. */
    private final Map<BaseRequestData, Integer> uploadPositions = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_exam);
        ButterKnife.bind(this);
        context = this;
        // FLAG_SECURE keeps the exam screen out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        pickerHelper = PickerHelper.with(this, this);
        nestedScrollView.setSmoothScrollingEnabled(true);

        // Without an "exam_id" extra no paper is requested, so dataBean stays null and back
        // just closes the screen.
        if (getIntent().hasExtra("exam_id")) {
            examId = getIntent().getStringExtra("exam_id");
            getExamPaper();
        }

        setTolbar();

    }

    /**
     * exam_duration is in milliseconds, and the display updates about once a second. Example:
     * 3,725,000 ms left gives 3725000/3600000 = 1 hour, (3725000/60000)%60 = 2 minutes and
     * (3725000/1000)%60 = 5 seconds, shown as "Time 01:02:05". Hours wrap at 24.
     */
    private void timerEndExam(int exam_duration) {
        // Kept so that onDestroy cancels it: a closed exam is not submitted again.
        countDownTimer = new CountDownTimer(exam_duration, 1000) {

            public void onTick(long millisUntilFinished) {
                NumberFormat f = new DecimalFormat("00");
                long hour = (millisUntilFinished / 3600000) % 24;
                long min = (millisUntilFinished / 60000) % 60;
                long sec = (millisUntilFinished / 1000) % 60;
                tvTime.setText("Time " + f.format(hour) + ":" + f.format(min) + ":" + f.format(sec));
            }

            public void onFinish() {
                tvTime.setText("Exam Time End!");
                // Time running out submits the current answers without asking the user.
                jsonDataPassing();
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * The toolbar back icon is hidden, so the system back button is the only way to leave the
     * screen, and it goes through the submit dialog in onBackPressed.
     */
    private void setTolbar() {
        ivBackbtn.setVisibility(View.GONE);
        tvTitlename.setText("Model Paper");
    }


    /**
     * Tag 112 makes onSuccess parse the reply as an OnlineExamModel and build the question list.
     */
    private void getExamPaper() {
        requestedServiceDataModel = new RequestedServiceDataModel(OnlineExamActivity.this, OnlineExamActivity.this);

        BaseRequestData baseRequestData = new BaseRequestData();
        baseRequestData.setTag(112);
        baseRequestData.setServiceType(Constant.SERVICE_TYPE_POST);
        requestedServiceDataModel.putQurry(ApiClass.EXAM_ID, examId);
        baseRequestData.setApiType("getExamData");
        requestedServiceDataModel.setBaseRequestData(baseRequestData);
        requestedServiceDataModel.execute();

    }

    /**
     * The user id comes from the "userData" JSON in preferences, parsed with Gson. The exam id is
     * read from the first loaded question, not from the examId extra, so this needs at least one
     * question. Each caller meets that: the submit button and the timer appear only for a
     * non-empty paper, and back checks for it first.
     */
    private void submitExamPaper(JSONObject jsonObject) {
        Gson gson = new Gson();
        String userData = Common.getPreferences(OnlineExamActivity.this, "userData");
        dataBeanLogin = gson.fromJson(userData, DataBean.class);
        requestedServiceDataModel = new RequestedServiceDataModel(OnlineExamActivity.this, OnlineExamActivity.this);

        BaseRequestData baseRequestData = new BaseRequestData();
        baseRequestData.setTag(111);
        baseRequestData.setServiceType(Constant.SERVICE_TYPE_POST);
        requestedServiceDataModel.putQurry(ApiClass.USER_ID, dataBeanLogin.getUser_id());
        requestedServiceDataModel.putQurry(ApiClass.EXAM_ID, dataBean.getData().get(0).getExam_id());
        requestedServiceDataModel.putQurry(ApiClass.ANSWERS_JSON, jsonObject.toString());
        baseRequestData.setApiType("submitExam");
        requestedServiceDataModel.setBaseRequestData(baseRequestData);
        requestedServiceDataModel.execute();

    }

    /**
     * Sends the file last set by onCaptureImageResultProfile under tag 115. Keying uploadPositions
     * by this request object lets each reply find its own question, even after imgPostition has
     * changed because of a later tap.
     */
    private void submitAnsImage() {
        requestedServiceDataModel = new RequestedServiceDataModel(OnlineExamActivity.this, OnlineExamActivity.this);

        BaseRequestData baseRequestData = new BaseRequestData();
        baseRequestData.setTag(115);
        baseRequestData.setServiceType(Constant.SERVICE_TYPE_POST);
        if (file != null) {
            requestedServiceDataModel.putFiles(ApiClass.IMAGE, file);
        }
        baseRequestData.setApiType("uploadAnswerImage");
        uploadPositions.put(baseRequestData, imgPostition);
        requestedServiceDataModel.setBaseRequestData(baseRequestData);
        requestedServiceDataModel.executeWithoutProgressbar();

    }

    @Override
    public void onSuccess(String response, String message, BaseRequestData baseRequestData) {
        int tag = baseRequestData.getTag();
        switch (tag) {
            case 112:
                try {
                    Gson gson = new Gson();
                    dataBean = gson.fromJson(response, OnlineExamModel.class);
                    // Any other status code leaves the list empty and the timer not started.
                    if (dataBean.getStatus_code() == 200) {
                        // The adapter and timer are set up before the marks are added, so if a
                        // question_marks value does not parse, the exception skips only the total
                        // label. Example: marks "2", "3" and "5" give a total of 10.
                        setupAdapter(dataBean.getData(), dataBean.getExam_duration());
                        for (int i = 0; i < dataBean.getData().size(); i++) {
                            int queMarks = Integer.parseInt(dataBean.getData().get(i).getQuestion_marks());
                            totalMarksCount = totalMarksCount + queMarks;
                        }
                        String text = "<font color=#9A000D>Total Marks :</font> <font color=#000000>" + totalMarksCount + "</font>";
                        tv_total_marks.setText(Html.fromHtml(text));

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 111:
                try {
                    // Sends a local "exam_submited" broadcast so other screens in the app can
                    // react to the submission before the result dialog appears.
                    Intent intent = new Intent("exam_submited");
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                    AlertDialogUtil.showDialogActivityFinish(this, getString(R.string.alert_title_message), message, "OK");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 115:
                try {
                    // The server message is stored as the answer image reference for the question
                    // that was tapped when this upload started.
                    dataBean.getData().get(uploadPositions.remove(baseRequestData)).setAnswer_image(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * No-network callbacks are ignored, so the screen stays as it was.
     */
    @Override
    public void onNoNetwork(String data, BaseRequestData baseRequestData) {

    }

    /**
     * The submit button and time label are shown, and the countdown started, only when the paper
     * has questions. With an empty list both stay hidden and nothing can be submitted except
     * through back.
     */
    private void setupAdapter(List<OnlineExamModel.DataBean> data, int duration) {

        if (data.size() > 0) {
            tvSubmit.setVisibility(View.VISIBLE);
            tvTime.setVisibility(View.VISIBLE);
            timerEndExam(duration);
        } else {
            tvSubmit.setVisibility(View.GONE);
            tvTime.setVisibility(View.GONE);
        }
        rlHomeClass.setNestedScrollingEnabled(true);
        adapter = new ExamTestAdapter(OnlineExamActivity.this, OnlineExamActivity.this, data);
        rlHomeClass.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(OnlineExamActivity.this);
        rlHomeClass.setLayoutManager(mLayoutManager);
        rlHomeClass.setAdapter(adapter);
    }

    @Override
    public void onFailure(String jsonString, String message, BaseRequestData baseRequestData) {
        try {
            AlertDialogUtil.showCustomDialogApiResult(this, getString(R.string.alert_title_message), message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @OnClick(R.id.tv_submit)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                submitExam();
                break;
        }
    }

    /**
     * Declining does nothing; only onAccept leads on to submission.
     */
    private void submitExam() {
        ConfirmationDailoge dailog = new ConfirmationDailoge(this, "RBSE ONLINE CLASSES", getResources().getString(R.string.are_you_sure_you_want_to_submit_exam), "No", "Yes", new ConfirmationCallBack() {
            @Override
            public void onAccept() {

                jsonDataPassing();
            }

            @Override
            public void onDecline() {

            }
        });
        dailog.show();
    }

    /**
     * Back never leaves the screen directly. Accepting submits the exam, and the activity then
     * closes through the result dialog; with no paper loaded, or no questions, it just closes.
     */
    @Override
    public void onBackPressed() {
        ConfirmationDailoge dailog = new ConfirmationDailoge(this, "RBSE ONLINE CLASSES", getResources().getString(R.string.are_you_sure_you_want_to_submit_exam), "No", "Yes", new ConfirmationCallBack() {
            @Override
            public void onAccept() {
                if (dataBean == null || dataBean.getData() == null || dataBean.getData().isEmpty()) {
                    finish();
                    return;
                }
                jsonDataPassing();
            }

            @Override
            public void onDecline() {

            }
        });
        dailog.show();
    }

    /**
     * Builds {"answer":[{"question_id":..,"answer":..,"answer_image":..}, ...]} in question order.
     * The answer and answer_image values are read from the question objects the adapter was given.
     * A question that fails to serialize is left out, and the rest are still sent.
     */
    private void jsonDataPassing() {

        JSONArray answerList = new JSONArray();
        for (int i = 0; i < dataBean.getData().size(); i++) {

            JSONObject ansJSONObject = new JSONObject();
            try {
                ansJSONObject.put("question_id", dataBean.getData().get(i).getQuestion_id());
                ansJSONObject.put("answer", dataBean.getData().get(i).getAnswer());
                ansJSONObject.put("answer_image", dataBean.getData().get(i).getAnswer_image());
                answerList.put(ansJSONObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        JSONObject answerListMain = new JSONObject();
        try {
            answerListMain.put("answer", answerList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("answerList", answerListMain.toString());
        submitExamPaper(answerListMain);

    }

    @Override
    public void onClickImage(int position) {
        // Without gallery permission the tap is dropped and imgPostition keeps its old value.
        if (Permissions.checkGalleryPermision(this)) {
            imgPostition = position;
            selectImage();
        }

    }

    private void selectImage() {
        final CharSequence[] items = {"Camera", "Cancel"};
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(OnlineExamActivity.this);
        builder.setTitle("Choose Photo");
        builder.setItems(items, (dialog, item) -> {
            // Permission is checked again when an item is picked, so the camera opens only if it
            // is still granted.
            boolean result = Permissions.checkGalleryPermision(OnlineExamActivity.this);
            if (items[item].equals("Camera")) {
                if (result)
                    cameraIntent();

            } else if (items[item].equals("Cancel")) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    private void cameraIntent() {
        Intent i = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(i, Image_Capture);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == Image_Capture) {
                    // the camera returns a thumbnail Bitmap in the "data" extra
                    onCaptureImageResultProfile(data);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The thumbnail is compressed at JPEG quality 100 and written under a timestamped name in
     * external storage. Then file is replaced by the file pickerHelper.saveBitmapToFile returns,
     * and that file is what submitAnsImage uploads.
     */
    private void onCaptureImageResultProfile(Intent data) {

        Bitmap thumbnail = (Bitmap) data.getExtras().get("data");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        thumbnail.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        file = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
        FileOutputStream fo;
        try {
            file.createNewFile();
            fo = new FileOutputStream(file);
            fo.write(bytes.toByteArray());
            fo.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        this.file = pickerHelper.saveBitmapToFile(thumbnail, "profile" + System.currentTimeMillis());
        submitAnsImage();
        try {
            // Guarded because saveBitmapToFile may leave file null, in which case the upload above
            // went out without an image part.
            Log.e("answerImageList", file.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
