/*
 * Runs an asynchronous GET on one shared OkHttpClient and reports on the main thread through an
 * xUtils CommonCallback: onSuccess with the body text or onError with the exception, each followed
 * by onFinished.
 */
package comj.example.zs.mydjdemo.util;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.xutils.common.Callback.CommonCallback;

/**
 * GET 请求，结果回到主线程
 */
public class OkhttpUntils {
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * Bound to the main looper, so callbacks run on the UI thread while the request runs on
     * OkHttp's worker threads.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void getValue(String url, final CommonCallback<String> callback) {
        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(e, false);
                        callback.onFinished();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    // A non-2xx reply, such as 404, becomes an IOException reading "HTTP 404" and
                    // takes the same error path as a network failure.
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                // The body is read on the worker thread before posting, because reading it blocks.
                final String result = response.body().string();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(result);
                        callback.onFinished();
                    }
                });
            }
        });
    }
}
