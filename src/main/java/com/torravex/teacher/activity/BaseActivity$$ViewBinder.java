/*
 * Binds the shared title-bar, back, action button, details button and step label views that the
 * subclass binders extend, and attaches click listeners to the back, action and details views.
 * Subclass binders call this bind before their own, and this unbind before clearing their own
 * fields.
 */
package com.torravex.teacher.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class BaseActivity$$ViewBinder<T extends com.torravex.teacher.activity.BaseActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails with its description text if the layout lacks the view, so every
    // subclass layout must contain all five of these views.
    view = finder.findRequiredView(source, 2131493200, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, 2131493200, "field 'mTitleBar'");
    view = finder.findRequiredView(source, 2131493199, "field 'mBackButton' and method 'onBack'");
    target.mBackButton = view;
    view.setOnClickListener(new BackClickListener(this, target));
    view = finder.findRequiredView(source, 2131493202, "field 'mButton' and method 'onButtonClick'");
    target.mButton = finder.castView(view, 2131493202, "field 'mButton'");
    view.setOnClickListener(new BaseOnButtonClickListener(this, target));
    view = finder.findRequiredView(source, 2131493201, "field 'mDetailsButton' and method 'onDetailsClick'");
    target.mDetailsButton = view;
    view.setOnClickListener(new BaseOnDetailsClickListener(this, target));
    view = finder.findRequiredView(source, 2131493203, "field 'mStepTextView'");
    target.mStepTextView = finder.castView(view, 2131493203, "field 'mStepTextView'");
  }

  /**
   * Nulls only the fields; the listeners set on the views stay attached.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mBackButton = null;
    target.mButton = null;
    target.mDetailsButton = null;
    target.mStepTextView = null;
  }
}
