package com.torravex.teacher.util;

import java.io.EOFException;
import java.io.InterruptedIOException;
import java.net.ProtocolException;

class ProgressSource extends c.m {
    final ProgressResponseBody wrapper;
    long totalBytesRead = 0L;

    ProgressSource(ProgressResponseBody wrapper, c.ab source) {
        super(source);
        this.wrapper = wrapper;
    }

    @Override
    public long read(c.f sink, long byteCount) throws EOFException, InterruptedIOException, ProtocolException {
        long bytesRead = super.read(sink, byteCount);
        // read() returns the number of bytes read, or -1 if this source is exhausted.
        totalBytesRead += bytesRead != -1 ? bytesRead : 0;
        wrapper.progressListener.onProgress(totalBytesRead, wrapper.responseBody.contentLength(), bytesRead == -1);
        return bytesRead;
    }
}
