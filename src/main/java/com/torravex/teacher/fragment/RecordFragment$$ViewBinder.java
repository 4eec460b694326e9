/*
 * Assigns RecordFragment's title, back button and list view from the inflated layout, and each
 * lookup fails if its view is missing. unbind() nulls all three fields, and RecordDataCallback
 * checks the list field so that replies arriving after the view is gone change nothing.
 */
package com.torravex.teacher.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torravex.teacher.view.ItemListView;

public class RecordFragment$$ViewBinder<T extends RecordFragment>
  implements ButterKnife.ViewBinder<T>
{
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    target.mTitle = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131493200, "field 'mTitle'"), 2131493200, "field 'mTitle'"));
    target.mBackButton = ((View)finder.findRequiredView(source, 2131493199, "field 'mBackButton'"));
    target.mItemListView = ((ItemListView)finder.castView((View)finder.findRequiredView(source, 2131493156, "field 'mItemListView'"), 2131493156, "field 'mItemListView'"));
  }
  
  public void unbind(T target)
  {
    target.mTitle = null;
    target.mBackButton = null;
    target.mItemListView = null;
  }
}
