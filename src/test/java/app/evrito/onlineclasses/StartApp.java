/*
 * Runs the app's splash screen against the test server as a launchable test. It lets the main
 * looper advance five seconds so any delayed navigation fires, then prints the activity the splash
 * started, or "nothing".
 */
package app.evrito.onlineclasses;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.evrito.onlineclasses.activity.SplashActivity;

/** The README's start command: launches SplashActivity against the stand-in server and prints the screen it reaches. */
public class StartApp extends PortalTestBase {
    @Test
    public void start() {
        System.out.println("School portal stand-in at " + server.baseUrl());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Five seconds is more than the two that the splash test needs before the splash starts
        // its next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("SplashActivity opened " + (next == null ? "nothing" : next.getComponent().getClassName()));
    }
}
