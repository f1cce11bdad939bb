/*
 * One instance handles one request. The constructor fixes the context and delegate, putQurry and
 * putFiles fill two ordered maps, and setBaseRequestData must come before execute, because send
 * reads the service and api types from it. send checks connectivity, builds the URL and body,
 * optionally shows a progress dialog and enqueues the call on a shared OkHttp client. OkHttp's
 * background callbacks pass through deliver, which posts to the main thread before calling the
 * delegate.
 */
package app.evrito.onlineclasses.apirequest;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.evrito.onlineclasses.R;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends one request to base URL + api type: service type 1 as a GET with the query values as URL
 * parameters, 2 as a multipart POST with the files as file parts. The reply reaches the delegate
 * on the main thread. The base URL is ApiClass.BASE_URL unless the system property
 * "onlineclasses.baseUrl" names another.
 */
public class RequestedServiceDataModel {
    /**
     * Read with System.getProperty on every send, so changing it affects only later requests.
     */
    public static final String BASE_URL_PROPERTY = "onlineclasses.baseUrl";
    /**
     * Shared by every instance, so all requests share one connection pool and dispatcher.
     */
    private static final OkHttpClient client = new OkHttpClient();

    private final Context context;
    private final ResponseDelegate responseDelegate;
    /**
     * Insertion order is kept, so parameters go out in the order they were added. Putting the same
     * key twice keeps the later value in the earlier position.
     */
    private final Map<String, String> queryValues = new LinkedHashMap<>();
    private final Map<String, File> files = new LinkedHashMap<>();
    private BaseRequestData baseRequestData;
    private ProgressDialog progressDialog;

    public RequestedServiceDataModel(Context context, ResponseDelegate responseDelegate) {
        this.context = context;
        this.responseDelegate = responseDelegate;
    }

    public void putQurry(String key, String value) {
        // A null value is stored as an empty string, so the key is still sent.
        queryValues.put(key, value == null ? "" : value);
    }

    public void putFiles(String key, File file) {
        // The file is not read here; it is read while the body is written, and a read error
        // reaches onFailure.
        files.put(key, file);
    }

    public void setBaseRequestData(BaseRequestData baseRequestData) {
        this.baseRequestData = baseRequestData;
    }

    /**
     * Shows a progress dialog until the reply arrives.
     */
    public void execute() {
        send(true);
    }

    public void executeWithoutProgressbar() {
        send(false);
    }

    private void send(boolean showProgress) {
        // When offline, no dialog is shown and no request is made; only onNoNetwork is called.
        if (!Common.getConnectivityStatus(context)) {
            responseDelegate.onNoNetwork(context.getString(R.string.internet_connection_msg), baseRequestData);
            return;
        }
        // Plain concatenation with no separator added: a base ending in "/api/" plus "register"
        // gives ".../api/register".
        String url = System.getProperty(BASE_URL_PROPERTY, ApiClass.BASE_URL) + baseRequestData.getApiType();
        Request.Builder builder = new Request.Builder();
        if (baseRequestData.getServiceType() == Constant.SERVICE_TYPE_GET) {
            // HttpUrl.get throws on a malformed URL; the exception is raised in the caller's
            // thread before any dialog appears.
            HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, String> entry : queryValues.entrySet()) {
                // For GET, the values go into the URL and any added files are ignored.
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
            builder.url(urlBuilder.build()).get();
        } else {
            builder.url(url).post(buildBody());
        }

        if (showProgress) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(context.getString(R.string.service_progrees_bar_title));
            // Not cancellable, so the user cannot dismiss the dialog while the call is pending.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        // enqueue runs these callbacks on an OkHttp background thread, which is why both paths go
        // through deliver.
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a transport failure, the error text is used as both the body and the message.
                String error = e.getMessage() != null ? e.getMessage() : e.toString();
                deliver(false, error, error);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body, which releases the connection even if
                // reading it fails.
                try (ResponseBody responseBody = response.body()) {
                    String body = responseBody != null ? responseBody.string() : "";
                    // A non-2xx reply still passes its body and parsed messages on, but to
                    // onFailure.
                    deliver(response.isSuccessful(), body, messagesOf(body));
                } catch (IOException e) {
                    String error = e.getMessage() != null ? e.getMessage() : e.toString();
                    deliver(false, error, error);
                }
            }
        });
    }

    /**
     * A multipart form of the query values and files; an empty form when there is neither, since a
     * multipart body needs at least one part.
     */
    private RequestBody buildBody() {
        if (queryValues.isEmpty() && files.isEmpty()) {
            return new FormBody.Builder().build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : queryValues.entrySet()) {
            multipart.addFormDataPart(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, File> entry : files.entrySet()) {
            File file = entry.getValue();
            String name = file.getName().toLowerCase();
            // The name is lowercased first, so "A.JPG" is sent as image/jpeg; a ".png" file is
            // sent as application/octet-stream.
            String type = name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
            multipart.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(MediaType.parse(type), file));
        }
        return multipart.build();
    }

    private void deliver(boolean success, String body, String messages) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // The dialog is null when executeWithoutProgressbar was used, hence the check before
            // dismissing.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (success) {
                responseDelegate.onSuccess(body, messages, baseRequestData);
            } else {
                responseDelegate.onFailure(body, messages, baseRequestData);
            }
        });
    }

    /**
     * The reply's "messages" string, or an empty string when the body is not JSON or has none.
     */
    private static String messagesOf(String body) {
        try {
            // optString returns "" when the key is missing. A body that is not a JSON object, such
            // as an HTML error page, throws and also gives "".
            return new JSONObject(body).optString("messages", "");
        } catch (JSONException e) {
            return "";
        }
    }
}
