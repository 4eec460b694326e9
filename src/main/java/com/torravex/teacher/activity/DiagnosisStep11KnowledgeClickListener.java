/*
 * Sends knowledge-button taps to onKnowledgeClick; because it extends ButterKnife's
 * DebouncingOnClickListener, a quick double tap reaches doClick only once.
 */
package com.torravex.teacher.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DiagnosisStep11KnowledgeClickListener extends DebouncingOnClickListener {
  final DiagnosisStep11Activity$$ViewBinder binder;
  final DiagnosisStep11Activity activity;

  DiagnosisStep11KnowledgeClickListener(DiagnosisStep11Activity$$ViewBinder binder, DiagnosisStep11Activity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onKnowledgeClick();
  }
}
