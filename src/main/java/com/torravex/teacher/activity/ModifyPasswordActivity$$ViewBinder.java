/*
 * Attaches ModifyPasswordActivity's three password fields, captcha field and captcha view from the
 * layout, and sends taps on the captcha view to onCapthcaViewClick; unbind clears the same five
 * fields.
 */
package com.torravex.teacher.activity;

import android.view.View;

public class ModifyPasswordActivity$$ViewBinder<T extends com.torravex.teacher.activity.ModifyPasswordActivity> extends com.torravex.teacher.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // The superclass binds first, so the base activity's views are set before this screen's
    // fields.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description when the view is absent, so every field
    // listed here must exist in the inflated layout.
    view = finder.findRequiredView(source, 2131493064, "field 'mOldpasswordEditText'");
    target.mOldpasswordEditText = finder.castView(view, 2131493064, "field 'mOldpasswordEditText'");
    view = finder.findRequiredView(source, 2131493065, "field 'mNewpasswordEditText'");
    target.mNewpasswordEditText = finder.castView(view, 2131493065, "field 'mNewpasswordEditText'");
    view = finder.findRequiredView(source, 2131493066, "field 'mNewpasswordagainEditText'");
    target.mNewpasswordagainEditText = finder.castView(view, 2131493066, "field 'mNewpasswordagainEditText'");
    view = finder.findRequiredView(source, 2131493067, "field 'mCaptchaEditText'");
    target.mCaptchaEditText = finder.castView(view, 2131493067, "field 'mCaptchaEditText'");
    // The captcha view is both stored and clickable, which is why its description names a field
    // and a method.
    view = finder.findRequiredView(source, 2131493068, "field 'mCaptchaView' and method 'onCapthcaViewClick'");
    target.mCaptchaView = finder.castView(view, 2131493068, "field 'mCaptchaView'");
    // The listener captures target, which is why the parameter is final; debouncing collapses
    // rapid repeated taps into one.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onCapthcaViewClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    // Nulls each field bound above so the activity stops holding these views after unbinding.
    super.unbind(target);

    target.mOldpasswordEditText = null;
    target.mNewpasswordEditText = null;
    target.mNewpasswordagainEditText = null;
    target.mCaptchaEditText = null;
    target.mCaptchaView = null;
  }
}
