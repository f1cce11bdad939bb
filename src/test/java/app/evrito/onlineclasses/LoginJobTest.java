/*
 * Signs in through LoginActivity's form against the portal server. It checks both outcomes: a
 * stored user and token with Home started next, or the server's error text shown in a dialog.
 */
package app.evrito.onlineclasses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.evrito.onlineclasses.activity.BaseHomeActivity;
import app.evrito.onlineclasses.activity.LoginActivity;
import app.evrito.onlineclasses.apirequest.Common;

public class LoginJobTest extends PortalTestBase {
    @Test
    public void signInStoresTheUserAndOpensHome() {
        // No sign-in runs beforehand here, so the screen starts with no stored user.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_mobilenumber)).setText("9876543210");
        ((EditText) login.findViewById(R.id.et_password)).setText("ravi@1234");
        login.findViewById(R.id.tv_signin).performClick();
        // The next activity starts only after the reply is handled, so the test polls with peek,
        // which leaves the intent queued for the get below.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(BaseHomeActivity.class.getName(), next.getComponent().getClassName());
        // The stored userData text is only checked for containing the mobile number typed above.
        assertTrue(Common.getPreferences(login, "userData").contains("9876543210"));
        assertTrue(!Common.getPreferences(login, "token").isEmpty());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_mobilenumber)).setText("9876543210");
        ((EditText) login.findViewById(R.id.et_password)).setText("not-the-password");
        login.findViewById(R.id.tv_signin).performClick();
        // The expected text is the server's message, not an app string resource.
        assertEquals("wrong password", TestSupport.awaitDialogMessage());
    }
}
