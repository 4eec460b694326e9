/*
 * Forwarding source that adds each read's byte count to a running total and reports it to the
 * body's listener with the content length and a done flag.
 */
package com.torravex.teacher.util;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

class ProgressSource extends ForwardingSource {
    final ProgressResponseBody wrapper;
    long totalBytesRead = 0L;

    ProgressSource(ProgressResponseBody wrapper, Source source) {
        super(source);
        this.wrapper = wrapper;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        long bytesRead = super.read(sink, byteCount);
        // read() returns the number of bytes read, or -1 if this source is exhausted.
        totalBytesRead += bytesRead != -1 ? bytesRead : 0;
        // Also called on the final read returning -1, where done is true and the total is
        // unchanged; contentLength is -1 when unknown.
        wrapper.progressListener.onProgress(totalBytesRead, wrapper.responseBody.contentLength(), bytesRead == -1);
        return bytesRead;
    }
}
