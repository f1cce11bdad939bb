/*
 * Lets a signed-in user type a doubt, optionally attach a photo from the camera or gallery, and
 * submit both to the server. onCreate reads the user record from saved preferences. The send
 * button checks connectivity and non-blank text, and then serverRequestDouts posts the user id,
 * the text and any chosen file under tag 114. Photo picks come back through onActivityResult,
 * which routes by request code, writes the bitmap out as a JPEG and keeps the file for upload. The
 * reply's messages text is shown in a dialog and the text box is cleared.
 */
package app.evrito.onlineclasses.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.evrito.onlineclasses.R;
import app.evrito.onlineclasses.apirequest.ApiClass;
import app.evrito.onlineclasses.apirequest.BaseRequestData;
import app.evrito.onlineclasses.apirequest.Constant;
import app.evrito.onlineclasses.apirequest.Common;
import app.evrito.onlineclasses.apirequest.RequestedServiceDataModel;
import app.evrito.onlineclasses.apirequest.ResponseDelegate;
import app.evrito.onlineclasses.model.DataBean;
import app.evrito.onlineclasses.utils.AlertDialogUtil;
import app.evrito.onlineclasses.utils.Permissions;
import app.evrito.onlineclasses.utils.PickerHelper;
import app.evrito.onlineclasses.utils.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONObject;

public class DoutsAddActivity extends AppCompatActivity implements ResponseDelegate, View.OnFocusChangeListener {

    /**
     * onActivityResult uses these request codes to tell a camera result from a gallery result, so
     * they must differ.
     */
    static final int Image_Capture = 100;
    static final int Image_SELECT = 200;
    @BindView(R.id.img_answer)
    ImageView imgAnswer;
    @BindView(R.id.btn_report)
    TextView btnReport;
    @BindView(R.id.iv_backbtn)
    ImageView ivBackbtn;
    @BindView(R.id.tv_titlename)
    TextView tvTitlename;
    @BindView(R.id.et_answer)
    EditText editComment;
    @BindView(R.id.img_camera)
    ImageView imgCamera;
    private BaseRequestData baseRequestData;
    private RequestedServiceDataModel requestedServiceDataModel;
    /**
     * Parsed once from the userData preference in onCreate. Its user id is sent with each doubt.
     */
    private DataBean dataBean;
    private PickerHelper pickerHelper;
    /**
     * Null until a photo is picked. A later pick replaces it, and a cancelled pick leaves the
     * previous one in place.
     */
    private File file;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.douts_list_activity);
        ButterKnife.bind(this);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The gallery permission is checked here and again before each pick.
        pickerHelper = PickerHelper.with(this, this);
        Permissions.checkGalleryPermision(this);
        editComment.setOnFocusChangeListener(this);

        dataBean = new Gson().fromJson(Common.getPreferences(this, "userData"), DataBean.class);

        setTolbar();
    }

    private void setTolbar() {
        tvTitlename.setText(getResources().getString(R.string.doubts));
    }

    private void serverRequestDouts() {
        requestedServiceDataModel = new RequestedServiceDataModel(this, this);
        baseRequestData = new BaseRequestData();

        baseRequestData.setTag(114);
        baseRequestData.setServiceType(Constant.SERVICE_TYPE_POST);
        requestedServiceDataModel.putQurry(ApiClass.USER_ID, dataBean.getUser_id());
        requestedServiceDataModel.putQurry(ApiClass.DOUTS, editComment.getText().toString());
        // The image is attached only when one has been picked, so a doubt with text alone is
        // allowed.
        if (file != null) {
            requestedServiceDataModel.putFiles(ApiClass.IMAGE, file);
        }
        baseRequestData.setApiType("submitDoubt");
        requestedServiceDataModel.setBaseRequestData(baseRequestData);
        requestedServiceDataModel.execute();
    }


    @Override
    public void onNoNetwork(String response, BaseRequestData basedata) {

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Marks the box activated when it gains focus. Nothing in this activity clears that state.
        if (v.getId() == R.id.et_answer && hasFocus) {
            editComment.setActivated(true);
        }
    }


    @OnClick({R.id.iv_backbtn, R.id.img_camera, R.id.btn_report})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_backbtn:
                finish();
                break;
            case R.id.img_camera:
                if (Permissions.checkGalleryPermision(this)) {
                    selectImage();
                }

                break;
            case R.id.btn_report:
                // The checks run in order: connectivity first, then blank text after trimming, so
                // input of only spaces counts as empty.
                if (!Common.getConnectivityStatus(DoutsAddActivity.this)) {
                    Utils.showInfoMsg(DoutsAddActivity.this, getString(R.string.internet_connection_msg));
                } else if (editComment.getText().toString().trim().equalsIgnoreCase("")) {
                    Utils.showInfoMsg(DoutsAddActivity.this, getString(R.string.enter_doubts));
                    editComment.requestFocus();
                } else {
                    serverRequestDouts();
                }
                break;


        }
    }


    @Override
    public void onSuccess(String response, String message, BaseRequestData basedata) {
        if (basedata.getTag() == 114) {
            try {

                // The success body is expected to carry a messages string. Without it the
                // exception is only printed and no dialog appears.
                JSONObject json = new JSONObject(response);
                String serverMessage = json.getString("messages");
                AlertDialogUtil.showDialogActivityFinish(DoutsAddActivity.this, getString(R.string.alert_title_message), serverMessage, "OK");
                editComment.setText("");

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(String response, String message, BaseRequestData basedata) {
        try {
            // The error body is handled the same way: its messages string goes into a dialog, and
            // anything else only prints a stack trace.
            JSONObject json = new JSONObject(response);
            String serverMessage = json.getString("messages");
            AlertDialogUtil.showCustomDialogApiResult(DoutsAddActivity.this, getString(R.string.alert_title_message), serverMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void selectImage() {
        final CharSequence[] options = {"Camera", "Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(DoutsAddActivity.this);
        builder.setTitle("Choose Photo");

        // Options are matched by their label text, so renaming an entry in options needs the same
        // change in these checks.
        builder.setItems(options, (dialog, item) -> {
            // Permission is checked again at the moment of the tap. Without it, choosing Camera or
            // Gallery does nothing.
            boolean result = Permissions.checkGalleryPermision(DoutsAddActivity.this);
            if (options[item].equals("Camera")) {

                if (result)
                    cameraIntent();
            } else if (options[item].equals("Gallery")) {

                if (result)
                    galleryIntent();
            } else if (options[item].equals("Cancel")) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    private void cameraIntent() {
        // With no output URI given, the camera app returns only a small thumbnail bitmap in the
        // data extra.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(takePictureIntent, Image_Capture);
    }

    private void galleryIntent() {
        Intent photoPickerIntent = new Intent();
        photoPickerIntent.setType("image/*");
        photoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);
        // The chooser lets the user pick any app that can supply image content.
        startActivityForResult(Intent.createChooser(photoPickerIntent, "select file"), Image_SELECT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Only RESULT_OK is handled, so a cancelled pick changes nothing. Any exception, such
            // as a missing extra, is printed and swallowed.
            super.onActivityResult(requestCode, resultCode, data);

            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == Image_Capture)
                    onCaptureImageResultProfile(data);
                if (requestCode == Image_SELECT)
                    onSelectFromGalleryResultProfile(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onCaptureImageResultProfile(Intent data) {
        // Reads the thumbnail that the camera put in the data extra.
        Bitmap thumbnail = (Bitmap) data.getExtras().get("data");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The image is compressed at JPEG quality 90 and written at the external storage root
        // under a name built from the current millisecond count plus .jpg.
        thumbnail.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        file = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");

        try {
            file.createNewFile();
            // Closed even when the write fails.
            try (FileOutputStream fo = new FileOutputStream(file)) {
                fo.write(bytes.toByteArray());
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // file is then replaced by the result of saveBitmapToFile. That file, not the one just
        // written, is what serverRequestDouts uploads.
        file = pickerHelper.saveBitmapToFile(thumbnail, "profile" + System.currentTimeMillis());

        // The preview becomes visible only after a photo has been picked.
        imgAnswer.setVisibility(View.VISIBLE);
        imgAnswer.setImageBitmap(thumbnail);
    }

    @SuppressWarnings("deprecation")
    private void onSelectFromGalleryResultProfile(Intent data) {
        Bitmap bm = null;
        if (data != null) {
            try {
                // Loads the full-size image behind the returned content URI.
                bm = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), data.getData());
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                bm.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
                file = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");

                try {
                    file.createNewFile();
                    try (FileOutputStream fo = new FileOutputStream(file)) {
                        fo.write(bytes.toByteArray());
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // As on the camera path, the uploaded file is the one saveBitmapToFile returns.
                file = pickerHelper.saveBitmapToFile(bm, "profile" + System.currentTimeMillis());
                imgAnswer.setVisibility(View.VISIBLE);
                imgAnswer.setImageBitmap(bm);

            } catch (IOException e) {
                e.printStackTrace();
            }

        }

    }
}
