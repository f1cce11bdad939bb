/*
 * Registration form with six input fields, each of which marks its wrapper layout as activated
 * while focused. The sign-up button runs a chain of local checks. If every check passes, a POST
 * form is built on a fresh RequestedServiceDataModel, and the reply comes back on the main thread
 * through the ResponseDelegate callbacks. onSuccess parses the reply into a LoginModel and
 * proceeds only on a body status code of 200. onFailure picks between the server message and a
 * generic one.
 */
package app.evrito.onlineclasses.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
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

import com.google.gson.Gson;
import com.hbb20.CountryCodePicker;

/**
 * Sign-up screen: checks the form locally, then sends a "register" request; a successful reply
 * signs the new user in and opens the home screen.
 */
public class SignupActivity extends AppCompatActivity implements CountryCodePicker.OnCountryChangeListener, View.OnFocusChangeListener, ResponseDelegate {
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
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.ll_password)
    LinearLayout llPassword;
    @BindView(R.id.iv_passwordhide)
    ImageView ivPasswordhide;
    @BindView(R.id.tv_signup)
    TextView tvSignup;
    @BindView(R.id.tv_back)
    TextView tvBack;
    /**
     * Holds the last intent this screen started.
     */
    Intent intent;
    /**
     * True while the password is shown as plain text; only the eye icon changes it.
     */
    private boolean isShow;
    /**
     * Replaced on every sign-up attempt, so no query values carry over from an earlier try.
     */
    private RequestedServiceDataModel requestedServiceDataModel;
    private BaseRequestData baseRequestData;
    /**
     * Set by onSuccess or onFailure from the reply; reDirectDashboard reads it, so it has to be
     * parsed before that call.
     */
    private LoginModel userResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        ButterKnife.bind(this);
        // onCountrySelected then recolours the picker's text after each choice.
        countryCode.setOnCountryChangeListener(this);
        isShow = false;
        // Starts with the password hidden, as on the sign-in screen.
        etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        ivPasswordhide.setImageResource(R.drawable.eye_off);
        etPassword.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/light.ttf"));
        // One listener serves all six fields; onFocusChange switches on the view id to find the
        // matching wrapper.
        etFtname.setOnFocusChangeListener(this);
        etLastName.setOnFocusChangeListener(this);
        etMobilenumber.setOnFocusChangeListener(this);
        etEmailaddress.setOnFocusChangeListener(this);
        etCity.setOnFocusChangeListener(this);
        etPassword.setOnFocusChangeListener(this);
    }

    @Override
    public void onCountrySelected() {
        countryCode.setContentColor(getResources().getColor(R.color.black));
    }

    @OnClick({R.id.iv_passwordhide, R.id.tv_signup, R.id.tv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_passwordhide:
                // Each tap flips the state. Hidden (false) becomes visible with the eye_on icon,
                // and a second tap hides the password again with eye_off.
                if (isShow) {
                    isShow = false;
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    ivPasswordhide.setImageResource(R.drawable.eye_off);
                } else {
                    isShow = true;
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    ivPasswordhide.setImageResource(R.drawable.eye_on);
                }
                // The input type change can move the cursor and reset the typeface.
                etPassword.setSelection(etPassword.length());
                etPassword.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/light.ttf"));
                break;
            case R.id.tv_signup:
                checkValidation();
                break;
            case R.id.tv_back:
                finish();
                break;
        }
    }

    /**
     * Checks run in screen order and stop at the first failure, with the same rules and messages
     * as the profile and sign-in forms.
     */
    private void checkValidation() {
        // Connectivity is checked first, so an offline user sees that message before any field
        // error.
        if (!Common.getConnectivityStatus(this)) {
            Utils.showInfoMsg(this, getString(R.string.internet_connection_msg));
        } else if (etFtname.getText().toString().trim().equalsIgnoreCase("")) {
            Utils.showInfoMsg(this, getString(R.string.enter_name_msg));
            etFtname.requestFocus();
        } else if (etFtname.getText().toString().trim().length() < 3) {
            Utils.showInfoMsg(this, getString(R.string.enter_name_valid_msg));
            etFtname.requestFocus();
        } else if (etLastName.getText().toString().trim().equalsIgnoreCase("")) {
            Utils.showInfoMsg(this, getString(R.string.enter_last_name_msg));
            etLastName.requestFocus();
        } else if (etLastName.getText().toString().trim().length() < 3) {
            Utils.showInfoMsg(this, getString(R.string.enter_name_valid_msg));
            etLastName.requestFocus();
        } else if (etMobilenumber.getText().toString().trim().equalsIgnoreCase("")) {
            Utils.showInfoMsg(this, getString(R.string.enter_mobilenumber_msg));
            etMobilenumber.requestFocus();
        } else if (etMobilenumber.getText().toString().trim().length() < 7) {
            Utils.showInfoMsg(this, getString(R.string.enter_min_phone));
        } else if (etEmailaddress.getText().toString().trim().equalsIgnoreCase("")) {
            Utils.showInfoMsg(this, getString(R.string.enter_emailaddress_msg));
            etEmailaddress.requestFocus();
        } else if (!Common.isValidEmail(etEmailaddress.getText().toString().trim())) {
            Utils.showInfoMsg(this, getString(R.string.enter_valid_email_msg));
        } else if (etCity.getText().toString().trim().equalsIgnoreCase("")) {
            Utils.showInfoMsg(this, getString(R.string.enter_city_msg));
            etCity.requestFocus();
        } else if (etPassword.getText().toString().trim().equalsIgnoreCase("")) {
            Utils.showInfoMsg(this, getString(R.string.enter_password_msg));
            etPassword.requestFocus();
        } else if (etPassword.getText().toString().trim().length() < 8) {
            Utils.showInfoMsg(this, getString(R.string.enter_min_length_passeord_msg));
        } else {
            serverRequestForSignup();
        }
    }

    /**
     * Tag 101 is how onSuccess recognises the reply. As at sign-in, only the local number is sent,
     * without the country code.
     */
    private void serverRequestForSignup() {
        requestedServiceDataModel = new RequestedServiceDataModel(this, this);
        baseRequestData = new BaseRequestData();
        baseRequestData.setTag(101);
        // Anything other than the GET type is sent as a POST, here a multipart form of the values
        // below.
        baseRequestData.setServiceType(Constant.SERVICE_TYPE_POST);
        requestedServiceDataModel.putQurry("fname", etFtname.getText().toString().trim());
        requestedServiceDataModel.putQurry("lname", etLastName.getText().toString().trim());
        requestedServiceDataModel.putQurry("contact", etMobilenumber.getText().toString().trim());
        requestedServiceDataModel.putQurry("email", etEmailaddress.getText().toString().trim());
        requestedServiceDataModel.putQurry("city", etCity.getText().toString().trim());
        requestedServiceDataModel.putQurry("password", etPassword.getText().toString().trim());
        // A fixed value, the same on every registration from this form.
        requestedServiceDataModel.putQurry("login_type", "manual");
        baseRequestData.setApiType("register");
        requestedServiceDataModel.setBaseRequestData(baseRequestData);
        // execute shows a non-cancellable progress dialog and blocks input until the reply is
        // delivered.
        requestedServiceDataModel.execute();
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // The wrapper is activated when its field gains focus and deactivated when it loses it.
        switch (view.getId()) {
            case R.id.et_ftname:
                llFtname.setActivated(hasFocus);
                break;
            case R.id.et_lastName:
                llLastname.setActivated(hasFocus);
                break;
            case R.id.et_mobilenumber:
                llMobilenumber.setActivated(hasFocus);
                break;
            case R.id.et_emailaddress:
                llEmailaddress.setActivated(hasFocus);
                break;
            case R.id.et_city:
                llCity.setActivated(hasFocus);
                break;
            case R.id.et_password:
                llPassword.setActivated(hasFocus);
                break;
        }
    }

    @Override
    public void onSuccess(String result, String message, BaseRequestData requestData) {
        // Replies carrying any other tag are ignored.
        if (requestData.getTag() == 101) {
            try {
                // A body that is not valid JSON throws and is caught below. An empty body parses
                // to null, and the following status check then throws into the same catch, so
                // nothing is shown.
                userResponse = new Gson().fromJson(result, LoginModel.class);
                // The HTTP call succeeded, but the body's own status code decides; any value other
                // than 200 shows the server's "messages" text.
                if (userResponse.getStatus_code() == 200) {
                    reDirectDashboard(message);
                } else {
                    Utils.showInfoMsg(this, message);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores the new user under "userData" and opens home with a cleared stack, as sign-in does.
     */
    public void reDirectDashboard(String message) {
        Utils.showToast(this, message);
        // Only the data part of the reply is stored, serialised back to JSON.
        Common.SetPreferences(this, "userData", new Gson().toJson(userResponse.getData()));
        intent = new Intent(this, BaseHomeActivity.class);
        startActivity(intent);
        // Clears every activity below this one in the task, so back from home cannot return to the
        // sign-up form.
        finishAffinity();
    }

    @Override
    public void onFailure(String result, String message, BaseRequestData requestData) {
        try {
            // After a network error, result is the exception text rather than JSON, so parsing
            // throws and the catch only logs it.
            userResponse = new Gson().fromJson(result, LoginModel.class);
            // A 400 (e.g. a mobile number already taken) shows the server message.
            if (userResponse.getStatus_code() == 400) {
                AlertDialogUtil.showCustomDialogApiResult(this, getString(R.string.alert_title_message), message);
            } else {
                AlertDialogUtil.showCustomDialogApiResult(this, getString(R.string.alert_title_message), getString(R.string.something_went_wrong));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNoNetwork(String message, BaseRequestData requestData) {

    }
}
