/*
 * Binds ForgetPwdActivity's fields to its three-step layout. Step one has the mobile input and its
 * container; step two has the code input, the resend button and its container; step three has the
 * two password inputs and its container; the mobile hint text is bound too. bind calls the base
 * binder first, then requires each id to exist and to be castable to its field's type. The resend
 * button is stored in a field and also given a VerifyAgainClickListener. unbind clears every field
 * after the base binder's own unbind.
 */
package com.torravex.teacher.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.torravex.teacher.R;

public class ForgetPwdActivity$$ViewBinder<T extends ForgetPwdActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.hwf_mobile_edittext, "field 'mMobileEditText'");
    target.mMobileEditText = finder.castView(view, R.id.hwf_mobile_edittext, "field 'mMobileEditText'");
    view = finder.findRequiredView(source, R.id.hwf_step1, "field 'mStep1'");
    target.mStep1 = finder.castView(view, R.id.hwf_step1, "field 'mStep1'");
    view = finder.findRequiredView(source, R.id.hwf_verify_edittext, "field 'mVerifyEditText'");
    target.mVerifyEditText = finder.castView(view, R.id.hwf_verify_edittext, "field 'mVerifyEditText'");
    // The description names both the field and the method, so a missing view reports both roles.
    view = finder.findRequiredView(source, R.id.hwf_verifyagain_button, "field 'mVerifyagainButton' and method 'onVerifyAgainButtonClick'");
    target.mVerifyagainButton = finder.castView(view, R.id.hwf_verifyagain_button, "field 'mVerifyagainButton'");
    view.setOnClickListener(
      new VerifyAgainClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.hwf_step2, "field 'mStep2'");
    target.mStep2 = finder.castView(view, R.id.hwf_step2, "field 'mStep2'");
    view = finder.findRequiredView(source, R.id.hwf_passowrd_edittext, "field 'mPassowrdEditText'");
    target.mPassowrdEditText = finder.castView(view, R.id.hwf_passowrd_edittext, "field 'mPassowrdEditText'");
    view = finder.findRequiredView(source, R.id.hwf_confirmpassword_edittext, "field 'mConfirmpasswordEditText'");
    target.mConfirmpasswordEditText = finder.castView(view, R.id.hwf_confirmpassword_edittext, "field 'mConfirmpasswordEditText'");
    view = finder.findRequiredView(source, R.id.hwf_step3, "field 'mStep3'");
    target.mStep3 = finder.castView(view, R.id.hwf_step3, "field 'mStep3'");
    view = finder.findRequiredView(source, R.id.hwf_mobile_hint, "field 'mMobileHintTextView'");
    target.mMobileHintTextView = finder.castView(view, R.id.hwf_mobile_hint, "field 'mMobileHintTextView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mMobileEditText = null;
    target.mStep1 = null;
    target.mVerifyEditText = null;
    // Only the field is cleared; the click listener stays set on the view itself.
    target.mVerifyagainButton = null;
    target.mStep2 = null;
    target.mPassowrdEditText = null;
    target.mConfirmpasswordEditText = null;
    target.mStep3 = null;
    target.mMobileHintTextView = null;
  }
}
