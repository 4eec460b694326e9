/*
 * Debounced click listener that calls MyRemainsActivity's withdraw handler. ButterKnife drops
 * further taps that arrive before the main thread has finished handling the previous one.
 */
package com.torravex.teacher.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 申请提现
 */
class WithdrawClickListener extends DebouncingOnClickListener {
    final MyRemainsActivity$$ViewBinder binder;
    final MyRemainsActivity activity;

    WithdrawClickListener(MyRemainsActivity$$ViewBinder binder, MyRemainsActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onWithdrawClick();
    }
}
