/*
 * Abstract base that makes a ChatCallback its own Binder, so asBinder returns the same object.
 */
package com.yuntongxun.ecsdk.core.ipc;

import android.os.Binder;
import android.os.IBinder;

/**
 * ChatCallback 的本地 Binder
 */
public abstract class ChatCallbackStub extends Binder implements ChatCallback {
    @Override
    public IBinder asBinder() {
        return this;
    }
}
