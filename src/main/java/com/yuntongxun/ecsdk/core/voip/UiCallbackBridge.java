/*
 * Receives VoIP events as a VoIPEventListener and turns them into UI work on the owning
 * VoIPCallManagerImpl. Listener events (make-call results, DTMF, video ratio, media-type switch,
 * call events) are checked for a registered listener, wrapped in a notify task holding this
 * bridge, and handed to ECHandlerHelper.postRunnOnUI; each task reaches the listener through the
 * owner field. Capture events maintain the owner's renders and captureViews maps keyed by account,
 * and surface events drive owner.localView as an OpenGL view.
 */
package com.yuntongxun.ecsdk.core.voip;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.SurfaceView;

import com.yuntongxun.ecsdk.ECVoIPCallManager.CallBackEntity;
import com.yuntongxun.ecsdk.ECVoIPCallManager.OnMakeCallBackListener;
import com.yuntongxun.ecsdk.VideoRatio;
import com.yuntongxun.ecsdk.core.callback.CallBackDispatcher;
import com.yuntongxun.ecsdk.core.ipc.IVoIPEvents.VoIPEventListener;
import com.yuntongxun.ecsdk.core.log.Logger;
import com.yuntongxun.ecsdk.core.render.VideoRender;
import com.yuntongxun.ecsdk.core.setup.CallEvents;
import com.yuntongxun.ecsdk.core.util.SdkUtils;
import com.yuntongxun.ecsdk.platformtools.ECHandlerHelper;
import com.yuntongxun.ecsdk.voip.video.ECOpenGlView;

/**
 * UI 回调，回调在主线程执行
 */

final class UiCallbackBridge extends VoIPEventListener {

    UiCallbackBridge(VoIPCallManagerImpl owner) {
        this.owner = owner;
    }

    /**
     * Looks up the pending request by serial number; only a handler whose listener is an
     * OnMakeCallBackListener is served, anything else is logged and dropped. Caller and callee
     * stay null when no entity was stored.
     */
    @Override
    public final void onCallbackNotify(final int serialNum, final int result) {
        CallBackDispatcher.CallBackHandler handler = CallBackDispatcher.getHandler(serialNum);
        if (handler == null || !(handler.listener instanceof OnMakeCallBackListener)) {
            Logger.e(VoIPCallManagerImpl.TAG, "notify UI error callback null");
            return;
        }
        final OnMakeCallBackListener callback = (OnMakeCallBackListener) handler.listener;
        String caller = null;
        String callee = null;
        if (handler.entity != null) {
            CallBackEntity entity = (CallBackEntity) handler.entity;
            caller = entity.caller;
            callee = entity.called;
        }
        ECHandlerHelper.postRunnOnUI(new MakeCallNotifyTask(this, callback, result, caller, callee, serialNum));
    }

    @Override
    public final void onDtmf(final String callId, final char dtmf) {
        // Returns early when no listener is registered, so no task is posted; the same guard
        // precedes each listener-facing event below.
        if (owner.voIPListener == null) {
            Logger.e(VoIPCallManagerImpl.TAG, "notify ui error ,callback null");
            return;
        }
        ECHandlerHelper.postRunnOnUI(new DtmfNotifyTask(this, callId, dtmf));
    }

    @Override
    public final void onVideoRatio(final VideoRatio videoratio) {
        if (owner.voIPListener == null) {
            Logger.e(VoIPCallManagerImpl.TAG, "notify ui error ,callback null");
            return;
        }
        ECHandlerHelper.postRunnOnUI(new VideoRatioNotifyTask(this, videoratio));
    }

    @Override
    public final void onSwitchRequest(final String callId, final String callType) {
        if (owner.voIPListener == null) {
            Logger.e(VoIPCallManagerImpl.TAG, "notify ui error ,callback null");
            return;
        }
        ECHandlerHelper.postRunnOnUI(new SwitchRequestNotifyTask(this, callId, callType));
    }

    @Override
    public final void onSwitchResponse(final String callId, final String callType) {
        if (owner.voIPListener == null) {
            Logger.e(VoIPCallManagerImpl.TAG, "notify ui error ,callback null");
            return;
        }
        ECHandlerHelper.postRunnOnUI(new SwitchResponseNotifyTask(this, callId, callType));
    }

    @Override
    public final void onCallEvents(final CallEvents events) {
        if (owner.voIPListener == null) {
            Logger.e(VoIPCallManagerImpl.TAG, "notify ui error ,callback null");
            return;
        }
        ECHandlerHelper.postRunnOnUI(new CallEventsNotifyTask(this, events));
    }

    @Override
    public final void onReset() {
        // Renders are cleared before capture views, and general video state is reset last.
        owner.clearCaptureRenders();
        owner.clearCaptureViews();
        owner.resetVideoState();
    }

    @Override
    public final void onCaptureStarted(String account) {
        int size = addCapture(account);
        Logger.d(VoIPCallManagerImpl.TAG, "onInitSurfaceView capture account %s , size %d", account, size);
    }

    @Override
    public final synchronized void onCaptureBitmap(String account, final Bitmap bmp, final Rect rect) {
        // The render is looked up on the calling thread under this bridge's lock, which addCapture
        // shares, while the drawing itself is posted with the bitmap and rect captured.
        final VideoRender capture = owner.renders.get(account);
        if (capture == null) {
            Logger.e(VoIPCallManagerImpl.TAG, "on Draw capture bitmap error , render null by %s", account);
            return;
        }
        ECHandlerHelper.postRunnOnUI(new Runnable() {
            @Override
            public void run() {
                capture.drawBitmap(bmp, rect);
            }
        });
    }

    @Override
    public final void onDrawCapture(String account, float x1, float y1, float x2, float y2) {
        VideoRender capture = owner.renders.get(account);
        if (capture == null) {
            Logger.e(VoIPCallManagerImpl.TAG, "on Draw capture bitmap error , render null by %s", account);
            return;
        }
        // Unlike onCaptureBitmap, drawing happens directly on the calling thread instead of being
        // posted.
        capture.draw(x1, y1, x2, y2);
    }

    @Override
    public final void onSurfaceStart() {
        // owner.localView must be an ECOpenGlView or the cast fails; onSurfaceDestroy and
        // onFrameRendered rely on the same.
        final ECOpenGlView glSurfaceView = (ECOpenGlView) owner.localView;
        glSurfaceView.startRendering();
    }

    @Override
    public final void onSurfaceDestroy() {
        final ECOpenGlView glSurfaceView = (ECOpenGlView) owner.localView;
        glSurfaceView.stopRendering();
    }

    @Override
    public final void onFrameRendered(long numFrameTime) {
        final ECOpenGlView glSurfaceView = (ECOpenGlView) owner.localView;
        glSurfaceView.renderFrame(numFrameTime);
    }

    @Override
    public final void onSurfaceStop(String account) {
        //  重置之前捕获视频状态
        owner.delCaptureRender(account);
        owner.delCaptureView(account);
    }

    /**
     * Registers a render for an account and returns how many renders the owner now holds. A local
     * account first maps to owner.localView, so its render gets that view; other accounts use
     * whatever view was already stored for them. Repeating an account replaces its render, so the
     * size does not grow: starting empty, a local account yields 1, and the same account again
     * still yields 1.
     */
    private synchronized int addCapture(String account) {
        if (SdkUtils.isLocalAccount(account)) {
            owner.captureViews.put(account, owner.localView);
        }
        VideoRender capture = new VideoRender(account, owner);
        capture.setSurfaceView((SurfaceView) owner.captureViews.get(account));
        owner.renders.put(account, capture);
        return owner.renders.size();
    }

    /**
     * Package-visible so the notify tasks can reach owner.voIPListener.
     */
    final VoIPCallManagerImpl owner;


}
