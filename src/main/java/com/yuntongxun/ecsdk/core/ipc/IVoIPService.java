/*
 * Call-control contract for registering callbacks, placing normal and call-back calls, accepting,
 * rejecting, releasing, switching media type, sending DTMF and changing a video rectangle. Stub is
 * the base an implementation extends, and it returns itself from asBinder.
 */
package com.yuntongxun.ecsdk.core.ipc;

import android.app.PendingIntent;
import android.graphics.Rect;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.yuntongxun.ecsdk.core.setup.InnerCallBackEntity;

/**
 * VoIP 通话控制服务，枚举以 name() 传递
 */
public interface IVoIPService extends IInterface {
    void registerCallback(IVoIPCallback callback) throws RemoteException;

    void unregisterCallback(IVoIPCallback callback) throws RemoteException;

    String makeCall(String callType, String called) throws RemoteException;

    String makeCallBack(InnerCallBackEntity entity) throws RemoteException;

    void acceptCall(String callId) throws RemoteException;

    void rejectCall(String callId, int reason) throws RemoteException;

    /**
     * Takes a PendingIntent instead of a call id, unlike rejectCall.
     */
    void rejectPendingCall(PendingIntent pendingIntent) throws RemoteException;

    void releaseCall(String callId) throws RemoteException;

    void switchCallMediaType(String callId, String type) throws RemoteException;

    void sendDTMF(String callId, char dtmf) throws RemoteException;

    void changeDestRect(String key, Rect rect) throws RemoteException;

    abstract class Stub extends Binder implements IVoIPService {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
