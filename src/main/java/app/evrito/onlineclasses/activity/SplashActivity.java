package app.evrito.onlineclasses.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import app.evrito.onlineclasses.R;
import app.evrito.onlineclasses.apirequest.Common;

import butterknife.BindView;
import butterknife.ButterKnife;

import pl.droidsonroids.gif.GifImageView;

/**
 * Start screen: shows the splash for a moment, then opens home for a signed-in user (a stored
 * "userData") or the welcome screen for anyone else, and finishes.
 */
public class SplashActivity extends AppCompatActivity {
    /**
     * How long the splash stays up before the next screen opens.
     */
    private static final long SPLASH_TIME_OUT = 2000;

    @BindView(R.id.img_splash)
    GifImageView imgSplash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        new Handler(Looper.getMainLooper()).postDelayed(this::openNextScreen, SPLASH_TIME_OUT);
    }

    private void openNextScreen() {
        String userData = Common.getPreferences(this, "userData");
        Intent intent;
        if (userData != null && !userData.equalsIgnoreCase("")) {
            intent = new Intent(this, BaseHomeActivity.class);
            // A notification's "key" and "body" extras reach BaseHomeActivity.handleIntent this
            // way.
            intent.putExtras(getIntent());
        } else {
            intent = new Intent(this, WelcomeActivity.class);
        }
        startActivity(intent);
        finish();
    }
}
