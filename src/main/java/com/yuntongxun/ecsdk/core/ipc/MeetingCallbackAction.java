package com.yuntongxun.ecsdk.core.ipc;

import android.os.RemoteException;

/**
 * Interface for broadcast actions.
 */
interface MeetingCallbackAction {
    /**
     * Invokes this action on one registered {@link MeetingCallback}.
     */
    public abstract void dispatch(MeetingCallback callback) throws RemoteException;
}
