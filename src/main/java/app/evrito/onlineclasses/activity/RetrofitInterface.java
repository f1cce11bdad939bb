package app.evrito.onlineclasses.activity;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Retrofit service for file downloads; the body is streamed, so a large file is not held in
 * memory. A full URL replaces the base URL, a relative path is appended to it.
 */
public interface RetrofitInterface {

    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String url);
}
