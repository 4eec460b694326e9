package com.yuntongxun.ecsdk.core.ipc;

import android.os.RemoteException;

/**
 * Holds the arguments of one onInterPhoneMicState call. dispatch forwards the four values positionally,
 * in the order the constructor received them.
 */
final class MeetingMicStateEvent implements MeetingCallbackAction {
    final MeetingCallbackDispatcher dispatcher;
    final int type, code;
    final boolean flag;
    final String group;

    MeetingMicStateEvent(MeetingCallbackDispatcher dispatcher, int event, int reason,
                                boolean b, String list) {
        this.dispatcher = dispatcher;
        this.type = event;
        this.code = reason;
        this.flag = b;
        this.group = list;
    }

    @Override
    public final void dispatch(MeetingCallback callback) throws RemoteException {
        callback.onInterPhoneMicState(type, code, flag, group);
    }
}
