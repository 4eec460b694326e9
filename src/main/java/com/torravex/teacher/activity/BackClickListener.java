/*
 * Debounced click handler for a BaseActivity view that calls onBack. Rapid repeated taps are
 * dropped by the ButterKnife base class.
 */
package com.torravex.teacher.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BackClickListener extends DebouncingOnClickListener {
  final BaseActivity$$ViewBinder binder;
  final BaseActivity activity;

  BackClickListener(BaseActivity$$ViewBinder binder, BaseActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onBack();
  }
}
