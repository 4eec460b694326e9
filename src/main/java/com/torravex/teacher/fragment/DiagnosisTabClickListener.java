/*
 * Forwards a click to DiagnosisFragment.onTabClick(). ButterKnife's DebouncingOnClickListener
 * drops rapid repeat clicks, and the clicked view is not passed on.
 */
package com.torravex.teacher.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DiagnosisTabClickListener
  extends DebouncingOnClickListener
{
  final DiagnosisFragment$$ViewBinder binder;
  final DiagnosisFragment fragment;

  DiagnosisTabClickListener(DiagnosisFragment$$ViewBinder binder, DiagnosisFragment fragment)
  {
    this.binder = binder;
    this.fragment = fragment;
  }
  
  @Override
  public void doClick(View view)
  {
    this.fragment.onTabClick();
  }
}
