/*
 * Binds the invite-code text field into VerifyCodeActivity and makes the next button call
 * onNextButtonClick, after the base binder has bound the base activity's fields. A missing view at
 * either id makes bind fail. unbind clears only the field.
 */
package com.torravex.teacher.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife.Finder;

import com.torravex.teacher.R;

public class VerifyCodeActivity$$ViewBinder<T extends VerifyCodeActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.verify_code_edit_text, "field 'mVerifyCodeEditText'");
    target.mVerifyCodeEditText = (EditText) finder.castView(view, R.id.verify_code_edit_text, "field 'mVerifyCodeEditText'");
    view = finder.findRequiredView(source, R.id.next_button, "method 'onNextButtonClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onNextButtonClick();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mVerifyCodeEditText = null;
  }
}
