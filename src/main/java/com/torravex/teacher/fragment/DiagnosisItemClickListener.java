/*
 * Passes a tapped row's position to DiagnosisFragment.onItemClick(position). The row view and id
 * are dropped, so the fragment finds the item from the position alone.
 */
package com.torravex.teacher.fragment;

import android.view.View;
import android.widget.AdapterView;

class DiagnosisItemClickListener
  implements AdapterView.OnItemClickListener
{
  final DiagnosisFragment$$ViewBinder binder;
  final DiagnosisFragment fragment;

  DiagnosisItemClickListener(DiagnosisFragment$$ViewBinder binder, DiagnosisFragment fragment)
  {
    this.binder = binder;
    this.fragment = fragment;
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    this.fragment.onItemClick(position);
  }
}
