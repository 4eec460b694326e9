/*
 * Callback contract through which a chat service reports transfer progress, playback status, send
 * reports, recording results and voice conversion, each keyed by the serial number of its request.
 */
package com.yuntongxun.ecsdk.core.ipc;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * 聊天服务回调客户端的接口
 */
public interface ChatCallback extends IInterface {
    void onProgress(int serialNumber, boolean isDown, int progress, int status) throws RemoteException;

    void onPlayStatus(int serialNumber, int status) throws RemoteException;

    /**
     * The total comes before the progress here, which is the reverse of the "progress:total"
     * string that ProgressInfo parses; swapping them at a call site still compiles.
     */
    void onByteProgress(int serialNumber, int totalByte, int progressByte) throws RemoteException;

    void onMessageSendReport(int serialNumber, int status) throws RemoteException;

    void onRecordingStopFailed(int serialNumber) throws RemoteException;

    void onRecordingComplete(int serialNumber, String file) throws RemoteException;

    void onVoiceChanged(int serialNumber, int status, String outFileName) throws RemoteException;
}
