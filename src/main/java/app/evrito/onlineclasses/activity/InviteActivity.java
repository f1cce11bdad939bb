/*
 * Shows an invite screen with its title taken from a string resource. Its two tappable views
 * either close the screen or open the system share sheet with a plain-text invitation. ButterKnife
 * binds the views, so the field lookups and click wiring come from the matching binding class.
 */
package app.evrito.onlineclasses.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.evrito.onlineclasses.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class InviteActivity extends AppCompatActivity {
    @BindView(R.id.iv_backbtn)
    ImageView ivBackbtn;
    @BindView(R.id.tv_titlename)
    TextView tvTitlename;
    @BindView(R.id.tv_invite)
    TextView tvInvite;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invite_fragment);
        // Binding must come after setContentView, because the lookups search the window's view
        // tree and fail when a required id is absent.
        ButterKnife.bind(this);
        // This runs after binding, since tvTitlename stays null until then.
        setTolbar();

    }

    private void setTolbar() {
        tvTitlename.setText(getString(R.string.invite));
    }

    @OnClick({R.id.tv_invite, R.id.iv_backbtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_backbtn:
                finish();
                break;
            case R.id.tv_invite:
                shareApp();
                break;
        }
    }

    /**
     * createChooser makes the system show an app picker titled "choose one" on every share, rather
     * than reusing a default app.
     */
    public void shareApp(){
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        shareIntent.putExtra(Intent.EXTRA_TEXT, "\n"+ "RBSE ONLINE CLASSES (Let's Learn Together). Start learning free from India's best faculties, \nClick here to download the \napp: " + "https://play.google.com/store/apps/details?id=app.rbse.onlineclasses"+"\n");
        startActivity(Intent.createChooser(shareIntent, "choose one"));
    }
}
