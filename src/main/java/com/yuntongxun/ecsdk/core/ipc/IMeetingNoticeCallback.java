/*
 * Non-instantiable holder for a Stub that is an abstract Binder implementing NoticeListener, which
 * clients subclass.
 */
package com.yuntongxun.ecsdk.core.ipc;

import android.os.Binder;

public final class IMeetingNoticeCallback {

    private IMeetingNoticeCallback() {
    }

    /**
     * NoticeListener 的本地 Binder
     */
    public abstract static class Stub extends Binder implements NoticeListener {
    }
}
