/*
 * Forwards debounced clicks on a ReportEvaluateActivity view to onConsolidateClick. The
 * ButterKnife debouncing base ignores taps that follow each other too quickly.
 */
package com.torravex.teacher.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ConsolidateClickListener extends DebouncingOnClickListener {
  final ReportEvaluateActivity$$ViewBinder binder;
  final ReportEvaluateActivity activity;

  ConsolidateClickListener(ReportEvaluateActivity$$ViewBinder binder,
      ReportEvaluateActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onConsolidateClick();
  }
}
