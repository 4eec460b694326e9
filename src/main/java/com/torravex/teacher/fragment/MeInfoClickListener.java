/*
 * Debounced click listener that calls the fragment's onMeInfoItemClick; the tapped view is not
 * passed on, so any view it is attached to triggers the same action.
 */
package com.torravex.teacher.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MeInfoClickListener extends DebouncingOnClickListener {
    final MeFragment$$ViewBinder binder;
    final MeFragment fragment;

    MeInfoClickListener(MeFragment$$ViewBinder binder, MeFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onMeInfoItemClick();
    }
}
