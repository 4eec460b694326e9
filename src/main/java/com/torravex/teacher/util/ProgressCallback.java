/*
 * Receives byte counts during a download, with done set once it completes.
 */
package com.torravex.teacher.util;

/**
 * 下载进度回调
 */
public interface ProgressCallback {
    void onProgress(long bytesRead, long contentLength, boolean done);
}
