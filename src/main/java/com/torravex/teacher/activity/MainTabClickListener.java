/*
 * Forwards a debounced click to onTabClick on the MainActivity given at construction, handing over
 * the clicked view.
 */
package com.torravex.teacher.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 页卡点击切换
 */
class MainTabClickListener extends DebouncingOnClickListener {
    final MainActivity$$ViewBinder binder;
    final MainActivity activity;

    MainTabClickListener(MainActivity$$ViewBinder binder, MainActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    /**
     * Unlike the other listeners here, the clicked view goes through unchanged.
     */
    @Override
    public void doClick(View v) {
        activity.onTabClick(v);
    }
}
