/*
 * Turns each ChatCallback method into a lambda and broadcasts it to the RemoteCallbackList on the
 * current ChatServiceStubImpl.instance. broadcast is synchronized because a RemoteCallbackList
 * allows only one open beginBroadcast at a time.
 */
package com.yuntongxun.ecsdk.core.ipc;

import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.yuntongxun.ecsdk.core.log.Logger;

/**
 * 把聊天服务的通知转发给当前服务实例上注册的每个客户端
 */
final class ChatCallbackProxy extends ChatCallbackStub {

    private synchronized void broadcast(ChatCallbackAction action) {
        // Reads the static instance on every call, so events go to whichever stub is current; if
        // there is no stub or no list, the event is dropped.
        ChatServiceStubImpl stub = ChatServiceStubImpl.instance;
        RemoteCallbackList<ChatCallback> cbList = stub == null ? null : stub.callbacks;
        if (cbList == null) {
            return;
        }
        // beginBroadcast returns the size of a snapshot, and getBroadcastItem indexes into that
        // snapshot, not the live list.
        int count = cbList.beginBroadcast();
        try {
            for (int i = 0; i < count; i++) {
                try {
                    action.dispatch(cbList.getBroadcastItem(i));
                } catch (RemoteException | RuntimeException e) {
                    Logger.printErrStackTrace(ChatServiceStubImpl.TAG, e, "Caught Exception in broadcast");
                }
            }
        } finally {
            // Runs even if the loop throws, so the next beginBroadcast does not fail with an
            // unfinished broadcast.
            cbList.finishBroadcast();
        }
    }

    @Override
    public void onProgress(final int serialNumber, final boolean isDown, final int progress, final int status) {
        broadcast(c -> c.onProgress(serialNumber, isDown, progress, status));
    }

    @Override
    public void onPlayStatus(int serialNumber, int status) {
        broadcast(c -> c.onPlayStatus(serialNumber, status));
    }

    @Override
    public void onByteProgress(int serialNumber, int totalByte, int progressByte) {
        // Keeps the interface order of total before progress when it forwards.
        broadcast(c -> c.onByteProgress(serialNumber, totalByte, progressByte));
    }

    @Override
    public void onMessageSendReport(int serialNumber, int status) {
        broadcast(c -> c.onMessageSendReport(serialNumber, status));
    }

    @Override
    public void onRecordingStopFailed(int serialNumber) {
        broadcast(c -> c.onRecordingStopFailed(serialNumber));
    }

    @Override
    public void onRecordingComplete(int serialNumber, String file) {
        broadcast(c -> c.onRecordingComplete(serialNumber, file));
    }

    @Override
    public void onVoiceChanged(int serialNumber, int status, String outFileName) {
        broadcast(c -> c.onVoiceChanged(serialNumber, status, outFileName));
    }
}
