/*
 * Signs a user in with a phone number and password. onClick validates the fields, then builds a
 * POST request tagged 102 and hands it to RequestedServiceDataModel, which reports back through
 * the ResponseDelegate callbacks. When the parsed status is 200, the user data is saved to
 * preferences and the home screen replaces this task; other outcomes show a message or a dialog.
 * During onCreate the Firebase messaging token is fetched and stored. The loginType, fbID and
 * googleId fields go with every request but are assigned only where they are declared.
 */
package app.evrito.onlineclasses.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.evrito.onlineclasses.R;
import app.evrito.onlineclasses.apirequest.BaseRequestData;
import app.evrito.onlineclasses.apirequest.Constant;
import app.evrito.onlineclasses.apirequest.Common;
import app.evrito.onlineclasses.apirequest.RequestedServiceDataModel;
import app.evrito.onlineclasses.apirequest.ResponseDelegate;
import app.evrito.onlineclasses.model.LoginModel;
import app.evrito.onlineclasses.utils.AlertDialogUtil;
import app.evrito.onlineclasses.utils.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.hbb20.CountryCodePicker;

public class LoginActivity extends AppCompatActivity implements CountryCodePicker.OnCountryChangeListener, View.OnFocusChangeListener, ResponseDelegate {
    private static final String TAG = LoginActivity.class.getSimpleName();
    @BindView(R.id.country_code)
    CountryCodePicker countryCode;
    @BindView(R.id.et_mobilenumber)
    EditText etMobilenumber;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.iv_passwordhide)
    ImageView ivPasswordhide;
    @BindView(R.id.tv_signin)
    TextView tvSignin;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.ll_mobilenumber)
    LinearLayout llMobilenumber;
    @BindView(R.id.ll_password)
    LinearLayout llPassword;
    Intent intent;
    /**
     * False while the password is masked; each tap on the eye icon flips it and picks the matching
     * input type and icon.
     */
    private boolean isShow;
    private RequestedServiceDataModel requestedServiceDataModel;
    private BaseRequestData baseRequestData;
    /**
     * Holds the last parsed response; reDirectDashboard reads its data after onSuccess has
     * assigned it.
     */
    private LoginModel userResponse;
    /**
     * Compared in onSuccess and sent as login_type.
     */
    private String loginType = "manual";

    private String fbID = "";
    private String googleId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loginactivity);

        // Firebase is initialized before FirebaseMessaging.getInstance is used below.
        FirebaseApp.initializeApp(LoginActivity.this);
        ButterKnife.bind(this);
        countryCode.setOnCountryChangeListener(this);
        isShow = false;
        // Starts in masked mode to match isShow being false, using the same steps as the masked
        // branch of the toggle in onClick.
        etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        ivPasswordhide.setImageResource(R.drawable.eye_off);
        etPassword.setSelection(etPassword.length());
        etPassword.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/light.ttf"));
        etMobilenumber.setOnFocusChangeListener(this);
        etPassword.setOnFocusChangeListener(this);




        // The token arrives asynchronously. Only a non-empty token is stored, under the preference
        // key "token". Failure, cancellation or an empty result store nothing here.
        FirebaseMessaging.getInstance().getToken()
                .addOnSuccessListener(new OnSuccessListener<String>() {
                    @Override
                    public void onSuccess(String s) {
                        if (!TextUtils.isEmpty(s)) {
                            Log.d(TAG, ", retrieve token successful");
                            Common.SetPreferencesToken(getApplicationContext(),"token",s);
                        } else {
                            Log.w(TAG, ", token should not be null...");
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
            }
        }).addOnCanceledListener(new OnCanceledListener() {
            @Override
            public void onCanceled() {
            }
        }).addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
            }
        });


    }

    @Override
    public void onCountrySelected() {
        // Called by the picker when a country is chosen; it sets the picker's text color to black.
        countryCode.setContentColor(getResources().getColor(R.color.black));
    }

    @OnClick({R.id.iv_passwordhide, R.id.tv_signin, R.id.tv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_passwordhide:
                // Changing the input type can move the cursor and reset the font, so after each
                // switch the selection goes back to the end and the asset font is applied again.
                if (isShow) {
                    isShow = false;
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    ivPasswordhide.setImageResource(R.drawable.eye_off);
                    etPassword.setSelection(etPassword.length());
                    etPassword.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/light.ttf"));
                } else {
                    isShow = true;
                    // Visible mode keeps TYPE_CLASS_TEXT with the visible variation.
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    ivPasswordhide.setImageResource(R.drawable.eye_on);
                    etPassword.setSelection(etPassword.length());
                    etPassword.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/light.ttf"));
                }
                break;
            case R.id.tv_signin:
                checkValidation();
                break;
            case R.id.tv_back:
                finish();
                break;
        }
    }

    //Method check Login validation..
    private void checkValidation() {
        // The checks run in order and stop at the first failure, so each tap shows at most one
        // message, and lengths are measured after trimming. For example, "12345" passes the empty
        // check, but its length of 5 is below 7. A password of " abc1234 " trims to 7 characters
        // and is rejected for being under 8. No request is sent until all five checks pass.
        if (!Common.getConnectivityStatus(this)) {
            Utils.showInfoMsg(this, getString(R.string.internet_connection_msg));
        }  else if (etMobilenumber.getText().toString().trim().equalsIgnoreCase("")) {
            Utils.showInfoMsg(this, getString(R.string.enter_mobilenumber_msg));
            etMobilenumber.requestFocus();
        } else if (etMobilenumber.getText().toString().trim().length() < 7) {
            Utils.showInfoMsg(this, getString(R.string.enter_min_phone));
        } else if (etPassword.getText().toString().trim().equalsIgnoreCase("")) {
            Utils.showInfoMsg(this, getString(R.string.enter_password_msg));
            etPassword.requestFocus();
        } else if (etPassword.getText().toString().trim().length() < 8) {
            Utils.showInfoMsg(this, getString(R.string.enter_min_length_passeord_msg));
        } else {
            serverRequestForSignin();
        }
    }

    /**
     * Method to call the server request for signin with mobile number and password..
     */

    private void serverRequestForSignin() {
        // Each sign-in tap creates a new model and request object, replacing the previous ones.
        requestedServiceDataModel = new RequestedServiceDataModel(this, this);
        baseRequestData = new BaseRequestData();
        // Tag 102 is how onSuccess recognizes the response to this login, so the two values must
        // change together.
        baseRequestData.setTag(102);
        baseRequestData.setServiceType(Constant.SERVICE_TYPE_POST);
        requestedServiceDataModel.putQurry("login_type", loginType);
        requestedServiceDataModel.putQurry("fb_id", fbID);
        requestedServiceDataModel.putQurry("google_id", googleId);
        // Values are trimmed here just as in checkValidation, so the lengths that were checked are
        // the lengths that are sent.
        requestedServiceDataModel.putQurry("contact", etMobilenumber.getText().toString().trim());
        requestedServiceDataModel.putQurry("password", etPassword.getText().toString().trim());

        baseRequestData.setApiType("login");
        requestedServiceDataModel.setBaseRequestData(baseRequestData);
        requestedServiceDataModel.execute();
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        switch (view.getId()) {
            case R.id.et_mobilenumber:
                // The surrounding layout's activated state mirrors the field's focus: it is set
                // when the field gains focus and cleared when it loses it.
                if (hasFocus) {
                    llMobilenumber.setActivated(true);
                } else {
                    llMobilenumber.setActivated(false);
                }
                break;
            case R.id.et_password:
                if (hasFocus) {
                    llPassword.setActivated(true);
                } else {
                    llPassword.setActivated(false);
                }
                break;
        }
    }

    //Implement interface methods
    @Override
    public void onSuccess(String result, String message, BaseRequestData requestData) {
        // Only responses tagged 102 are handled, and a status other than 200 shows the server's
        // message. Both login types take the same redirect. If parsing throws, or a null result
        // leaves userResponse null, the exception is only printed.
        if (requestData.getTag() == 102) {
            try {
                Gson gson = new Gson();
                userResponse = gson.fromJson(result, LoginModel.class);
                if (userResponse.getStatus_code() == 200) {
                    if (loginType.equalsIgnoreCase("manual")) {
                        reDirectDashboard(message);
                    } else {
                        reDirectDashboard(message);
                    }
                } else {
                    Utils.showInfoMsg(this, message);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void  reDirectDashboard(String message){
        Utils.showToast(this, message);
        // The response's data part is saved as JSON under "userData" before BaseHomeActivity is
        // started, so it is already in preferences when that screen launches.
        Common.SetPreferences(this, "userData", new Gson().toJson(userResponse.getData()));
        intent = new Intent(this, BaseHomeActivity.class);
        startActivity(intent);
        // finishAffinity closes this activity and those below it in the task, so pressing Back on
        // the home screen does not return to login.
        finishAffinity();
    }

    @Override
    public void onFailure(String result, String message, BaseRequestData requestData) {
        try {
            Gson gson = new Gson();
            userResponse = gson.fromJson(result, LoginModel.class);
            // A parsed status of 400 shows the server's message. Any other status, for example
            // 500, shows the generic something_went_wrong text.
            if (userResponse.getStatus_code() == 400) {
                AlertDialogUtil.showCustomDialogApiResult(this, getString(R.string.alert_title_message), message);
            } else {
                AlertDialogUtil.showCustomDialogApiResult(this, getString(R.string.alert_title_message), getString(R.string.something_went_wrong));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A body that is not the expected JSON still tells the user the sign-in failed.
            AlertDialogUtil.showCustomDialogApiResult(this, getString(R.string.alert_title_message), getString(R.string.something_went_wrong));
        }
    }

    @Override
    public void onNoNetwork(String message, BaseRequestData requestData) {

    }

}
