/*
 * Binds the area screen's selected-area label and list view on top of the base views, and hooks a
 * click on the label to a listener built with this binder and the activity.
 */
package com.torravex.teacher.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class AreaActivity$$ViewBinder<T extends com.torravex.teacher.activity.AreaActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, 2131493055, "field 'mSelectedTextView' and method 'resetArea'");
    target.mSelectedTextView = finder.castView(view, 2131493055, "field 'mSelectedTextView'");
    // The view found for the label also gets the click listener, named for method resetArea, so
    // the label both shows the selection and resets it.
    view.setOnClickListener(new ResetAreaClickListener(this, target));
    view = finder.findRequiredView(source, 2131493056, "field 'mItemListView'");
    target.mItemListView = finder.castView(view, 2131493056, "field 'mItemListView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.mSelectedTextView = null;
    target.mItemListView = null;
  }
}
