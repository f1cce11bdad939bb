/*
 * An edit-profile screen whose only active path is picking images for the profile picture with the
 * Pix picker. Tapping the user image calls check, which either asks for camera and storage
 * permissions or opens the picker at once. The permission reply under request code 111 opens the
 * picker once all of them are granted. The picker's result under request code 100 is only logged.
 * Both codes must match the values set in options and in check.
 */
package app.evrito.onlineclasses.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import app.evrito.onlineclasses.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fxn.pix.Options;
import com.fxn.pix.Pix;
import com.hbb20.CountryCodePicker;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;

public class Image_Activity extends AppCompatActivity {

    static final int Image_Capture = 100;
    static final int Image_SELECT = 200;
    static final int EditRESULT = -1;
    /**
     * A reference to this activity, set in onCreate.
     */
    AppCompatActivity activity;
    @BindView(R.id.iv_backbtn)
    ImageView ivBackbtn;
    @BindView(R.id.tv_titlename)
    TextView tvTitlename;
    @BindView(R.id.toolbarcommon)
    Toolbar toolbarcommon;
    @BindView(R.id.v_view)
    View vView;
    @BindView(R.id.ivUser)
    CircleImageView ivUser;
    @BindView(R.id.ivEditProfile)
    ImageView ivEditProfile;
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
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    File profileFile;
    private Uri imageUri = null;
    private File capturedFile = null;
    /**
     * Passed to the picker as its pre-selected list; it starts empty, and onActivityResult does
     * not write to it.
     */
    private ArrayList<String> returnValue = new ArrayList<>();
    private Options options;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editprofile);
        ButterKnife.bind(this);
        activity=this;
        // The picker's request code 100 is the value onActivityResult checks for, so the two must
        // change together.
        options = Options.init()
                .setRequestCode(100)                                           //Request code for activity results
                .setCount(3)                                                   //Number of images to restict selection count
                .setFrontfacing(true)                                         //Front Facing camera on start
                .setPreSelectedUrls(returnValue)                               //Pre selected Image Urls
                .setSpanCount(4)                                               //Span count for gallery
                .setExcludeVideos(false)                                       //Option to exclude videos
                .setVideoDurationLimitinSeconds(30)                            //Duration for video recording
                .setScreenOrientation(1)                                       //Portrait orientation
                .setPath("/pix/images");

    }
    @OnClick({R.id.iv_backbtn, R.id.ivUser, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_backbtn:
                finish();
                break;
            // Tapping the profile image goes through the permission check before the picker opens.
            case R.id.ivUser:
                check();
                break;
            // Submit is bound to this handler, but this branch has no action.
            case R.id.tv_submit:
                break;
        }
    }


    /**
     * Handles the picker's result only when it was confirmed (RESULT_OK) under request code 100.
     * Any other result is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 100) {
            // This local list shadows the field, so the paths are logged but not stored anywhere.
            ArrayList<String> returnValue = data.getStringArrayListExtra(Pix.IMAGE_RESULTS);
            Log.e("profileimage",returnValue.toString());
        }
    }

    private void showImageSelectorList() {
        Pix.start(Image_Activity.this, options);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 111 is the request code that check uses when it asks for permissions.
        if (requestCode == 111) {
            boolean cameraAccepted = true;
            // Each permission is checked again instead of reading grantResults, and the picker
            // opens only when all of them are granted.
            for (int i = 0; i < permissions.length; i++) {
                int result = ContextCompat.checkSelfPermission(getApplicationContext(), permissions[i]);
                if (result != PackageManager.PERMISSION_GRANTED) {
                    cameraAccepted = false;
                }
            }
            if (cameraAccepted) {
                showImageSelectorList();
            }
        }
    }

    /**
     * On SDK versions above 21 it asks for the permissions, otherwise it opens the picker
     * directly.
     */
    private void check() {
        if (Build.VERSION.SDK_INT > 21) {
            // The request is made when any of the three is missing; only with all of them granted
            // does the else branch open the picker without asking.
            if (ContextCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // The result of this request arrives in onRequestPermissionsResult under code 111.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission
                        .READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                        111);
            } else {
                showImageSelectorList();
            }
        } else {
            showImageSelectorList();
        }

    }
}
