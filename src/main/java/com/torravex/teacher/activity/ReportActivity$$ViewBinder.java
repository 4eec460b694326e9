/*
 * Binds ReportActivity's three level-count text views, pie-chart container, suggestion container,
 * progress bar and knowledge list by integer id after the base binder runs, and nulls those seven
 * references in unbind after the base cleanup.
 */
package com.torravex.teacher.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

// Generated code from Butter Knife. Do not modify!
public class ReportActivity$$ViewBinder<T extends ReportActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * Each findRequiredView throws if its id is absent from the source, and castView casts the found
   * view to the field's declared type. So a layout that lacks a view, or gives it another type,
   * fails here during binding rather than later.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, 2131493110, "field 'mHighTextView'");
    target.mHighTextView = finder.castView(view, 2131493110, "field 'mHighTextView'");
    view = finder.findRequiredView(source, 2131493111, "field 'mMiddleTextView'");
    target.mMiddleTextView = finder.castView(view, 2131493111, "field 'mMiddleTextView'");
    view = finder.findRequiredView(source, 2131493112, "field 'mLowTextView'");
    target.mLowTextView = finder.castView(view, 2131493112, "field 'mLowTextView'");
    view = finder.findRequiredView(source, 2131493113, "field 'mPiechartLayout'");
    target.mPiechartLayout = finder.castView(view, 2131493113, "field 'mPiechartLayout'");
    view = finder.findRequiredView(source, 2131493114, "field 'mSuggestionLinearLayout'");
    target.mSuggestionLinearLayout = finder.castView(view, 2131493114, "field 'mSuggestionLinearLayout'");
    view = finder.findRequiredView(source, 2131493198, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, 2131493198, "field 'mProgressBar'");
    view = finder.findRequiredView(source, 2131493109, "field 'mKnowledgeListView'");
    target.mKnowledgeListView = finder.castView(view, 2131493109, "field 'mKnowledgeListView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Clearing these drops the activity's hold on the views; code that touches these fields after
    // unbind sees null.
    target.mHighTextView = null;
    target.mMiddleTextView = null;
    target.mLowTextView = null;
    target.mPiechartLayout = null;
    target.mSuggestionLinearLayout = null;
    target.mProgressBar = null;
    target.mKnowledgeListView = null;
  }
}
