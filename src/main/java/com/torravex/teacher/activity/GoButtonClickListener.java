/*
 * Debounced click listener that calls IntroduceActivity's go-button handler. ButterKnife drops
 * further taps that arrive before the main thread has finished handling the previous one.
 */
package com.torravex.teacher.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 进入按钮点击
 */
class GoButtonClickListener extends DebouncingOnClickListener {
    final IntroduceActivity$$ViewBinder binder;
    final IntroduceActivity activity;

    GoButtonClickListener(IntroduceActivity$$ViewBinder binder, IntroduceActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onGoButtonClick();
    }
}
