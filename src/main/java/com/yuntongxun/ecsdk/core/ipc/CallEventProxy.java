/*
 * Passes VoIP call events on to every registered IVoIPCallback. The callback list is static, so
 * all instances and the static notify methods share one set of clients, even though register and
 * unregister are instance methods. The list is a CopyOnWriteArrayList, so each loop walks a
 * snapshot, and clients can register or unregister during delivery without a
 * ConcurrentModificationException. A RemoteException from one client is logged and the loop moves
 * on, so one dead client does not stop delivery to the others.
 */
package com.yuntongxun.ecsdk.core.ipc;

import android.os.RemoteException;

import com.yuntongxun.ecsdk.VideoRatio;
import com.yuntongxun.ecsdk.core.log.Logger;
import com.yuntongxun.ecsdk.core.setup.CallEvents;
import com.yuntongxun.ecsdk.core.voip.CallEventCallback;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 服务端：把 CallService 的通话事件转发给每个注册的客户端
 */
public class CallEventProxy implements CallEventCallback {
    private static final String TAG = Logger.getTag(CallEventProxy.class);
    private static final CopyOnWriteArrayList<IVoIPCallback> callbacks = new CopyOnWriteArrayList<IVoIPCallback>();

    public final void register(IVoIPCallback callback) {
        // addIfAbsent keeps each callback at most once, so registering it twice does not double
        // its deliveries.
        callbacks.addIfAbsent(callback);
    }

    public final void unregister(IVoIPCallback callback) {
        // Matches by equals; if there is no match, nothing changes.
        callbacks.remove(callback);
    }

    /**
     * 通话释放后，客户端清除视频渲染
     */
    public static void notifyCallReleased() {
        for (IVoIPCallback callback : callbacks) {
            // Only RemoteException is caught, so a RuntimeException thrown by a callback leaves
            // the loop and skips the clients after it.
            try {
                callback.onReset();
            } catch (RemoteException e) {
                Logger.error(TAG, e, "notifyCallReleased");
            }
        }
    }

    /**
     * 会议成员的视频停止后，客户端移除其渲染和采集画面
     */
    public static void notifySurfaceStop(String account) {
        for (IVoIPCallback callback : callbacks) {
            try {
                callback.onSurfaceStop(account);
            } catch (RemoteException e) {
                Logger.error(TAG, e, "notifySurfaceStop");
            }
        }
    }

    /**
     * 回拨请求的结果，客户端按序列号找到监听
     */
    public static void notifyCallBack(int serialNum, int result) {
        for (IVoIPCallback callback : callbacks) {
            try {
                callback.onCallbackNotify(serialNum, result);
            } catch (RemoteException e) {
                Logger.error(TAG, e, "notifyCallBack");
            }
        }
    }

    /**
     * 客户端没有远端状态回调，只记日志
     */
    @Override
    public void onRemoteStatus(int statType, int statCode) {
        Logger.debug(TAG, "remote status type %d , code %d", statType, statCode);
    }

    @Override
    public void onVideoRatioChanged(VideoRatio ratio) {
        // The same VideoRatio object goes to every client, in registration order.
        for (IVoIPCallback callback : callbacks) {
            try {
                callback.onVideoRatio(ratio);
            } catch (RemoteException e) {
                Logger.error(TAG, e, "onVideoRatioChanged");
            }
        }
    }

    @Override
    public void onCallEvents(CallEvents events) {
        for (IVoIPCallback callback : callbacks) {
            try {
                // Each client gets the identical CallEvents reference, one after another on the
                // calling thread.
                callback.onCallEvents(events);
            } catch (RemoteException e) {
                Logger.error(TAG, e, "onCallEvents");
            }
        }
    }

    @Override
    public void onDtmfReceived(String callId, char dtmf) {
        for (IVoIPCallback callback : callbacks) {
            try {
                callback.onDtmf(callId, dtmf);
            } catch (RemoteException e) {
                Logger.error(TAG, e, "onDtmfReceived");
            }
        }
    }

    @Override
    public void onMediaTypeSwitchRequest(String callId, String mediaType) {
        for (IVoIPCallback callback : callbacks) {
            try {
                callback.onSwitchRequest(callId, mediaType);
            } catch (RemoteException e) {
                Logger.error(TAG, e, "onMediaTypeSwitchRequest");
            }
        }
    }

    @Override
    public void onMediaTypeSwitchResult(String callId, String mediaType) {
        for (IVoIPCallback callback : callbacks) {
            try {
                callback.onSwitchResponse(callId, mediaType);
            } catch (RemoteException e) {
                Logger.error(TAG, e, "onMediaTypeSwitchResult");
            }
        }
    }
}
