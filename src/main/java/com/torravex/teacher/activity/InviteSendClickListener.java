/*
 * Forwards a debounced click to onSendClick on the InviteActivity given at construction.
 */
package com.torravex.teacher.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 发送邀请
 */
class InviteSendClickListener extends DebouncingOnClickListener {
    final InviteActivity$$ViewBinder binder;
    final InviteActivity activity;

    InviteSendClickListener(InviteActivity$$ViewBinder binder, InviteActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    /**
     * Runs only for clicks the DebouncingOnClickListener superclass lets through; the clicked view
     * is not passed on.
     */
    @Override
    public void doClick(View v) {
        activity.onSendClick();
    }
}
