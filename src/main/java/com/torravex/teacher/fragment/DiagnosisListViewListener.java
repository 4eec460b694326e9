/*
 * Turns list gestures into loads for DiagnosisFragment. Refresh first sets pageIndex to 0,
 * load-more leaves it as it is, and both then call loadDiagnosisList().
 */
package com.torravex.teacher.fragment;

import com.torravex.teacher.view.ItemListView;

class DiagnosisListViewListener
  implements ItemListView.ItemListViewListener
{
  final DiagnosisFragment fragment;

  DiagnosisListViewListener(DiagnosisFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onLoadMore()
  {
    this.fragment.loadDiagnosisList();
  }
  
  @Override
  public void onRefresh()
  {
    this.fragment.pageIndex = 0;
    this.fragment.loadDiagnosisList();
  }
}
