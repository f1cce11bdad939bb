package app.evrito.onlineclasses;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import app.evrito.onlineclasses.apirequest.Common;

/** Shared bits of t2's tests: the signed-in seed user, list rows, and direct calls to the stand-in server. */
final class T2Support {
    static final String USER = "{\"user_id\":\"1\",\"fname\":\"Ravi\",\"lname\":\"Sharma\",\"email\":\"ravi.sharma@example.com\","
            + "\"contact\":\"9876543210\",\"city\":\"Jaipur\",\"image\":\"\"}";

    private T2Support() {
    }

    static void signIn(Context context) {
        Common.SetPreferences(context, "userData", USER);
    }

    /** Lays the list out tall enough for every row and returns row i's view. */
    static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    static int count(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** POSTs a form to the stand-in server (test set-up and read-back) and returns the reply's JSON. */
    static JsonObject post(String baseUrl, String apiType, Map<String, String> fields) {
        FormBody.Builder form = new FormBody.Builder();
        fields.forEach(form::add);
        Request request = new Request.Builder().url(baseUrl + apiType).post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
