/*
 * Contract for callbacks from the VoIP service to a client. It covers call-back results, DTMF,
 * video ratio, media-type switch requests and responses, call events, reset, the capture and
 * surface lifecycle, and rendered frames. Every method may throw RemoteException.
 */
package com.yuntongxun.ecsdk.core.ipc;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.IInterface;
import android.os.RemoteException;

import com.yuntongxun.ecsdk.VideoRatio;
import com.yuntongxun.ecsdk.core.setup.CallEvents;

/**
 * VoIP 服务回调客户端的接口
 */
public interface IVoIPCallback extends IInterface {
    /**
     * CallEventProxy.notifyCallBack passes serialNum through unchanged, so it matches the number
     * the client stored for its request.
     */
    void onCallbackNotify(int serialNum, int result) throws RemoteException;

    void onDtmf(String callId, char dtmf) throws RemoteException;

    void onVideoRatio(VideoRatio videoRatio) throws RemoteException;

    void onSwitchRequest(String callId, String callType) throws RemoteException;

    void onSwitchResponse(String callId, String callType) throws RemoteException;

    void onCallEvents(CallEvents events) throws RemoteException;

    /**
     * Sent by CallEventProxy.notifyCallReleased to every registered client.
     */
    void onReset() throws RemoteException;

    void onCaptureStarted(String account) throws RemoteException;

    void onCaptureBitmap(String account, Bitmap bmp, Rect rect) throws RemoteException;

    void onDrawCapture(String account, float x1, float y1, float x2, float y2) throws RemoteException;

    void onSurfaceStart() throws RemoteException;

    void onSurfaceDestroy() throws RemoteException;

    void onFrameRendered(long numFrameTime) throws RemoteException;

    void onSurfaceStop(String account) throws RemoteException;
}
