/*
 * Shows the chapters of one class subject in a list and lets the user open a chapter's videos or
 * download and view its notes PDF. The class and subject ids and names arrive as intent extras.
 * getChapterList posts them as a request tagged 109. onSuccess turns the reply into mData and a
 * new ChapterWiseAdapter, whose row and notes taps come back through onItemClick and onItemNotes.
 * Pulling to refresh clears mData and repeats the request. A notes tap shows the shared progress
 * dialog, fetches the PDF with Retrofit into the cache directory and hands its path to PDFView.
 */
package app.evrito.onlineclasses.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.evrito.onlineclasses.R;
import app.evrito.onlineclasses.adapter.ChapterWiseAdapter;
import app.evrito.onlineclasses.adapter.SubjectWiseAdapter;
import app.evrito.onlineclasses.apirequest.ApiClass;
import app.evrito.onlineclasses.apirequest.BaseRequestData;
import app.evrito.onlineclasses.apirequest.Constant;
import app.evrito.onlineclasses.apirequest.Common;
import app.evrito.onlineclasses.apirequest.RequestedServiceDataModel;
import app.evrito.onlineclasses.apirequest.ResponseDelegate;
import app.evrito.onlineclasses.model.ChapterWiseModel;
import app.evrito.onlineclasses.pdfReader.PDFView;
import app.evrito.onlineclasses.utils.AlertDialogUtil;
import app.evrito.onlineclasses.utils.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * ResponseDelegate receives the chapter-list reply, the swipe listener drives refresh, and the
 * adapter's click interface delivers row and notes taps.
 */
public class ChapterWiseActivity extends AppCompatActivity implements ResponseDelegate, SwipeRefreshLayout.OnRefreshListener, ChapterWiseAdapter.onClickItem {
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.iv_backbtn)
    ImageView ivBackbtn;
    @BindView(R.id.tv_titlename)
    TextView tvTitlename;
    @BindView(R.id.rl_chapter)
    RecyclerView rlChapter;
    @BindView(R.id.bannerAds)
    AdView bannerAds;
    @BindView(R.id.v_view)
    View vView;
    private SubjectWiseAdapter gridAdapter;
    private BaseRequestData baseRequestData;
    /**
     * Holds the last parsed reply for tag 109. Row and notes taps index into its data list by
     * adapter position.
     */
    private ChapterWiseModel mData;
    private RequestedServiceDataModel requestedServiceDataModel;
    /**
     * Created once in initializeProgressDialog. showProgressDialog and dismissProgressDialog
     * assume it is non-null, so that call must run before either of them.
     */
    private ProgressDialog pageProgressDialog;
    private int pageNo = 1;
    /**
     * These start as empty strings so that the title and the request get empty values, not null,
     * when the intent carries no class_id.
     */
    private String classId = "", subjectId = "", subjectName = "", className="", android_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_wise);
        ButterKnife.bind(this);
        swipeRefreshLayout.setOnRefreshListener(this);
        // FLAG_SECURE keeps this window out of screenshots and screen recordings.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The device's ANDROID_ID is handed to Common.loadAds along with the banner view.
        android_id = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);

        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.FULL_BANNER);
        adView.setAdUnitId(getString(R.string.banner));
        Common.loadAds(bannerAds, this, android_id);

        // The four extras are read only when class_id is present. Otherwise all four stay empty.
        if (getIntent().hasExtra("class_id")) {
            classId = getIntent().getStringExtra("class_id");
            subjectId = getIntent().getStringExtra("subject_id");
            subjectName = getIntent().getStringExtra("subject_name");
            className = getIntent().getStringExtra("class_name");
        }

        // The list request never touches pageProgressDialog, so it can start before
        // initializeProgressDialog. The dialog is needed only once a notes tap can happen.
        getChapterList();
        setTolbar();
        initializeProgressDialog();
    }


    private void setTolbar() {
        // With className "10" and subjectName "Maths" this reads "Class 10 - Maths".
        tvTitlename.setText("Class " + className + " - " + subjectName);
    }


    private void getChapterList() {
        requestedServiceDataModel = new RequestedServiceDataModel(this, this);
        baseRequestData = new BaseRequestData();

        // onSuccess recognises the chapter-list reply by tag 109, so both places must change
        // together.
        baseRequestData.setTag(109);
        baseRequestData.setServiceType(Constant.SERVICE_TYPE_POST);
        // The class and subject ids are sent as parameters of a POST to the getSubjectData API.
        requestedServiceDataModel.putQurry(ApiClass.CLASS_ID, classId);
        requestedServiceDataModel.putQurry(ApiClass.SUBJECT_ID, subjectId);
        baseRequestData.setApiType("getSubjectData");
        requestedServiceDataModel.setBaseRequestData(baseRequestData);
        // The pull-to-refresh spinner stops as soon as the request is sent, not when the reply
        // arrives.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }

        requestedServiceDataModel.execute();

    }

    private void setupAdapter(List<ChapterWiseModel.DataBean> mlist) {


        // A new adapter is built from mData on each successful reply and replaces the old one.
        // This activity receives its row and notes taps.
        ChapterWiseAdapter adapter = new ChapterWiseAdapter(ChapterWiseActivity.this, this, mData.getData());
        // Tells RecyclerView that its own size does not depend on the adapter contents.
        rlChapter.setHasFixedSize(true);
        rlChapter.setLayoutManager(new LinearLayoutManager(this));
        rlChapter.setAdapter(adapter);


    }

    @OnClick({R.id.iv_backbtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_backbtn:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(int position) {
        // A tap while a refresh has cleared mData is ignored.
        if (mData == null || mData.getData() == null) {
            return;
        }
        // Passes the chapter id and name at the tapped position, plus the class and subject names,
        // to VideoListActivity.
        Intent mIntent = new Intent(this, VideoListActivity.class);
        mIntent.putExtra("chapter_id", mData.getData().get(position).getChapter_id());
        mIntent.putExtra("class_name", className);
        mIntent.putExtra("subject_name", subjectName);
        mIntent.putExtra("chapter_name", mData.getData().get(position).getChapter_name());
        startActivity(mIntent);
    }

    @Override
    public void onItemNotes(int position) {
        // Shown here and dismissed in OpenPdfActivity, the IOException path or a failed request.
        // A tap while a refresh has cleared mData is ignored.
        if (mData == null || mData.getData() == null) {
            return;
        }
        showProgressDialog();
        // The row's notes value becomes the argument of the download request.
        initDownload(mData.getData().get(position).getNotes());
    }


    @Override
    public void onRefresh() {
        pageNo = 1;
        // mData is null until the new reply arrives; a row tap until then is ignored.
        mData = null;

        getChapterList();
    }


    @Override
    public void onSuccess(String response, String message, BaseRequestData basedata) {
        // Only the tag-109 reply is handled. Any other tag is ignored here.
        if (basedata.getTag() == 109) {
            try {
                // mData is replaced before the status check, so after a non-200 reply it holds
                // that reply.
                mData = new Gson().fromJson(response, ChapterWiseModel.class);

                // Status 200 fills the list. Any other code shows the server message and leaves
                // the previous adapter in place.
                if (mData.getStatus_code() == 200) {
                    setupAdapter(mData.getData());

                } else {
                    Utils.showInfoMsg(this, message);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(String response, String message, BaseRequestData basedata) {
        try {
            // The error body is expected to be JSON with a messages string. Anything else is only
            // printed, and no dialog appears.
            JSONObject json = new JSONObject(response);
            String serverMessage = json.getString("messages");
            AlertDialogUtil.showCustomDialogApiResult(ChapterWiseActivity.this, getString(R.string.alert_title_message), serverMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNoNetwork(String message, BaseRequestData basedata) {

    }


    private void initDownload(String pdfUrl) {
        // A permit-all thread policy stops StrictMode from flagging disk or network work on this
        // thread. The callback below does that work when it copies the body.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.portal.example/school-management-system/")
                .build();

        RetrofitInterface retrofitInterface = retrofit.create(RetrofitInterface.class);
        Call<ResponseBody> request = retrofitInterface.downloadFile(pdfUrl);

        // enqueue runs the call off the main thread. On Android, Retrofit delivers onResponse and
        // onFailure back on the main thread, where the dialog and toasts can be touched.
        request.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                try {
                    // body() is null for non-2xx replies, which go to the IOException catch.
                    ResponseBody downloadResponse = response.body();
                    if (downloadResponse == null) {
                        throw new IOException("Notes download failed: HTTP " + response.code());
                    }
                    // Copies through an 8 KB buffered stream in 1 KB chunks until read returns -1
                    // at the end of the stream.
                    InputStream input = new BufferedInputStream(downloadResponse.byteStream(), 1024 * 8);
                    // Each download overwrites this same cache file, so only the latest notes PDF
                    // is kept.
                    File notesFile = new File(getCacheDir(), "RBSE_NOTES.pdf");
                    FileOutputStream output = new FileOutputStream(notesFile);
                    byte data[] = new byte[1024];
                    int count;
                    try {
                        while ((count = input.read(data)) != -1) {
                            output.write(data, 0, count);
                        }
                    } finally {
                        // Closed even when a read or write fails partway.
                        input.close();
                        output.close();
                    }
                    // The viewer opens only after both streams are closed, so it reads the
                    // complete file.
                    OpenPdfActivity(notesFile.getAbsolutePath());
                } catch (IOException e) {
                    // A failed copy dismisses the dialog and shows the exception message as a
                    // toast. Any partial file stays in the cache.
                    dismissProgressDialog();
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                System.out.println("testing");
                dismissProgressDialog();
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }


    private void OpenPdfActivity(String pdfPath) {
        dismissProgressDialog();
        PDFView.with(this)
                .fromfilepath(pdfPath)
                .swipeHorizontal(false)
                .start();

    }

    private void initializeProgressDialog() {
        // The null check makes repeat calls harmless, so the dialog is built once per activity
        // instance.
        if (pageProgressDialog == null) {
            pageProgressDialog = new ProgressDialog(ChapterWiseActivity.this);
            pageProgressDialog.setMessage(getResources().getString(R.string.service_progrees_bar_title));
            // Outside taps cannot dismiss it, but Back still cancels it. The empty cancel listener
            // lets the download carry on.
            pageProgressDialog.setCanceledOnTouchOutside(false);
            pageProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                }
            });

        }

    }

    public void showProgressDialog() {
        // The dialog is not shown while the activity is finishing, because its window may already
        // be gone. It is also not shown again when it is already visible.
        if (!isFinishing() && !pageProgressDialog.isShowing()) {
            pageProgressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        // dismiss throws IllegalArgumentException when the dialog's window is no longer attached.
        // Swallowing it keeps a late callback from crashing the activity.
        try {
            if (pageProgressDialog.isShowing()) {
                pageProgressDialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
        }

    }
}
