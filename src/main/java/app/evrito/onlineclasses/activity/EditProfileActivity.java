/*
 * Lets a signed-in user edit their saved profile and send it to the server. On create it reads the
 * user record saved as JSON under the "userData" preference, fills the text fields and loads the
 * current photo. A tap on the photo opens a Camera or Gallery choice, and the image that comes
 * back is written to a file held in the file field. A tap on submit runs the checks in
 * checkValidation in order, then updateProfile posts the trimmed fields and that file. The reply
 * arrives through onSuccess or onFailure; on success the returned user replaces the saved
 * "userData" JSON and refills the fields.
 */
package app.evrito.onlineclasses.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.evrito.onlineclasses.R;
import app.evrito.onlineclasses.apirequest.BaseRequestData;
import app.evrito.onlineclasses.apirequest.Constant;
import app.evrito.onlineclasses.apirequest.Common;
import app.evrito.onlineclasses.apirequest.RequestedServiceDataModel;
import app.evrito.onlineclasses.apirequest.ResponseDelegate;
import app.evrito.onlineclasses.model.DataBean;
import app.evrito.onlineclasses.model.LoginModel;
import app.evrito.onlineclasses.utils.AlertDialogUtil;
import app.evrito.onlineclasses.utils.Permissions;
import app.evrito.onlineclasses.utils.PickerHelper;
import app.evrito.onlineclasses.utils.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.hbb20.CountryCodePicker;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONObject;

public class EditProfileActivity extends AppCompatActivity implements ResponseDelegate, CountryCodePicker.OnCountryChangeListener, View.OnFocusChangeListener {
    RequestedServiceDataModel requestedServiceDataModel;
    BaseRequestData baseRequestData;
    /**
     * Request code for the gallery picker, which onActivityResult compares against to route the
     * result.
     */
    static final int Image_SELECT = 200;
    /**
     * Request code for the camera capture, which onActivityResult compares against to route the
     * result.
     */
    static final int Image_Capture = 100;
    static final int CAM_REQUEST = 1;
    static final int RESULT_LOAD_IMAGE = 100;
    @BindView(R.id.toolbarcommon)
    Toolbar toolbarcommon;
    @BindView(R.id.tv_titlename)
    TextView tvTitlename;
    @BindView(R.id.v_view)
    View vView;
    @BindView(R.id.iv_backbtn)
    ImageView ivBackbtn;
    @BindView(R.id.et_ftname)
    EditText etFtname;
    @BindView(R.id.ll_ftname)
    LinearLayout llFtname;
    @BindView(R.id.et_lastName)
    EditText etLastName;
    @BindView(R.id.ll_lastname)
    LinearLayout llLastname;
    @BindView(R.id.country_code)
    CountryCodePicker countryCode;
    @BindView(R.id.et_mobilenumber)
    EditText etMobilenumber;
    @BindView(R.id.ll_mobilenumber)
    LinearLayout llMobilenumber;
    @BindView(R.id.et_emailaddress)
    EditText etEmailaddress;
    @BindView(R.id.ll_emailaddress)
    LinearLayout llEmailaddress;
    @BindView(R.id.et_city)
    EditText etCity;
    @BindView(R.id.ll_city)
    LinearLayout llCity;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    Intent intent;
    @BindView(R.id.ivUser)
    CircleImageView ivUser;
    private Uri mImageUri;
    private File photofromCamera;
    /**
     * User record parsed from the saved "userData" JSON; setView fills the form from it and
     * updateProfile takes user_id from it.
     */
    private DataBean dataBean;
    private LoginModel userResponse;
    private boolean isShow;
    private PickerHelper pickerHelper;
    /**
     * Photo to upload; it stays null until an image result arrives, and while null updateProfile
     * sends no image part.
     */
    private File file;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editprofile);
        // Binding must happen before the listener calls below, since those use the bound fields.
        ButterKnife.bind(this);
        pickerHelper = PickerHelper.with(this, this);
        // Runs the permission helper once at start; the photo click calls it again and goes on
        // only when it returns true.
        Permissions.checkGalleryPermision(this);
        isShow=false;
        etFtname.setOnFocusChangeListener(this);
        etLastName.setOnFocusChangeListener(this);
        etMobilenumber.setOnFocusChangeListener(this);
        etEmailaddress.setOnFocusChangeListener(this);
        etCity.setOnFocusChangeListener(this);
        // Parses the saved user JSON into the record that setView and updateProfile read.
        dataBean=new Gson().fromJson(Common.getPreferences(this, "userData"), DataBean.class);
        setView();
        setTolbar();
    }

    private void setView() {
        // The photo is loaded only when the stored image path is non-null and non-empty, otherwise
        // the layout's own image stays. The path is appended to a fixed server base, and the same
        // drawable serves as placeholder and error image.
        if (dataBean.getImage()!=null && !dataBean.getImage().equalsIgnoreCase("")) {
            Glide.with(this)
                    .load("https://www.learning-portal.example/school-management-system/" + dataBean.getImage())
                    .apply(new RequestOptions().placeholder(R.drawable.usertopbar).error(R.drawable.usertopbar))
                    .into(ivUser);
        }
        etFtname.setText(dataBean.getFname());
        etLastName.setText(dataBean.getLname());
        etEmailaddress.setText(dataBean.getEmail());
        etMobilenumber.setText(dataBean.getContact());
        etCity.setText(dataBean.getCity());
        // Once a contact number is stored, the mobile field takes no focus or clicks, so the
        // stored number is sent again unchanged.
        if (dataBean.getContact() != null && !dataBean.getContact().equalsIgnoreCase("")){
            etMobilenumber.setFocusable(false);
            etMobilenumber.setClickable(false);
        }

    }

    private void setTolbar() {
        tvTitlename.setText("Edit Profile");
    }

    @OnClick({R.id.ivUser,R.id.tv_submit,R.id.iv_backbtn})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ivUser:
                // The photo chooser opens only when the permission helper reports true.
                if (Permissions.checkGalleryPermision(this)) {
                    selectImage();
                }
                break;
            case R.id.iv_backbtn:
                finish();
                break;
            case R.id.tv_submit:
                checkValidation();
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, showing one message;
     * updateProfile is called only if every check passes. Text is trimmed first, so a first name
     * of "  Al " has length 2 and fails the three-character minimum. The short-number and
     * bad-email failures show their message without moving focus.
     */
    private void checkValidation() {
        if (!Common.getConnectivityStatus(this)) {
            Utils.showInfoMsg(this,getString(R.string.internet_connection_msg));
        }else if (etFtname.getText().toString().trim().equalsIgnoreCase("")) {
            Utils.showInfoMsg(this,getString( R.string.enter_name_msg));
            etFtname.requestFocus();
        } else  if (etFtname.getText().toString().trim().length()<3) {
            Utils.showInfoMsg(this,getString(R.string.enter_name_valid_msg));
            etFtname.requestFocus();
        }else if (etLastName.getText().toString().trim().equalsIgnoreCase("")) {
            Utils.showInfoMsg(this, getString(R.string.enter_last_name_msg));
            etLastName.requestFocus();
        } else  if (etLastName.getText().toString().trim().length()<3) {
            Utils.showInfoMsg(this,getString(R.string.enter_name_valid_msg));
            etLastName.requestFocus();
        }else if (etMobilenumber.getText().toString().trim().equalsIgnoreCase("")) {
            Utils.showInfoMsg(this, getString(R.string.enter_mobilenumber_msg));
            etMobilenumber.requestFocus();
        } else  if (etMobilenumber.getText().toString().trim().length()<7) {
            Utils.showInfoMsg(this,getString(R.string.enter_min_phone));
        }else if (etEmailaddress.getText().toString().trim().equalsIgnoreCase("")) {
            Utils.showInfoMsg(this, getString(R.string.enter_emailaddress_msg));
            etEmailaddress.requestFocus();
        } else  if(!Common.isValidEmail(etEmailaddress.getText().toString().trim()))
            Utils.showInfoMsg(this, getString(R.string.enter_valid_email_msg));
        else if (etCity.getText().toString().trim().equalsIgnoreCase("")) {
            Utils.showInfoMsg(this,getString( R.string.enter_city_msg));
            etCity.requestFocus();
        }
        else {
            updateProfile();
        }
    }

    /**
     * Builds a POST to the "updateUser" API with tag 103, the tag onSuccess checks to recognise
     * this reply. Each field is sent trimmed, the same text checkValidation tested, and the image
     * part is added only when a photo was picked.
     */
    private void updateProfile() {
        // A new model is created for each submit, with this activity as its response delegate.
        requestedServiceDataModel = new RequestedServiceDataModel(this, this);
        baseRequestData = new BaseRequestData();
        baseRequestData.setTag(103);
        baseRequestData.setServiceType(Constant.SERVICE_TYPE_POST);
        requestedServiceDataModel.putQurry("user_id",dataBean.getUser_id());
        requestedServiceDataModel.putQurry("fname", etFtname.getText().toString().trim());
        requestedServiceDataModel.putQurry("lname", etLastName.getText().toString().trim());
        requestedServiceDataModel.putQurry("contact", etMobilenumber.getText().toString().trim());
        requestedServiceDataModel.putQurry("email", etEmailaddress.getText().toString().trim());
        requestedServiceDataModel.putQurry("city", etCity.getText().toString().trim());
        if (file!=null){
            requestedServiceDataModel.putFiles("image",file);
        }
        baseRequestData.setApiType("updateUser");
        requestedServiceDataModel.setBaseRequestData(baseRequestData);
        requestedServiceDataModel.execute();
    }


    private void selectImage() {
        final CharSequence[] items = {"Camera", "Gallery", "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Choose Photo");
        // Each choice checks permission again; Camera and Gallery start their intent only when
        // that check returns true, and Cancel just closes the dialog.
        builder.setItems(items, (dialog, item) -> {
            boolean result = Permissions.checkGalleryPermision(EditProfileActivity.this);

            if (items[item].equals("Camera")) {
                if (result) cameraIntent();
            } else if (items[item].equals("Gallery")) {
                if (result) galleryIntent();
            } else if (items[item].equals("Cancel")) {
                dialog.dismiss();

            }
        });
        builder.show();
    }


    private void cameraIntent() {
        // No output URI is given, so the camera app returns only a small Bitmap in the result's
        // "data" extra.
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(cameraIntent, Image_Capture);
    }

    private void galleryIntent() {
        // ACTION_GET_CONTENT limited to image types and wrapped in a chooser; the picked content
        // URI comes back as the result intent's data.
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "select file"),Image_SELECT);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any exception from the image handlers is caught and printed, so a failed pick does not
        // end the activity.
        try {
            super.onActivityResult(requestCode, resultCode, data);

            // A cancelled or failed picker returns another result code, and its result is ignored.
            if (resultCode == RESULT_OK) {

                if (requestCode == Image_Capture ) {
                    onCaptureImageResultProfile(data);
                }
                if (requestCode ==Image_SELECT ) {
                    onSelectFromGalleryResultProfile(data);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onCaptureImageResultProfile(Intent data) {
        // Reads the Bitmap from the "data" extra, compresses it to JPEG at quality 90, and writes
        // it to a file in external storage named by the current time in milliseconds.
        Bitmap thumbnail = (Bitmap) data.getExtras().get("data");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        thumbnail.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        file = new File(Environment.getExternalStorageDirectory(), System
                .currentTimeMillis() + ".jpg");
        try {
            file.createNewFile();
            FileOutputStream fo = new FileOutputStream(file);
            fo.write(bytes.toByteArray());
            fo.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The field is then set to the file returned by the picker helper's save, and
        // updateProfile uploads that file.
        file = pickerHelper.saveBitmapToFile(thumbnail, "profile" + System.currentTimeMillis());
        ivUser.setImageBitmap(thumbnail);
    }

    private void onSelectFromGalleryResultProfile(Intent data) {
        // A null result intent leaves the current photo and file as they were.
        if (data != null)

            try {
                // Decodes the full image from the picked content URI, then takes the same JPEG,
                // save and preview steps as the camera path.
                Bitmap bm = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), data.getData());
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                bm.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
                file = new File(Environment.getExternalStorageDirectory(), System
                        .currentTimeMillis() + ".jpg");
                try {
                    file.createNewFile();
                    FileOutputStream fo = new FileOutputStream(file);
                    fo.write(bytes.toByteArray());
                    fo.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                file = pickerHelper.saveBitmapToFile(bm, "profile" + System.currentTimeMillis());

                ivUser.setImageBitmap(bm);
            } catch (IOException e) {
                e.printStackTrace();
            }
    }
    @Override
    public void onCountrySelected() {
        // Sets the picker's text color to black once a country is chosen.
        countryCode.setContentColor(getResources().getColor(R.color.black));
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Each text field's wrapping layout is activated while its field has focus and deactivated
        // when focus leaves, so the layout can draw a focused state.
        switch (v.getId()) {
            case R.id.et_city:
                if (hasFocus) {
                    llCity.setActivated(true);
                } else {
                    llCity.setActivated(false);
                }
                break;
            case R.id.et_emailaddress:
                if (hasFocus) {
                    llEmailaddress.setActivated(true);
                } else {
                    llEmailaddress.setActivated(false);
                }
                break;
            case R.id.et_ftname:
                if (hasFocus) {
                    llFtname.setActivated(true);
                } else {
                    llFtname.setActivated(false);
                }
                break;
            case R.id.et_lastName:
                if (hasFocus) {
                    llLastname.setActivated(true);
                } else {
                    llLastname.setActivated(false);
                }
                break;
            case R.id.et_mobilenumber:
                if (hasFocus) {
                    llMobilenumber.setActivated(true);
                } else {
                    llMobilenumber.setActivated(false);
                }
                break;
        }
    }

    @Override
    public void onSuccess(String response, String message, BaseRequestData baseRequestData) {
        // Only replies tagged 103, the tag updateProfile sets, are handled here.
        if (baseRequestData.getTag() == 103) {
            try {
                userResponse = new Gson().fromJson(response, LoginModel.class);
                // A status code of 200 in the body means the update was accepted; any other code
                // shows the server message instead.
                if (userResponse.getStatus_code() == 200) {
                    // The returned user replaces the saved JSON, so later screens and the next
                    // update read the new values.
                    Common.SetPreferences(this,"userData" ,new Gson().toJson(userResponse.getData()));
                    etFtname.setText(userResponse.getData().getFname());
                    etLastName.setText(userResponse.getData().getLname());
                    etEmailaddress.setText(userResponse.getData().getEmail());
                    etMobilenumber.setText(userResponse.getData().getContact());
                    etCity.setText(userResponse.getData().getCity());
                    // Shows the server message in a dialog with an OK button.
                    AlertDialogUtil.showDialogActivityFinish(this, getString(R.string.alert_title_message), message, "OK");
                } else Utils.showInfoMsg(this, message);
            }
            catch (Exception e) {
                // A parse error or a missing data object is only printed, and the user sees
                // nothing.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(String response, String message, BaseRequestData baseRequestData) {
        try {
            // The error body is expected to be JSON with a "messages" key. If it is not, the
            // generic error text is shown.
            JSONObject jobj = new JSONObject(response);
            String      messages = jobj.getString("messages");
            AlertDialogUtil.showCustomDialogApiResult(this, getString(R.string.alert_title_message), messages);
        } catch (Exception e) {
            e.printStackTrace();
            AlertDialogUtil.showCustomDialogApiResult(this, getString(R.string.alert_title_message), getString(R.string.something_went_wrong));
        }
    }

    @Override
    public void onNoNetwork(String message, BaseRequestData baseRequestData) {

    }
}
