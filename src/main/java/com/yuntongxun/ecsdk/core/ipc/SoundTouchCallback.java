/*
 * Forwards a finished voice-change job, with its serial number, status and output file name, to
 * the client through ChatServiceStubImpl's static callbackProxy.
 */
package com.yuntongxun.ecsdk.core.ipc;

import android.os.RemoteException;

/**
 * 变声结束，结果交给客户端
 */
public final class SoundTouchCallback {
    final ChatServiceStubImpl owner;

    SoundTouchCallback(ChatServiceStubImpl owner) {
        this.owner = owner;
    }

    public void onFinished(int serialNumber, int status, String outFileName) {
        try {
            // A RemoteException is caught here, so the caller of onFinished never sees a delivery
            // failure.
            ChatServiceStubImpl.callbackProxy.onVoiceChanged(serialNumber, status, outFileName);
        } catch (RemoteException e) {
            // 本地转发不会抛出
        }
    }
}
