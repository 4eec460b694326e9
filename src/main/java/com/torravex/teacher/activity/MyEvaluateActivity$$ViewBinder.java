/*
 * Attaches MyEvaluateActivity's list view and forwards item clicks to onItemClick with only the
 * position; unbind clears the field.
 */
package com.torravex.teacher.activity;

import android.view.View;

public class MyEvaluateActivity$$ViewBinder<T extends com.torravex.teacher.activity.MyEvaluateActivity> extends com.torravex.teacher.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The list is both stored and given an item listener, so the description names the field and
    // the method.
    view = finder.findRequiredView(source, 2131493069, "field 'mListView' and method 'onItemClick'");
    target.mListView = finder.castView(view, 2131493069, "field 'mListView'");
    ((android.widget.AdapterView<?>) view).setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
      @Override public void onItemClick(
        android.widget.AdapterView<?> parent,
        android.view.View itemView,
        int position,
        long id
      ) {
        target.onItemClick(position);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Clears the reference so the activity no longer holds the list view.
    target.mListView = null;
  }
}
