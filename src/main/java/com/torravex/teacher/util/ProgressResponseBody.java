package com.torravex.teacher.util;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.ResponseBody;

public class ProgressResponseBody extends ResponseBody {

    final ProgressCallback progressListener;

    final ResponseBody responseBody;

    private c.i bufferedSource;

    public ProgressResponseBody(ResponseBody responseBody, ProgressCallback progressListener) {
        this.responseBody = responseBody;
        this.progressListener = progressListener;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public c.i source() {
        if (bufferedSource == null) {
            bufferedSource = c.q.a(wrapSource(responseBody.source()));
        }
        return bufferedSource;
    }

    private c.ab wrapSource(c.ab source) {
        return new ProgressSource(this, source);
    }
}
