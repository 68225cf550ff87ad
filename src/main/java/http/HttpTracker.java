package http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/** The shared http client of the remote config fetch. */
public abstract class HttpTracker {
    public static final String TAG = "HttpTracker";
    public static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();
}
