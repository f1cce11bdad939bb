/*
 * Settings screen whose six clickable views, the back arrow and five rows, are bound by
 * ButterKnife into one click handler. The handler tells them apart by view id and either finishes,
 * opens another activity, or logs out by clearing stored preferences before showing a dialog.
 */
package app.evrito.onlineclasses.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.evrito.onlineclasses.R;
import app.evrito.onlineclasses.apirequest.Common;
import app.evrito.onlineclasses.utils.AlertDialogUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Settings list: edit profile, change password, invite, privacy policy and log out.
 */
public class SettingActivity extends AppCompatActivity {
    @BindView(R.id.iv_backbtn)
    ImageView ivBackbtn;
    @BindView(R.id.tv_titlename)
    TextView tvTitlename;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Binding has to follow setContentView, because the bindings look the views up in the
        // window content and throw if a required id is not there yet.
        ButterKnife.bind(this);
        setTolbar();
    }

    private void setTolbar() {
        tvTitlename.setText(getString(R.string.setting_title));
    }

    /**
     * Every id listed here must exist in activity_setting, since the binding treats each one as
     * required. A new row needs both an id here and a case in the switch below.
     */
    @OnClick({R.id.iv_backbtn, R.id.tv_edit_profile, R.id.tv_change_password, R.id.tv_invite, R.id.tv_privacy_policy, R.id.tv_logout})
    public void onClick(View view) {
        // An id without a case falls through and does nothing.
        switch (view.getId()) {
            case R.id.iv_backbtn:
                finish();
                break;
            case R.id.tv_edit_profile:
                startActivity(new Intent(this, EditProfileActivity.class));
                break;
            case R.id.tv_change_password:
                startActivity(new Intent(this, ChangePasswordActivity.class));
                break;
            case R.id.tv_invite:
                startActivity(new Intent(this, InviteActivity.class));
                break;
            case R.id.tv_privacy_policy:
                startActivity(new Intent(this, TermsConditionsActivity.class));
                break;
            case R.id.tv_logout:
                logout();
                break;
        }
    }

    /**
     * Forgets the signed-in user and the push token; the dialog's OK then opens the sign-in screen
     * on a cleared stack.
     */
    private void logout() {
        // Splash opens home only for a non-empty "userData", so storing an empty value sends the
        // next launch to the welcome screen.
        Common.SetPreferences(this, "userData", "");
        Common.SetPreferencesToken(this, "token", "");
        // Both preferences are already cleared by the time the dialog appears.
        AlertDialogUtil.showCustomDialognew(this, getString(R.string.alert_title_message), getString(R.string.logout_msg));
    }
}
