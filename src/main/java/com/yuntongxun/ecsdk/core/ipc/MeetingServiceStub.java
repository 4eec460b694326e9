/*
 * Gives MeetingService a local Binder whose asBinder returns the object itself, leaving every
 * service method to subclasses.
 */
package com.yuntongxun.ecsdk.core.ipc;

import android.os.Binder;
import android.os.IBinder;

/**
 * MeetingService 的本地 Binder
 */
public abstract class MeetingServiceStub extends Binder implements MeetingService {
    @Override
    public IBinder asBinder() {
        return this;
    }
}
