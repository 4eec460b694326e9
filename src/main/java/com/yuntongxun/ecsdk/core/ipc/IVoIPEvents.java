/*
 * Non-instantiable holder for VoIPEventListener, an abstract IVoIPCallback that is itself a Binder
 * and returns itself from asBinder, so a client subclasses it to receive VoIP events.
 */
package com.yuntongxun.ecsdk.core.ipc;

import android.os.Binder;
import android.os.IBinder;

public final class IVoIPEvents {

    private IVoIPEvents() {
    }

    /**
     * IVoIPCallback 的本地 Binder
     */
    public abstract static class VoIPEventListener extends Binder implements IVoIPCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
