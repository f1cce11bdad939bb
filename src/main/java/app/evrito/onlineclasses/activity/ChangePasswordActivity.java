/*
 * Lets the user change their password through three masked fields (old, new, confirm), each with
 * an eye icon that toggles visibility and a container that is marked activated while its field has
 * focus. Tapping submit runs checkValidation, which stops at the first failing check with a
 * message, and only when every check passes calls changePasswordApi. That method reads the saved
 * "userData" JSON for the user id and sends the trimmed old and new passwords as a POST request
 * tagged 104 through RequestedServiceDataModel, which answers through the ResponseDelegate
 * callbacks. On success the stored login data and token are cleared and WelcomeActivity is opened;
 * on failure the server message is shown in a dialog.
 */
package app.evrito.onlineclasses.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.evrito.onlineclasses.R;
import app.evrito.onlineclasses.apirequest.ApiClass;
import app.evrito.onlineclasses.apirequest.BaseRequestData;
import app.evrito.onlineclasses.apirequest.Constant;
import app.evrito.onlineclasses.apirequest.Common;
import app.evrito.onlineclasses.apirequest.RequestedServiceDataModel;
import app.evrito.onlineclasses.apirequest.ResponseDelegate;
import app.evrito.onlineclasses.model.DataBean;
import app.evrito.onlineclasses.utils.AlertDialogUtil;
import app.evrito.onlineclasses.utils.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

public class ChangePasswordActivity extends AppCompatActivity implements ResponseDelegate, View.OnFocusChangeListener {
    /**
     * The bound views are package-visible because the generated binding class assigns them
     * directly when ButterKnife.bind runs in onCreate; they are null before that call and after
     * unbind.
     */
    @BindView(R.id.iv_backbtn)
    ImageView ivBackbtn;
    @BindView(R.id.tv_titlename)
    TextView tvTitlename;
    @BindView(R.id.toolbarcommon)
    Toolbar toolbarcommon;
    @BindView(R.id.v_view)
    View vView;
    @BindView(R.id.et_old_password)
    EditText etOldPassword;
    @BindView(R.id.iv_passwordhide)
    ImageView ivPasswordhide;
    @BindView(R.id.ll_old_password)
    LinearLayout llOldPassword;
    @BindView(R.id.et_new_password)
    EditText etNewPassword;
    @BindView(R.id.iv_passwordhide_new)
    ImageView ivPasswordhideNew;
    @BindView(R.id.ll_new_password)
    LinearLayout llNewPassword;
    @BindView(R.id.et_confirm_password)
    EditText etConfirmPassword;
    @BindView(R.id.iv_passwordhide_confirm)
    ImageView ivPasswordhideConfirm;
    @BindView(R.id.ll_confirm_password)
    LinearLayout llConfirmPassword;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * These flags track whether each field's text is visible: isShow for the old password,
     * isShowNew for the new one, isShowConfirm for the confirm field. False means masked, which
     * matches the eye_off icon set in onCreate.
     */
    boolean isShow = false;
    boolean isShowNew = false;
    boolean isShowConfirm = false;
    /**
     * Created anew by changePasswordApi on every valid submit, so each attempt uses a fresh
     * request object.
     */
    private RequestedServiceDataModel requestedServiceDataModel;
    private BaseRequestData baseRequestData;
    private DataBean dataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);
        // Reset so the flags agree with the eye_off icons and masked input types set just below.
        isShow = false;
        isShowNew = false;
        isShowConfirm = false;


        // TYPE_CLASS_TEXT is combined with the password variation because a variation means
        // nothing without its class. Switching to a password type also changes the field's
        // typeface on Android, so the font is set again after it, and the cursor is moved back to
        // the end of any existing text.
        etOldPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        ivPasswordhide.setImageResource(R.drawable.eye_off);
        etOldPassword.setSelection(etOldPassword.length());
        etOldPassword.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/light.ttf"));

        etNewPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        ivPasswordhideNew.setImageResource(R.drawable.eye_off);
        etNewPassword.setSelection(etNewPassword.length());
        etNewPassword.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/light.ttf"));

        etConfirmPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        ivPasswordhideConfirm.setImageResource(R.drawable.eye_off);
        etConfirmPassword.setSelection(etConfirmPassword.length());
        etConfirmPassword.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/light.ttf"));


        // One listener serves all three fields; onFocusChange tells them apart by view id.
        etOldPassword.setOnFocusChangeListener(this);
        etNewPassword.setOnFocusChangeListener(this);
        etConfirmPassword.setOnFocusChangeListener(this);

        setTolbar();
    }

    private void setTolbar() {
        tvTitlename.setText("Change Password");
    }

    /**
     * The binding class attaches a click listener to each of these five ids and forwards every
     * click here, so a new clickable view needs both its id in this list and a case below.
     */
    @OnClick({R.id.iv_backbtn, R.id.tv_submit, R.id.iv_passwordhide, R.id.iv_passwordhide_confirm, R.id.iv_passwordhide_new})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                checkValidation();
                break;
            case R.id.iv_backbtn:
                finish();
                break;

            case R.id.iv_passwordhide:
                // Each eye case flips its flag, then swaps the input type and icon together; the
                // cursor and font are restored after every swap because changing the input type
                // can reset both.
                if (isShow) {
                    isShow = false;
                    etOldPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    ivPasswordhide.setImageResource(R.drawable.eye_off);
                    etOldPassword.setSelection(etOldPassword.length());
                    etOldPassword.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/light.ttf"));
                } else {
                    isShow = true;
                    // The visible variation is set with TYPE_CLASS_TEXT, as hiding the text again
                    // sets both flags together.
                    etOldPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    ivPasswordhide.setImageResource(R.drawable.eye_on);
                    etOldPassword.setSelection(etOldPassword.length());
                    etOldPassword.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/light.ttf"));
                }

                break;
            case R.id.iv_passwordhide_new:
                if (isShowNew) {
                    isShowNew = false;
                    etNewPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    ivPasswordhideNew.setImageResource(R.drawable.eye_off);
                    etNewPassword.setSelection(etNewPassword.length());
                    etNewPassword.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/light.ttf"));
                } else {
                    isShowNew = true;
                    etNewPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    ivPasswordhideNew.setImageResource(R.drawable.eye_on);
                    etNewPassword.setSelection(etNewPassword.length());
                    etNewPassword.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/light.ttf"));
                }

                break;
            case R.id.iv_passwordhide_confirm:
                if (isShowConfirm) {
                    isShowConfirm = false;
                    etConfirmPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    ivPasswordhideConfirm.setImageResource(R.drawable.eye_off);
                    etConfirmPassword.setSelection(etConfirmPassword.length());
                    etConfirmPassword.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/light.ttf"));
                } else {
                    isShowConfirm = true;
                    etConfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    ivPasswordhideConfirm.setImageResource(R.drawable.eye_on);
                    etConfirmPassword.setSelection(etConfirmPassword.length());
                    etConfirmPassword.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/light.ttf"));
                }

                break;
        }
    }

    /**
     * Checks run in a fixed order and the first failure wins: connectivity, then for old, new and
     * confirm in turn a blank check and an 8-character minimum on trimmed text, then new against
     * confirm. For example, an old password "abc12" is not blank but has length 5 < 8, so the
     * oldpassgretheneight message is shown, focus moves to the old field and no request is made.
     */
    private void checkValidation() {
        if (!Common.getConnectivityStatus(this)) {
            Utils.showInfoMsg(this, getString(R.string.internet_connection_msg));
        } else if (etOldPassword.getText().toString().trim().equalsIgnoreCase("")) {
            Utils.showInfoMsg(this, getString(R.string.oldpasswordblank));
            etOldPassword.requestFocus();
        } else if (etOldPassword.getText().toString().trim().length() < 8) {
            Utils.showInfoMsg(this, getString(R.string.oldpassgretheneight));
            etOldPassword.requestFocus();
        } else if (etNewPassword.getText().toString().trim().isEmpty()) {
            Utils.showInfoMsg(this, getString(R.string.newpasswordblank));
            etNewPassword.requestFocus();
        } else if (etNewPassword.getText().toString().trim().length() < 8) {
            Utils.showInfoMsg(this, getString(R.string.newpassgretheneight));
            etNewPassword.requestFocus();
        } else if (etConfirmPassword.getText().toString().trim().isEmpty()) {
            Utils.showInfoMsg(this, getString(R.string.confirmpasswordblank));
            etConfirmPassword.requestFocus();
        } else if (etConfirmPassword.getText().toString().trim().length() < 8) {
            Utils.showInfoMsg(this, getString(R.string.confirmpassgrethneight));
            etConfirmPassword.requestFocus();
        } else if (!etNewPassword.getText().toString().trim().equals(etConfirmPassword.getText().toString().trim())) {
            Utils.showInfoMsg(this, getString(R.string.bothpasswordshoubsame));
        } else {
            changePasswordApi();
        }


    }

    /**
     * The stored "userData" preference is parsed with Gson only to obtain the user id sent with
     * the request.
     */
    private void changePasswordApi() {
        Gson gson = new Gson();
        String jsonGetData = Common.getPreferences(this, "userData");
        dataBean = gson.fromJson(jsonGetData, DataBean.class);
        requestedServiceDataModel = new RequestedServiceDataModel(this, this);
        baseRequestData = new BaseRequestData();
        // Tag 104 marks this request so onSuccess can recognise its response.
        baseRequestData.setTag(104);
        baseRequestData.setServiceType(Constant.SERVICE_TYPE_POST);
        requestedServiceDataModel.putQurry(ApiClass.USER_ID, dataBean.getUser_id());
        // Both values are trimmed exactly as checkValidation measured them, so the server receives
        // the strings that passed validation.
        requestedServiceDataModel.putQurry(ApiClass.OLD_PASSWORD, etOldPassword.getText().toString().trim());
        requestedServiceDataModel.putQurry(ApiClass.NEW_PASSWORD, etNewPassword.getText().toString().trim());

        baseRequestData.setApiType("changePassword");
        requestedServiceDataModel.setBaseRequestData(baseRequestData);
        requestedServiceDataModel.execute();
    }

    @Override
    public void onSuccess(String jsonElement, String message, BaseRequestData baseRequest) {
        // Only responses tagged 104 are acted on; any other tag is ignored.
        if (baseRequest.getTag() == 104) {
            try {
                Utils.showToast(ChangePasswordActivity.this, message);
                // The prefs_login file is emptied with commit, which writes before returning, and
                // the token is overwritten, so the saved login is gone before WelcomeActivity
                // starts.
                SharedPreferences settings = getSharedPreferences("prefs_login", Context.MODE_PRIVATE);
                settings.edit().clear().commit();
                Common.SetPreferencesToken(this, "token", "");
                Intent intent = new Intent(ChangePasswordActivity.this, WelcomeActivity.class);
                startActivity(intent);
                // finishAffinity closes this activity and those beneath it in the task, so back
                // does not lead to screens that used the old login.
                finishAffinity();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Left empty: no message is shown here, and checkValidation tests connectivity before any
     * request is sent.
     */
    @Override
    public void onNoNetwork(String message, BaseRequestData baseRequest) {


    }

    @Override
    public void onFailure(String response, String message, BaseRequestData baseRequest) {
        try {
            // The server's message is shown in a dialog and the fields keep their text, so the
            // user can correct them and submit again.
            AlertDialogUtil.showCustomDialogApiResult(this, getString(R.string.alert_title_message), message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each container's activated state follows its field's focus, giving its background a way to
     * show which field is being edited.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.et_old_password:
                if (hasFocus) {
                    llOldPassword.setActivated(true);
                } else {
                    llOldPassword.setActivated(false);
                }
                break;
            case R.id.et_new_password:
                if (hasFocus) {
                    llNewPassword.setActivated(true);
                } else {
                    llNewPassword.setActivated(false);
                }
                break;
            case R.id.et_confirm_password:
                if (hasFocus) {
                    llConfirmPassword.setActivated(true);
                } else {
                    llConfirmPassword.setActivated(false);
                }
                break;

        }
    }
}
