/*
 * Gives VideoCaptureService a local Binder whose asBinder returns the object itself; subclasses
 * supply every capture method.
 */
package com.yuntongxun.ecsdk.core.ipc;

import android.os.Binder;
import android.os.IBinder;

/**
 * VideoCaptureService 的本地 Binder
 */
public abstract class VideoCaptureServiceStub extends Binder implements VideoCaptureService {
    @Override
    public IBinder asBinder() {
        return this;
    }
}
