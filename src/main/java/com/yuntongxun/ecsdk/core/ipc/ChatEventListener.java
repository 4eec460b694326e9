/*
 * Listener tied to one ChatServiceStubImpl that clears that stub's recording serial number and
 * then forwards the completion through the shared callbackProxy.
 */
package com.yuntongxun.ecsdk.core.ipc;

import android.os.RemoteException;

import com.yuntongxun.ecsdk.core.common.event.EventListener;

/**
 * 录音结束：服务不再处于录音状态，客户端收到录音文件
 */
final class ChatEventListener implements EventListener {
    final ChatServiceStubImpl owner;

    ChatEventListener(ChatServiceStubImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onRecordingComplete(int serialNumber, String file) {
        // Cleared before forwarding, so the reset still takes effect if forwarding throws.
        owner.recordSerialNumber = 0;
        try {
            ChatServiceStubImpl.callbackProxy.onRecordingComplete(serialNumber, file);
        } catch (RemoteException e) {
            // 本地转发不会抛出
        }
    }
}
