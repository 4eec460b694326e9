/*
 * Forwards debounced clicks on a SuggestionActivity view to onCommitClick, passing the clicked
 * view along. Quick repeat taps are dropped by the debouncing base.
 */
package com.torravex.teacher.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CommitClickListener extends DebouncingOnClickListener {
  final SuggestionActivity$$ViewBinder binder;
  final SuggestionActivity activity;

  CommitClickListener(SuggestionActivity$$ViewBinder binder, SuggestionActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onCommitClick(view);
  }
}
