package com.galdelio.eight.common.network;

import android.os.Handler;
import android.os.Looper;

import com.galdelio.eight.R;
import com.galdelio.eight.common.global.MyApplication;
import com.galdelio.eight.common.response.BaseResponse;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's server API: one asynchronous form POST per method to httpurl + the method's name, the
 * fields named after the method's parameters. The reply is parsed into the listener's response type
 * and handed to the listener on the main thread.
 */
public class NetworkService {

    /** The server's base address (ends with "/"), also the base of the image paths it returns. */
    public static String httpurl = MyApplication.getContext().getString(R.string.server_url);

    private static NetworkService instance;

    private final OkHttpClient client = new OkHttpClient();

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Gson gson = new Gson();

    public interface OnHttpResponseListener<T> {
        void onSuccess(T response);

        void onFailure(Exception error, String msg);
    }

    public static synchronized NetworkService getInstance() {
        if (instance == null) {
            instance = new NetworkService();
        }
        return instance;
    }

    /**
     * Posts the fields (name, value, name, value, ...) to the method. When cacheFile is not null the
     * reply body of a successful call is written to that file (read back with Utils.readFile)
     * before the listener hears of it.
     */
    private <T> void post(String method, final String cacheFile, final OnHttpResponseListener<T> listener, String... fields) {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            body.add(fields[i], fields[i + 1] == null ? "" : fields[i + 1]);
        }
        Request request = new Request.Builder().url(httpurl + method).post(body.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(listener, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String json = response.body().string();
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    final T data = gson.fromJson(json, responseType(listener));
                    if (cacheFile != null && ((BaseResponse) data).getStat() == 0) {
                        writeCache(cacheFile, json);
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(data);
                        }
                    });
                } catch (Exception e) {
                    fail(listener, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private <T> void post(String method, OnHttpResponseListener<T> listener, String... fields) {
        post(method, null, listener, fields);
    }

    private void fail(final OnHttpResponseListener<?> listener, final Exception e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFailure(e, e.getMessage());
            }
        });
    }

    /** The T of the listener's OnHttpResponseListener<T>. */
    private static Type responseType(OnHttpResponseListener<?> listener) {
        for (Type type : listener.getClass().getGenericInterfaces()) {
            if (type instanceof ParameterizedType
                    && ((ParameterizedType) type).getRawType() == OnHttpResponseListener.class) {
                return ((ParameterizedType) type).getActualTypeArguments()[0];
            }
        }
        return BaseResponse.class;
    }

    private static void writeCache(String fileName, String json) throws IOException {
        FileOutputStream out = new FileOutputStream(new File(MyApplication.getContext().getFilesDir(), fileName));
        try {
            out.write(json.getBytes("UTF-8"));
        } finally {
            out.close();
        }
    }

    // ---- account ----

}
