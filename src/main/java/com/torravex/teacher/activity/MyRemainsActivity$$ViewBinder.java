/*
 * Attaches MyRemainsActivity's balance text view and progress bar, and sends taps on the withdraw
 * row to onWithdrawClick; unbind clears the two fields.
 */
package com.torravex.teacher.activity;

import android.view.View;

public class MyRemainsActivity$$ViewBinder<T extends com.torravex.teacher.activity.MyRemainsActivity> extends com.torravex.teacher.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, 2131493070, "field 'mRemainsTextView'");
    target.mRemainsTextView = finder.castView(view, 2131493070, "field 'mRemainsTextView'");
    // PersonalInfoActivity's binder uses this same id for its progress bar, so both layouts carry
    // a view with it.
    view = finder.findRequiredView(source, 2131493198, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, 2131493198, "field 'mProgressBar'");
    // This view is looked up only to attach the click listener; no field keeps it.
    view = finder.findRequiredView(source, 2131493071, "method 'onWithdrawClick'");
    // Debounced, so rapid repeated taps produce one call.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onWithdrawClick();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the two stored fields are cleared; the withdraw view was never kept.
    target.mRemainsTextView = null;
    target.mProgressBar = null;
  }
}
