/*
 * Abstract base that makes a MeetingCallback its own Binder, so asBinder returns the same object.
 */
package com.yuntongxun.ecsdk.core.ipc;

import android.os.Binder;
import android.os.IBinder;

/**
 * MeetingCallback 的本地 Binder
 */
public abstract class MeetingCallbackStub extends Binder implements MeetingCallback {
    @Override
    public IBinder asBinder() {
        return this;
    }
}
