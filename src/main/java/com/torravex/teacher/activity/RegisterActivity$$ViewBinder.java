/*
 * Binds RegisterActivity's phone, password and captcha inputs, the send-code button and the
 * password container by integer id, and attaches click listeners to the send-code and register
 * buttons. unbind nulls the five stored references after the base binder's cleanup.
 */
package com.torravex.teacher.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife.Finder;

// Generated code from Butter Knife. Do not modify!
public class RegisterActivity$$ViewBinder<T extends RegisterActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, 2131493041, "field 'mPhoneNumberEditText'");
    target.mPhoneNumberEditText = finder.castView(view, 2131493041, "field 'mPhoneNumberEditText'");
    view = finder.findRequiredView(source, 2131493043, "field 'mPasswordEditText'");
    target.mPasswordEditText = finder.castView(view, 2131493043, "field 'mPasswordEditText'");
    view = finder.findRequiredView(source, 2131493044, "field 'mCaptchaEditText'");
    target.mCaptchaEditText = finder.castView(view, 2131493044, "field 'mCaptchaEditText'");
    // This one view is both a stored field and a click source, so the same lookup feeds castView
    // and setOnClickListener.
    view = finder.findRequiredView(source, 2131493045, "field 'mSendverifyButton' and method 'onSendVierifyButtonClick'");
    target.mSendverifyButton = finder.castView(view, 2131493045, "field 'mSendverifyButton'");
    view.setOnClickListener(new SendVerifyClickListener(this, target));
    view = finder.findRequiredView(source, 2131493042, "field 'mPasswordLayout'");
    target.mPasswordLayout = finder.castView(view, 2131493042, "field 'mPasswordLayout'");
    // The register button is looked up only to hang a listener on it; no field keeps it, so unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, 2131493046, "method 'onRegisterButtonClick'");
    view.setOnClickListener(new RegisterButtonClickListener(this, target));
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mPhoneNumberEditText = null;
    target.mPasswordEditText = null;
    target.mCaptchaEditText = null;
    target.mSendverifyButton = null;
    target.mPasswordLayout = null;
  }
}
