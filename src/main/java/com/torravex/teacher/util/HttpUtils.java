/*
 * Wraps one shared OkHttp client for asynchronous POST, GET and DELETE calls. Each method enqueues
 * the request and returns the Call at once, and the result arrives on the given Callback. The
 * static token is read when each request is built, so setAccessToken must come first; post sends
 * no Authorization header.
 */
package com.torravex.teacher.util;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.util.concurrent.TimeUnit;

public abstract class HttpUtils {

    private static final OkHttpClient client = new OkHttpClient();

    private static String accessToken;

    static {
        // Shared by every request: 10 s to connect and to write, 30 s to read.
        client.setConnectTimeout(10, TimeUnit.SECONDS);
        client.setWriteTimeout(10, TimeUnit.SECONDS);
        client.setReadTimeout(30, TimeUnit.SECONDS);
    }

    public static void setAccessToken(String accessToken) {
        HttpUtils.accessToken = accessToken;
    }

    public static OkHttpClient getClient() {
        return client;
    }

    public static Call post(String url, RequestBody formBody, Callback callback) {
        Request request = new Request.Builder().url(url).post(formBody).build();
        Call call = client.newCall(request);
        call.enqueue(callback);
        com.apkfuns.logutils.LogUtils.d("post:" + url);
        return call;
    }

    public static Call postWithToken(String url, RequestBody formBody, Callback callback) {
        if (formBody == null) {
            // An empty form replaces null so the POST still has a body.
            formBody = new FormEncodingBuilder().build();
        }
        // The header value is "accessToken=" plus the token, or "accessToken=null" if it was never
        // set.
        Request request = new Request.Builder().addHeader("Authorization", "accessToken=" + accessToken)
                .url(url).post(formBody).build();
        Call call = client.newCall(request);
        call.enqueue(callback);
        com.apkfuns.logutils.LogUtils.d("post:" + url);
        return call;
    }

    public static Call get(String url, Callback callback) {
        Request request = new Request.Builder().addHeader("Authorization", "accessToken=" + accessToken)
                .url(url).build();
        Call call = client.newCall(request);
        call.enqueue(callback);
        com.apkfuns.logutils.LogUtils.d("get:" + url);
        return call;
    }

    public static Call delete(String url, Callback callback) {
        Request request = new Request.Builder().addHeader("Authorization", "accessToken=" + accessToken)
                .url(url).delete().build();
        Call call = client.newCall(request);
        call.enqueue(callback);
        com.apkfuns.logutils.LogUtils.d("delele:" + url);
        return call;
    }
}
