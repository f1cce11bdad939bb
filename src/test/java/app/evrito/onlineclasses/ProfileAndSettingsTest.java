/*
 * Drives the signed-in account screens under Robolectric against the portal server: settings,
 * profile editing, password change, invite, privacy policy, notes and the profile-image picker.
 * Views are clicked and typed into through small helpers. Launched screens are read one at a time
 * from the shadow's started-activity queue. Results are checked through dialogs, snackbars, toasts
 * and stored preferences. Some tests also log in to the server directly with TestSupport.post to
 * confirm that a change was saved there and not only locally. The validation tests walk an ordered
 * table on one screen, where each row repairs the last failing field so the next check is reached.
 */
package app.evrito.onlineclasses;

import static app.evrito.onlineclasses.TestSupport.click;
import static app.evrito.onlineclasses.TestSupport.snackAfter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import app.evrito.onlineclasses.activity.ChangePasswordActivity;
import app.evrito.onlineclasses.activity.EditProfileActivity;
import app.evrito.onlineclasses.activity.Image_Activity;
import app.evrito.onlineclasses.activity.InviteActivity;
import app.evrito.onlineclasses.activity.LoginActivity;
import app.evrito.onlineclasses.activity.NotesPdfActivity;
import app.evrito.onlineclasses.activity.SettingActivity;
import app.evrito.onlineclasses.activity.TermsConditionsActivity;
import app.evrito.onlineclasses.activity.WelcomeActivity;
import app.evrito.onlineclasses.apirequest.Common;
import com.fxn.pix.Pix;

public class ProfileAndSettingsTest extends PortalTestBase {
    @Before
    public void signIn() {
        TestSupport.signIn();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String fieldText(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    /**
     * Removes the intent from the queue, so each call must follow the click it checks, in the same
     * order.
     */
    private static String nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void settingsRowsOpenTheirScreensAndLogOutEndsOnSignIn() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // A non-empty token makes the later empty-token check prove that log out cleared it.
        Common.SetPreferencesToken(settings, "token", "device-token");
        click(settings.findViewById(R.id.tv_edit_profile));
        assertEquals(EditProfileActivity.class.getName(), nextStarted(settings));
        click(settings.findViewById(R.id.tv_change_password));
        assertEquals(ChangePasswordActivity.class.getName(), nextStarted(settings));
        click(settings.findViewById(R.id.tv_invite));
        assertEquals(InviteActivity.class.getName(), nextStarted(settings));
        click(settings.findViewById(R.id.tv_privacy_policy));
        assertEquals(TermsConditionsActivity.class.getName(), nextStarted(settings));

        // Log out clears userData and the token before the dialog's OK is pressed. LoginActivity
        // only starts and settings only finishes after OK.
        click(settings.findViewById(R.id.tv_logout));
        assertEquals("", Common.getPreferences(settings, "userData"));
        assertEquals("", Common.getPreferences(settings, "token"));
        assertEquals(settings.getString(R.string.logout_msg), TestSupport.dialogMessage());
        click(TestSupport.dialogOk());
        assertEquals(LoginActivity.class.getName(), nextStarted(settings));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void editProfileIsPrefilledAndSavesAGalleryPhotoOnTheServer() throws Exception {
        // The fields are filled from the user stored by the sign-in in @Before.
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        assertEquals("Ravi", fieldText(edit, R.id.et_ftname));
        assertEquals("Sharma", fieldText(edit, R.id.et_lastName));
        assertEquals("9876543210", fieldText(edit, R.id.et_mobilenumber));
        assertEquals("ravi.sharma@example.com", fieldText(edit, R.id.et_emailaddress));
        assertEquals("Jaipur", fieldText(edit, R.id.et_city));

        // Writes a real 16 by 16 JPEG, so the gallery result points at a decodable image.
        File photo = new File(edit.getCacheDir(), "gallery.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        click(edit.findViewById(R.id.ivUser));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // Gallery
        // The gallery request is wrapped in a chooser, so the GET_CONTENT intent is read from the
        // chooser's EXTRA_INTENT.
        Intent chooser = shadowOf(edit).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        shadowOf(edit).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        type(edit, R.id.et_city, "Udaipur");
        click(edit.findViewById(R.id.tv_submit));
        // Waits because the upload reply reaches the activity on the main looper.
        waitFor(() -> "Profile updated successfully".equals(TestSupport.dialogMessage()));
        String stored = Common.getPreferences(edit, "userData");
        // Passing the stored text as the message shows it when the check fails. An image path
        // beginning with files/upload- shows the server kept the uploaded photo.
        assertTrue(stored, stored.contains("\"city\":\"Udaipur\"") && stored.contains("\"image\":\"files/upload-"));
        // Logging in again reads the user back from the server, proving the new city and image
        // were saved there.
        JsonObject user = TestSupport.post(server, "login", "login_type", "manual", "contact", "9876543210",
                "password", "ravi@1234").getAsJsonObject("data");
        assertEquals("Udaipur", user.get("city").getAsString());
        assertTrue(user.get("image").getAsString().startsWith("files/upload-"));
        click(TestSupport.dialogOk());
        assertTrue(edit.isFinishing());
    }

    @Test
    public void editProfileReportsTheFirstFailingCheckAndSendsNothing() {
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        View submit = edit.findViewById(R.id.tv_submit);
        // Each row holds the field, its value, the expected message, and optionally a second field
        // and value. Values persist between rows. " Al " fails the valid-name check while "Ali"
        // passes, so the spaces are not counted and 3 letters are enough. The same holds for "Sh"
        // and "Sha". The mobile number "123456" fails the minimum and "1234567" passes. The padded
        // address passes while "ravi@example" fails.
        Object[][] cases = {
                {R.id.et_ftname, "   ", R.string.enter_name_msg},
                {R.id.et_ftname, " Al ", R.string.enter_name_valid_msg},
                {R.id.et_ftname, "Ali", R.string.enter_last_name_msg, R.id.et_lastName, " "},
                {R.id.et_lastName, "Sh", R.string.enter_name_valid_msg},
                {R.id.et_lastName, "Sha", R.string.enter_mobilenumber_msg, R.id.et_mobilenumber, ""},
                {R.id.et_mobilenumber, "123456", R.string.enter_min_phone},
                {R.id.et_mobilenumber, "1234567", R.string.enter_emailaddress_msg, R.id.et_emailaddress, ""},
                {R.id.et_emailaddress, "ravi@example", R.string.enter_valid_email_msg},
                {R.id.et_emailaddress, " ravi@example.com ", R.string.enter_city_msg, R.id.et_city, "  "},
        };
        for (Object[] c : cases) {
            type(edit, (Integer) c[0], (String) c[1]);
            // The second field is blanked in the same row, so its blank check becomes the first
            // failing one.
            if (c.length > 3) {
                type(edit, (Integer) c[3], (String) c[4]);
            }
            // The typed value is the assertion message, naming the failing row. The expected
            // string is the snackbar text shown after submit is clicked.
            assertEquals(c[1].toString(), edit.getString((Integer) c[2]), snackAfter(edit, submit));
        }
        // No dialog appeared across all rows, so no request's progress dialog or reply dialog was
        // shown.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void changePasswordRefusesAWrongOldOneThenChangesItAndSignsOut() {
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        Common.SetPreferencesToken(change, "token", "device-token");
        type(change, R.id.et_old_password, "not-my-password");
        type(change, R.id.et_new_password, "ravi@5678");
        type(change, R.id.et_confirm_password, "ravi@5678");
        click(change.findViewById(R.id.tv_submit));
        // The rejection text comes from the server's reply.
        waitFor(() -> "old password is wrong".equals(TestSupport.dialogMessage()));
        click(TestSupport.dialogOk());

        // Only the old password is retyped; the new and confirm fields keep their earlier values.
        type(change, R.id.et_old_password, "ravi@1234");
        click(change.findViewById(R.id.tv_submit));
        waitFor(() -> shadowOf(change).peekNextStartedActivity() != null);
        // A successful change signs the user out: Welcome starts, both preferences are emptied and
        // the screen finishes.
        assertEquals(WelcomeActivity.class.getName(), nextStarted(change));
        assertEquals("Password changed successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("", Common.getPreferences(change, "userData"));
        assertEquals("", Common.getPreferences(change, "token"));
        assertTrue(change.isFinishing());
        // The server now accepts the new password for the same contact.
        assertEquals(200, TestSupport.post(server, "login", "login_type", "manual", "contact", "9876543210",
                "password", "ravi@5678").get("status_code").getAsInt());
    }

    @Test
    public void changePasswordReportsTheFirstFailingCheckAndSendsNothing() {
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        View submit = change.findViewById(R.id.tv_submit);
        // " 1234567 " fails the eight-character rule, so spaces are not counted, while "12345678"
        // passes. "1234567" as the new password fails, and "abcdefgh" passes, which reaches the
        // still-empty confirm field. Confirm "1234567" fails on length, and "abcdefgi" differs
        // from "abcdefgh" only in its last letter, giving the mismatch message.
        Object[][] cases = {
                {R.id.et_old_password, "", R.string.oldpasswordblank},
                {R.id.et_old_password, " 1234567 ", R.string.oldpassgretheneight},
                {R.id.et_old_password, "12345678", R.string.newpasswordblank, R.id.et_new_password, "  "},
                {R.id.et_new_password, "1234567", R.string.newpassgretheneight},
                {R.id.et_new_password, "abcdefgh", R.string.confirmpasswordblank},
                {R.id.et_confirm_password, "1234567", R.string.confirmpassgrethneight},
                {R.id.et_confirm_password, "abcdefgi", R.string.bothpasswordshoubsame},
        };
        for (Object[] c : cases) {
            type(change, (Integer) c[0], (String) c[1]);
            if (c.length > 3) {
                type(change, (Integer) c[3], (String) c[4]);
            }
            assertEquals(c[1].toString(), change.getString((Integer) c[2]), snackAfter(change, submit));
        }
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void inviteSharesTheAppLinkAsText() {
        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class).setup().get();
        click(invite.findViewById(R.id.tv_invite));
        Intent chooser = shadowOf(invite).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the plain-text send intent, which is read back from EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id="));
    }

    @Test
    public void privacyPolicyPageLoadsInTheWebView() {
        TermsConditionsActivity terms = Robolectric.buildActivity(TermsConditionsActivity.class).setup().get();
        assertEquals("Privacy Policy", TestSupport.text(terms.getWindow().getDecorView(), R.id.tv_titlename));
        WebView web = terms.findViewById(R.id.webView);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/documentData/PrivacyPolicy.html"));
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // The shadow WebView records loads without rendering, so the client's onPageFinished is
        // called by hand to check that the progress bar is hidden.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, terms.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void notesPageLoadsTheNotesUrlInTheWebView() {
        // The relative notes path is embedded in HTML passed to loadData, not loaded as a URL.
        WebView web = notesPage("files/notes.pdf");
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals("text/html", shadowOf(web).getLastLoadData().mimeType);
        // The prefix shows the whole URL percent-encoded once (%3A, %2F). The file name is encoded
        // twice: a space becomes %20 and then %2520, and & becomes %26 and then %2526.
        String host = "url=https%3A%2F%2Fwww.notes-host.example%2Fschool-management-system%2Ffiles%2F";
        assertTrue(shadowOf(web).getLastLoadData().data.contains(host + "notes.pdf'"));
        // Spaces and an ampersand in the name stay inside the viewer's url parameter.
        assertTrue(shadowOf(notesPage("files/unit 1 & 2.pdf")).getLastLoadData().data.contains(host + "unit%25201%2520%2526%25202.pdf'"));
    }

    /**
     * The explicit package and class name let buildActivity deliver the notes_url extra to
     * NotesPdfActivity.
     */
    private static WebView notesPage(String notesUrl) {
        Intent intent = new Intent().putExtra("notes_url", notesUrl);
        NotesPdfActivity notes = Robolectric.buildActivity(NotesPdfActivity.class,
                intent.setClassName("app.evrito.onlineclasses", NotesPdfActivity.class.getName())).setup().get();
        return notes.findViewById(R.id.webView);
    }

    @Test
    public void imageActivityAsksForAnyMissingPermissionAndPicksOnlyWithAll() {
        // Only storage permissions are denied, so the request lists every permission still
        // missing, and the test checks it with code 111.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Image_Activity screen = Robolectric.buildActivity(Image_Activity.class).setup().get();
        click(screen.findViewById(R.id.ivUser));
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertEquals(111, asked.requestCode);
        // The permission request is recorded as a started activity. Taking it off the queue lets
        // the next null check show that no picker started.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(screen).getNextStartedActivity().getAction());
        assertNull(shadowOf(screen).getNextStartedActivity());
        // The reply grants the camera alone: still no picker.
        screen.onRequestPermissionsResult(111, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED,
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void imageActivityPicksAProfileImageWithPix() throws Exception {
        // Creates a three-byte file under pix/images in external storage, so Pix has exactly one
        // item to list.
        File folder = new File(Environment.getExternalStorageDirectory(), "pix/images");
        folder.mkdirs();
        File picture = new File(folder, "me.jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        Image_Activity screen = Robolectric.buildActivity(Image_Activity.class).setup().get();
        click(screen.findViewById(R.id.ivUser));
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(Pix.class.getName(), pick.getComponent().getClassName());

        // Pix is built from the app's own intent. Clicking position 0 of the first ListView in its
        // content view selects the file.
        Pix pix = Robolectric.buildActivity(Pix.class, pick).setup().get();
        ListView list = (ListView) ((ViewGroup) pix.findViewById(android.R.id.content)).getChildAt(0);
        list.performItemClick(null, 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(pix).getResultCode());
        // Hands Pix's result code and intent back to the screen, as the system would on return.
        shadowOf(screen).receiveResult(pick, shadowOf(pix).getResultCode(), shadowOf(pix).getResultIntent());
        // The screen logs the returned paths under the profileimage tag as a one-element list,
        // hence the brackets.
        assertEquals("[" + picture.getAbsolutePath() + "]", ShadowLog.getLogsForTag("profileimage").get(0).msg);
    }
}
