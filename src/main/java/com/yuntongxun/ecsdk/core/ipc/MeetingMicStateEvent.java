package com.yuntongxun.ecsdk.core.ipc;

import android.os.RemoteException;

/**
 * Holds the arguments of one onInterPhoneMicState call. dispatch forwards the four values
 * positionally, in the order the constructor received them.
 */
final class MeetingMicStateEvent implements MeetingCallbackAction {
    final MeetingCallbackDispatcher dispatcher;
    final int serialNum, status;
    final boolean control;
    final String message;

    MeetingMicStateEvent(MeetingCallbackDispatcher dispatcher, int serialNum, int status,
                                boolean control, String message) {
        this.dispatcher = dispatcher;
        this.serialNum = serialNum;
        this.status = status;
        this.control = control;
        this.message = message;
    }

    @Override
    public final void dispatch(MeetingCallback callback) throws RemoteException {
        callback.onInterPhoneMicState(serialNum, status, control, message);
    }
}
