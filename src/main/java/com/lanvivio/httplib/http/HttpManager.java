package com.lanvivio.httplib.http;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit (Gson over one shared OkHttpClient) for each base URL, and the running of its calls:
 * off the main thread, with the callback on the main thread.
 */
public class HttpManager {

    private static HttpManager instance;

    private final OkHttpClient client = new OkHttpClient();
    private final Map<String, Retrofit> retrofits = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private HttpManager() {
    }

    public static synchronized HttpManager getInstance() {
        if (instance == null) {
            instance = new HttpManager();
        }
        return instance;
    }

    public synchronized Retrofit getRetrofit(String baseUrl) {
        Retrofit retrofit = retrofits.get(baseUrl);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            retrofits.put(baseUrl, retrofit);
        }
        return retrofit;
    }

    /**
     * Calls onStart at once, sends the call on OkHttp's threads, then hands the result to the
     * callback on the main thread: onSuccess for a 2xx response, else onFailure, then onFinish.
     */
    public <T> void execute(Call<T> call, final BaseResultCallBack<T> callBack) {
        callBack.onStart();
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, final Response<T> response) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (response.isSuccessful()) {
                            callBack.onSuccess(response.body());
                        } else {
                            callBack.onFailure(response.code(), "HTTP " + response.code() + " " + response.message());
                        }
                        callBack.onFinish();
                    }
                });
            }

            @Override
            public void onFailure(Call<T> call, final Throwable t) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFailure(-1, t.getMessage());
                        callBack.onFinish();
                    }
                });
            }
        });
    }
}
