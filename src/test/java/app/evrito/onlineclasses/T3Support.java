package app.evrito.onlineclasses;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.time.Duration;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.evrito.onlineclasses.apirequest.Common;
import schoolportal.SchoolPortalServer;

/** Helpers shared by the profile, doubts/assignments and request-layer tests. */
final class T3Support {
    static final String SEED_USER = "{\"user_id\":\"1\",\"fname\":\"Ravi\",\"lname\":\"Sharma\","
            + "\"email\":\"ravi.sharma@example.com\",\"contact\":\"9876543210\",\"city\":\"Jaipur\",\"image\":\"\"}";

    private T3Support() {
    }

    /** Stores the seed user under userData, as a sign-in does, and grants the photo permissions. */
    static void signIn() {
        Common.SetPreferences(RuntimeEnvironment.getApplication(), "userData", SEED_USER);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Clicks and lets the main looper run (ButterKnife drops a second click until it has). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Row i of a list once the list shows more than i rows. */
    static View row(RecyclerView list, int i) {
        PortalTestBase.waitFor(() -> list.getChildCount() > i);
        return list.getChildAt(i);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Clicks the button and returns the snackbar it shows (an earlier snackbar is let time out first). */
    static String snackAfter(Activity activity, View button) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        click(button);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        return snack(activity);
    }

    /** The text of the newest snackbar in the activity's window, or null when none shows. */
    static String snack(Activity activity) {
        TextView[] found = new TextView[1];
        find(activity.getWindow().getDecorView(), found);
        return found[0] == null ? null : found[0].getText().toString();
    }

    private static void find(View view, TextView[] found) {
        if (view.getId() == com.google.android.material.R.id.snackbar_text) {
            found[0] = (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /** The message of the latest AlertDialogUtil dialog, or null. */
    static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null ? null : dialog.findViewById(R.id.txt_message);
        return message == null ? null : message.getText().toString();
    }

    /** The OK button of the latest AlertDialogUtil dialog. */
    static View dialogOk() {
        return ShadowDialog.getLatestDialog().findViewById(R.id.txt_ok);
    }

    /** Posts a form straight to the stand-in server, to read its state, and returns the reply. */
    static JsonObject post(SchoolPortalServer server, String api, String... keyValues) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < keyValues.length; i += 2) {
            form.add(keyValues[i], keyValues[i + 1]);
        }
        Request request = new Request.Builder().url(server.baseUrl() + api).post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }
}
