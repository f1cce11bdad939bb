/*
 * Drives the first screens through Robolectric: the splash's routing, sign-up, Facebook and Google
 * sign-in, and the field checks on the sign-in and sign-up forms. Tests build activities fresh,
 * fill fields through fill and click. They read the outcome from the next started intent, a
 * snackbar, the latest alert dialog or the stored userData preference. Server replies come
 * asynchronously, so a test waits for a started activity or a dialog message before asserting. The
 * validation tests rely on snackAfter letting the previous snackbar time out, so each message read
 * belongs to the latest click.
 */
package app.evrito.onlineclasses;

import static app.evrito.onlineclasses.TestSupport.awaitDialogMessage;
import static app.evrito.onlineclasses.TestSupport.snackAfter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.facebook.FacebookActivity;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignInActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.evrito.onlineclasses.activity.BaseHomeActivity;
import app.evrito.onlineclasses.activity.LoginActivity;
import app.evrito.onlineclasses.activity.SignupActivity;
import app.evrito.onlineclasses.activity.SplashActivity;
import app.evrito.onlineclasses.activity.WelcomeActivity;
import app.evrito.onlineclasses.apirequest.Common;

/** Jobs 1, 2 and 4 (open the app, sign up, social sign-in) and the sign-in / sign-up validation chains. */
public class StartupAndSignInTest extends PortalTestBase {

    @Test
    public void splashOpensWelcomeOrHomeWithTheNotificationExtras() {
        // With no userData stored, the splash opens WelcomeActivity after its delay and finishes
        // itself.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(WelcomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Once a user is stored, the splash opens home instead and passes a notification's key and
        // body extras on unchanged.
        TestSupport.signIn();
        Intent push = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("key", "RBSE_LIVE").putExtra("body", "http://127.0.0.1/live");
        splash = Robolectric.buildActivity(SplashActivity.class, push).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(BaseHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("RBSE_LIVE", home.getStringExtra("key"));
        assertEquals("http://127.0.0.1/live", home.getStringExtra("body"));
    }

    @Test
    public void signUpRefusesATakenMobileThenStoresTheNewUserAndOpensHome() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.tv_signup).performClick();
        Intent started = shadowOf(welcome).getNextStartedActivity();
        assertEquals(SignupActivity.class.getName(), started.getComponent().getClassName());
        SignupActivity signup = Robolectric.buildActivity(SignupActivity.class, started).setup().get();
        // The mobile number is the seed user's, so the server refuses the sign-up, its message
        // shows in an alert dialog, and userData stays unset.
        fill(signup, R.id.et_ftname, "Asha", R.id.et_lastName, "Verma", R.id.et_mobilenumber, "9876543210",
                R.id.et_emailaddress, "asha@example.com", R.id.et_city, "Kota", R.id.et_password, "asha1234");
        signup.findViewById(R.id.tv_signup).performClick();
        assertEquals("mobile number is already registered", awaitDialogMessage());
        assertEquals("", Common.getPreferences(signup, "userData"));

        ((EditText) signup.findViewById(R.id.et_mobilenumber)).setText("9000000001");
        // Idling the main looper before clicking again lets ButterKnife accept a second click on
        // the same button.
        shadowOf(Looper.getMainLooper()).idle();
        signup.findViewById(R.id.tv_signup).performClick();
        waitFor(() -> shadowOf(signup).peekNextStartedActivity() != null);
        assertEquals(BaseHomeActivity.class.getName(), shadowOf(signup).getNextStartedActivity().getComponent().getClassName());
        String user = Common.getPreferences(signup, "userData");
        // The new user gets user_id 2, the next after the seed user, and the stored JSON holds the
        // entered mobile number and first name.
        assertTrue(user, user.contains("\"user_id\":\"2\"") && user.contains("9000000001") && user.contains("Asha"));
    }

    @Test
    public void facebookAndGoogleSignInReachTheServersLoginAndStoreTheNewUser() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.iv_facebook).performClick();
        // The Facebook click starts the login activity for a result with LoginManager's request
        // code. receiveResult then returns an id, a name and an email as a finished sign-in would.
        assertEquals(LoginManager.REQUEST_CODE, shadowOf(welcome).getNextStartedActivityForResult().requestCode);
        Intent fb = shadowOf(welcome).getNextStartedActivity();
        assertEquals(FacebookActivity.class.getName(), fb.getComponent().getClassName());
        shadowOf(welcome).receiveResult(fb, Activity.RESULT_OK, new Intent().putExtra(FacebookActivity.EXTRA_ID, "fb-77")
                .putExtra(FacebookActivity.EXTRA_NAME, "Meena Joshi").putExtra(FacebookActivity.EXTRA_EMAIL, "meena@example.com"));
        waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        assertEquals(BaseHomeActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        String user = Common.getPreferences(welcome, "userData");
        // The full name is stored split at the space into fname and lname, and the user the server
        // creates is stored just as after a manual sign-up.
        assertTrue(user, user.contains("\"user_id\":\"2\"") && user.contains("\"fname\":\"Meena\"")
                && user.contains("\"lname\":\"Joshi\"") && user.contains("meena@example.com"));

        // A fresh WelcomeActivity runs the Google flow; its user takes id 3 because the Facebook
        // user above took 2 on the same server.
        WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        again.findViewById(R.id.iv_google).performClick();
        Intent google = shadowOf(again).getNextStartedActivity();
        assertEquals(GoogleSignInActivity.class.getName(), google.getComponent().getClassName());
        shadowOf(again).receiveResult(google, Activity.RESULT_OK, new Intent().putExtra(GoogleSignInActivity.EXTRA_ID, "g-5")
                .putExtra(GoogleSignInActivity.EXTRA_NAME, "Kiran Rao").putExtra(GoogleSignInActivity.EXTRA_EMAIL, "kiran@example.com"));
        waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(BaseHomeActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        user = Common.getPreferences(again, "userData");
        assertTrue(user, user.contains("\"user_id\":\"3\"") && user.contains("\"fname\":\"Kiran\"") && user.contains("kiran@example.com"));
    }

    @Test
    public void signInChecksMobileThenPasswordWithTrimmingAndMinimumLengths() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View signIn = login.findViewById(R.id.tv_signin);
        // Checks run mobile first, then password, and stop at the first failure. A mobile of "
        // 123456 " trims to 6 characters and fails, while "1234567" passes. A password of "
        // 1234567 " trims to 7 characters and fails. So the minimums are 7 for the mobile number
        // and 8 for the password, counted after trimming.
        assertEquals(login.getString(R.string.enter_mobilenumber_msg), snackAfter(login, signIn));
        fill(login, R.id.et_mobilenumber, " 123456 ");
        assertEquals(login.getString(R.string.enter_min_phone), snackAfter(login, signIn));
        fill(login, R.id.et_mobilenumber, "1234567", R.id.et_password, "   ");
        assertEquals(login.getString(R.string.enter_password_msg), snackAfter(login, signIn));
        fill(login, R.id.et_password, " 1234567 ");
        assertEquals(login.getString(R.string.enter_min_length_passeord_msg), snackAfter(login, signIn));
        fill(login, R.id.et_password, "12345678");
        // With every check passing, the request reaches the server, which refuses the unknown
        // number in an alert dialog.
        signIn.performClick();
        assertEquals("mobile number is not registered", awaitDialogMessage());
    }

    @Test
    public void signUpReportsTheFirstFailingCheckInScreenOrder() {
        SignupActivity signup = Robolectric.buildActivity(SignupActivity.class).setup().get();
        View signUp = signup.findViewById(R.id.tv_signup);
        // " Ab " trims to 2 characters and fails the name check while the other fields are still
        // blank, so the name is checked first. The later messages follow screen order: last name,
        // mobile, email, city, password.
        fill(signup, R.id.et_ftname, " Ab ", R.id.et_password, "x");
        assertEquals(signup.getString(R.string.enter_name_valid_msg), snackAfter(signup, signUp));
        fill(signup, R.id.et_ftname, "Abc", R.id.et_lastName, "  ");
        assertEquals(signup.getString(R.string.enter_last_name_msg), snackAfter(signup, signUp));
        fill(signup, R.id.et_lastName, "Dev", R.id.et_mobilenumber, "123456");
        assertEquals(signup.getString(R.string.enter_min_phone), snackAfter(signup, signUp));
        fill(signup, R.id.et_mobilenumber, "1234567", R.id.et_emailaddress, "abc@example");
        assertEquals(signup.getString(R.string.enter_valid_email_msg), snackAfter(signup, signUp));
        fill(signup, R.id.et_emailaddress, " abc@example.com ");
        assertEquals(signup.getString(R.string.enter_city_msg), snackAfter(signup, signUp));
        // "1234567 " trims to 7 characters, one short of the password minimum.
        fill(signup, R.id.et_city, "Ajmer", R.id.et_password, "1234567 ");
        assertEquals(signup.getString(R.string.enter_min_length_passeord_msg), snackAfter(signup, signUp));

        ConnectivityManager cm = (ConnectivityManager) signup.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With every field valid, the connectivity check is the one left to fail; its message
        // comes as a snackbar and no request is made.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(signup.getString(R.string.internet_connection_msg), snackAfter(signup, signUp));
    }

    /** Sets pairs of (EditText id, text). */
    private static void fill(Activity activity, Object... idsAndTexts) {
        // idsAndTexts alternates an Integer view id with a String text; an odd count or an id that
        // is not an EditText throws. Fields that are not named keep their text, which lets the
        // validation tests change one field at a time.
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            ((EditText) activity.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
        }
    }

}
