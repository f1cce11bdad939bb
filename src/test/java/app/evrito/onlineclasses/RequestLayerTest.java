/*
 * Exercises RequestedServiceDataModel end to end against the portal server held by the base class,
 * with a LoginActivity built fresh before each test as its context. One ResponseDelegate sends
 * every callback through record, which keeps which callback came and its arguments in four fields.
 * Each test sends a request, waits until callback is non-null, then asserts on those fields. The
 * request helper always sets tag 7, so a test can check that the BaseRequestData handed back is
 * the one it sent.
 */
package app.evrito.onlineclasses;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import app.evrito.onlineclasses.activity.LoginActivity;
import app.evrito.onlineclasses.apirequest.BaseRequestData;
import app.evrito.onlineclasses.apirequest.Constant;
import app.evrito.onlineclasses.apirequest.RequestedServiceDataModel;
import app.evrito.onlineclasses.apirequest.ResponseDelegate;

public class RequestLayerTest extends PortalTestBase {
    private LoginActivity activity;
    /** Which callback came ("success", "failure", "noNetwork"), with its body, messages and request data. */
    private String callback;
    private String body;
    private String messages;
    private BaseRequestData answered;

    /**
     * All three overrides write the same fields, so an assertion sees only the latest callback; a
     * second callback would overwrite the first.
     */
    private final ResponseDelegate delegate = new ResponseDelegate() {
        @Override
        public void onSuccess(String result, String message, BaseRequestData data) {
            record("success", result, message, data);
        }

        @Override
        public void onFailure(String result, String message, BaseRequestData data) {
            record("failure", result, message, data);
        }

        @Override
        public void onNoNetwork(String message, BaseRequestData data) {
            record("noNetwork", null, message, data);
        }
    };

    /**
     * Overwrites all four fields on every call; onNoNetwork passes a null result because it
     * carries no body.
     */
    private void record(String which, String result, String message, BaseRequestData data) {
        callback = which;
        body = result;
        messages = message;
        answered = data;
    }

    @Before
    public void openAScreen() {
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * keyValues is read in pairs, key then value, through putQurry, so "class_id", "2",
     * "subject_id", "3" gives two queries; an odd count throws ArrayIndexOutOfBoundsException on
     * the last key.
     */
    private RequestedServiceDataModel request(int serviceType, String apiType, String... keyValues) {
        RequestedServiceDataModel model = new RequestedServiceDataModel(activity, delegate);
        BaseRequestData data = new BaseRequestData();
        data.setTag(7);
        data.setServiceType(serviceType);
        data.setApiType(apiType);
        model.setBaseRequestData(data);
        for (int i = 0; i < keyValues.length; i += 2) {
            model.putQurry(keyValues[i], keyValues[i + 1]);
        }
        return model;
    }

    @Test
    public void getSendsItsValuesAsParametersAndA2xxReachesOnSuccessWithMessages() {
        request(Constant.SERVICE_TYPE_GET, "getSubjectData", "class_id", "2", "subject_id", "3").execute();
        // execute shows a ProgressDialog before the reply, so the test checks that it is showing
        // right away and dismissed once a callback has come.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        waitFor(() -> callback != null);
        assertFalse(progress.isShowing());
        assertEquals("success", callback);
        assertEquals("Chapters", messages);
        assertEquals(7, answered.getTag());
        // The success body is the server's raw JSON; its data array holds the chapters in the
        // order the server sends them.
        JsonArray chapters = JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("data");
        assertEquals(2, chapters.size());
        assertEquals("Linear Equations", chapters.get(0).getAsJsonObject().get("chapter_name").getAsString());
        assertEquals("Triangles", chapters.get(1).getAsJsonObject().get("chapter_name").getAsString());
    }

    @Test
    public void postSendsAFileAsAMultipartPart() throws Exception {
        // The bytes are arbitrary; the test reads the stored file back from the server and
        // compares it byte for byte, so any change in the multipart encoding would show.
        File image = new File(activity.getCacheDir(), "answer.jpg");
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 0x01, 0x02, 0x00, 0x7F};
        Files.write(image.toPath(), bytes);
        RequestedServiceDataModel model = request(Constant.SERVICE_TYPE_POST, "uploadAnswerImage");
        model.putFiles("image", image);
        // executeWithoutProgressbar opens no dialog, which is why the latest dialog is null.
        model.executeWithoutProgressbar();
        assertNull(ShadowDialog.getLatestDialog());
        waitFor(() -> callback != null);
        assertEquals("success", callback);
        // On this upload the message is the stored path relative to the server's base URL, with a
        // numeric part before the original file name, so the file can be fetched again below.
        assertTrue(messages, messages.matches("files/upload-\\d+-answer\\.jpg"));
        try (InputStream stored = new URL(server.baseUrl() + messages).openStream()) {
            assertArrayEquals(bytes, stored.readAllBytes());
        }
    }

    @Test
    public void aRefusalReachesOnFailureWithTheRepliesMessages() {
        // The server answers a wrong password with status_code 400; that reaches onFailure, and
        // the reply's message is passed through unchanged.
        request(Constant.SERVICE_TYPE_POST, "login", "login_type", "manual", "contact", "9876543210",
                "password", "wrong-password").execute();
        waitFor(() -> callback != null);
        assertEquals("failure", callback);
        assertEquals("wrong password", messages);
        assertEquals(400, JsonParser.parseString(body).getAsJsonObject().get("status_code").getAsInt());
    }

    @Test
    public void withoutConnectivityOnlyOnNoNetworkComesAndNothingIsSent() {
        // Clearing the active network info makes the connectivity check fail, so onNoNetwork comes
        // during execute itself: there is no waitFor and no progress dialog.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        request(Constant.SERVICE_TYPE_POST, "submitDoubt", "user_id", "1", "doubt", "Is zero even?").execute();
        assertEquals("noNetwork", callback);
        assertEquals(activity.getString(R.string.internet_connection_msg), messages);
        assertEquals(7, answered.getTag());
        assertNull(ShadowDialog.getLatestDialog());
        // Reads the doubts back from the server directly; the count stays at the one the server
        // already holds for user 1, so the submitDoubt above never reached it.
        assertEquals(1, TestSupport.post(server, "getDoubtsDataUser", "user_id", "1").getAsJsonArray("data").size());
    }
}
