/*
 * Debounced click listener that calls the fragment's onSignClick for the view it is attached to,
 * ignoring which view was tapped.
 */
package com.torravex.teacher.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SignClickListener extends DebouncingOnClickListener {
    final MeFragment$$ViewBinder binder;
    final MeFragment fragment;

    SignClickListener(MeFragment$$ViewBinder binder, MeFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onSignClick();
    }
}
