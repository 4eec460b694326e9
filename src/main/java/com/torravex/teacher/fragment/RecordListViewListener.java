/*
 * Drives paging for RecordFragment. Load-more increments pageNum and fetches that page, so 2
 * becomes 3; refresh resets it to 1, so the reply replaces the list.
 */
package com.torravex.teacher.fragment;

import com.torravex.teacher.view.ItemListView;

class RecordListViewListener
  implements ItemListView.ItemListViewListener
{
  final RecordFragment fragment;

  RecordListViewListener(RecordFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onLoadMore()
  {
    this.fragment.pageNum += 1;
    this.fragment.loadVoiceCalls();
  }
  
  @Override
  public void onRefresh()
  {
    this.fragment.pageNum = 1;
    this.fragment.loadVoiceCalls();
  }
}
