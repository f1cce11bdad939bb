package app.evrito.onlineclasses;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import schoolportal.SchoolPortalServer;

/** Starts the school-portal stand-in on 127.0.0.1 for each test and points the app's base-URL setting at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class PortalTestBase {
    protected SchoolPortalServer server;

    @Before
    public void startServer() {
        server = SchoolPortalServer.start(0);
        System.setProperty("onlineclasses.baseUrl", server.baseUrl());
    }

    @After
    public void stopServer() {
        // Lets ButterKnife's click debouncer (static) re-arm, and this test's snackbars time out and
        // their animations end, before the next test: the snackbar manager is static too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        System.clearProperty("onlineclasses.baseUrl");
        server.stop();
    }

    /** Idles the main looper until the condition holds (replies arrive on it from the network thread). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the main looper");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
