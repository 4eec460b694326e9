/*
 * Forwards a click to DiagnosisFragment.onUnenvaluateClick(), spelled as it stands. ButterKnife's
 * DebouncingOnClickListener drops rapid repeat clicks, and the view is not passed on.
 */
package com.torravex.teacher.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DiagnosisUnevaluateClickListener
  extends DebouncingOnClickListener
{
  final DiagnosisFragment$$ViewBinder binder;
  final DiagnosisFragment fragment;

  DiagnosisUnevaluateClickListener(DiagnosisFragment$$ViewBinder binder, DiagnosisFragment fragment)
  {
    this.binder = binder;
    this.fragment = fragment;
  }
  
  @Override
  public void doClick(View view)
  {
    this.fragment.onUnenvaluateClick();
  }
}
