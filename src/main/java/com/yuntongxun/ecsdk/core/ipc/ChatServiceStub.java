/*
 * Abstract Binder base for the chat service. It returns itself from asBinder and leaves callback
 * registration, voice recording and conversion, and session and message handling to a subclass. Of
 * the abstract methods, only stopVoiceRecording declares RemoteException.
 */
package com.yuntongxun.ecsdk.core.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.Parameters;

/**
 * 聊天服务的本地 Binder
 */
public abstract class ChatServiceStub extends Binder implements IInterface {
    @Override
    public IBinder asBinder() {
        return this;
    }

    public abstract void registerCallback(ChatCallback callback);

    public abstract void unregisterCallback(ChatCallback callback);

    public abstract String convertVoice(Parameters parameters);

    public abstract String startVoiceRecording(String forId);

    public abstract boolean isRecording();

    public abstract void stopVoiceRecording() throws RemoteException;

    public abstract String handleSession(String sessionId);

    public abstract String handleMessage(boolean isGroup, ECMessage msg);

    public abstract String sendMessage(ECMessage msg);
}
