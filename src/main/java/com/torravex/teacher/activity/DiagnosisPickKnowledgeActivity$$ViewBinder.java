/*
 * Connects a DiagnosisPickKnowledgeActivity to its layout. The list and the search box are
 * assigned to fields, and the list gets an item-click listener. The search and forward buttons get
 * click listeners but are not stored in fields. unbind clears only the two fields that bind set,
 * after the base binder runs.
 */
package com.torravex.teacher.activity;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.torravex.teacher.R;

public class DiagnosisPickKnowledgeActivity$$ViewBinder<T extends com.torravex.teacher.activity.DiagnosisPickKnowledgeActivity> extends com.torravex.teacher.activity.BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.mKnowledgeListView, "field 'mKnowledgeListView' and method 'onKnowledgeItemClick'");
    target.mKnowledgeListView = finder.castView(view, R.id.mKnowledgeListView, "field 'mKnowledgeListView'");
    ((AdapterView<?>) view).setOnItemClickListener(new DiagnosisKnowledgeItemClickListener(this, target));
    target.mSearchEditText = finder.castView(view = finder.findRequiredView(source, R.id.mSearchEditText, "field 'mSearchEditText'"), R.id.mSearchEditText, "field 'mSearchEditText'");
    // These two buttons are looked up only to attach listeners, so their descriptions name just
    // the methods and unbind has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.mSearchButton, "method 'onSearchButtonClick'");
    view.setOnClickListener(new DiagnosisSearchButtonListener(this, target));
    view = finder.findRequiredView(source, R.id.forwardButton, "method 'onForwardButtonClick'");
    view.setOnClickListener(new DiagnosisForwardButtonListener(this, target));
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.mKnowledgeListView = null;
    target.mSearchEditText = null;
  }
}
