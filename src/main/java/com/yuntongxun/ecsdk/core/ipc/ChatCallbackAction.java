package com.yuntongxun.ecsdk.core.ipc;

import android.os.RemoteException;

/**
 * Interface for broadcast actions.
 */
interface ChatCallbackAction {
    /**
     * Invokes this action on one registered {@link ChatCallback}.
     */
    public abstract void dispatch(ChatCallback callback) throws RemoteException;
}
