/*
 * Binds the AboutActivity version text view after the base title-bar views, and clears it again on
 * unbind, so the activity's field holds a view only between the two calls. findRequiredView fails
 * with the given description when the view is missing.
 */
package com.torravex.teacher.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class AboutActivity$$ViewBinder<T extends com.torravex.teacher.activity.AboutActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, 2131493054, "field 'mVersionTextView'");
    target.mVersionTextView = finder.castView(view, 2131493054, "field 'mVersionTextView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.mVersionTextView = null;
  }
}
