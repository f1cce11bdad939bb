package app.evrito.onlineclasses;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

/** Helpers shared by the tests: the signed-in seed user, list rows, snackbars, dialogs and direct calls to the stand-in server. */
final class TestSupport {
    static final String SEED_USER = "{\"user_id\":\"1\",\"fname\":\"Ravi\",\"lname\":\"Sharma\","
            + "\"email\":\"ravi.sharma@example.com\",\"contact\":\"9876543210\",\"city\":\"Jaipur\",\"image\":\"\"}";

    private TestSupport() {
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

    /** Lays the list out tall enough for every row until row i is there (its data may still be coming), and returns it. */
    static View row(RecyclerView list, int i) {
        PortalTestBase.waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 6000);
            return list.findViewHolderForAdapterPosition(i) != null;
        });
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** A holder made as a list makes one and bound to row first; binding it again is what scrolling does. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static RecyclerView.ViewHolder bound(RecyclerView.Adapter adapter, Activity activity, int first) {
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(activity), adapter.getItemViewType(first));
        adapter.bindViewHolder(holder, first);
        return holder;
    }

    /** The view of a holder bound to row first and then recycled for row second. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static View rebound(RecyclerView.Adapter adapter, Activity activity, int first, int second) {
        RecyclerView.ViewHolder holder = bound(adapter, activity, first);
        adapter.bindViewHolder(holder, second);
        return holder.itemView;
    }

    static int count(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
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

    /** Waits until an AlertDialogUtil dialog is the latest one (a request's progress dialog goes first) and returns its message. */
    static String awaitDialogMessage() {
        PortalTestBase.waitFor(() -> dialogMessage() != null);
        return dialogMessage();
    }

    /** Waits until every request sent with a progress dialog has its reply, so none lands in the next test. */
    static void awaitReplies() {
        PortalTestBase.waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
    }

    /** The OK button of the latest AlertDialogUtil dialog. */
    static View dialogOk() {
        return ShadowDialog.getLatestDialog().findViewById(R.id.txt_ok);
    }

    /** POSTs a form of key/value pairs straight to the stand-in server (test set-up and read-back) and returns the reply's JSON. */
    static JsonObject post(SchoolPortalServer server, String api, String... keyValues) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < keyValues.length; i += 2) {
            form.add(keyValues[i], keyValues[i + 1]);
        }
        Request request = new Request.Builder().url(server.baseUrl() + api).post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
