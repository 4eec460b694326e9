/*
 * Binds the feedback text field into SuggestionActivity and routes clicks on the commit button to
 * onCommitClick, passing along the clicked view. This happens after the base binder has bound its
 * own fields. unbind clears only the text field; the button's listener stays in place.
 */
package com.torravex.teacher.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife.Finder;

import com.torravex.teacher.R;

public class SuggestionActivity$$ViewBinder<T extends SuggestionActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.content_edit_text, "field 'mContentEditText'");
    target.mContentEditText = (EditText) finder.castView(view, R.id.content_edit_text, "field 'mContentEditText'");
    view = finder.findRequiredView(source, R.id.commit_button, "method 'onCommitClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onCommitClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mContentEditText = null;
  }
}
