/*
 * Network interceptor that lets the request proceed, then rebuilds the response with its body
 * wrapped in a ProgressResponseBody bound to the listener. HttpApi.downloadFile adds it only to a
 * cloned client.
 */
package com.torravex.teacher.util;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Response;

import java.io.IOException;

final class ProgressInterceptor implements Interceptor {
    final ProgressCallback listener;

    ProgressInterceptor(ProgressCallback progressCallback) {
        listener = progressCallback;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response originalResponse = chain.proceed(chain.request());
        return originalResponse.newBuilder()
                .body(new ProgressResponseBody(originalResponse.body(), listener))
                .build();
    }
}
