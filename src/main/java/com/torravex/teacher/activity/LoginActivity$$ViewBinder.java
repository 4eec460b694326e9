/*
 * Binds LoginActivity's two input fields and attaches one listener per clickable view, each
 * holding this binder and the target; unbind clears only the two fields and leaves the listeners
 * on the views.
 */
package com.torravex.teacher.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.torravex.teacher.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {

    View view;
    // findRequiredView fails when the id is missing from the layout; the text names the member for
    // that error.
    view = finder.findRequiredView(source, R.id.username, "field 'mUsernameEditText'");
    target.mUsernameEditText = finder.castView(view, R.id.username, "field 'mUsernameEditText'");
    view = finder.findRequiredView(source, R.id.password, "field 'mPasswordEditText'");
    target.mPasswordEditText = finder.castView(view, R.id.password, "field 'mPasswordEditText'");
    // The sign-in, register, forgotten-password and logo views each get their own listener type,
    // which leads to the matching target method.
    view = finder.findRequiredView(source, R.id.username_sign_in_button, "method 'onLoginButtonClick'");
    view.setOnClickListener(new LoginButtonClickListener(this, target));
    view = finder.findRequiredView(source, R.id.registerTextView, "method 'onRegisterTextViewClick'");
    view.setOnClickListener(new RegisterClickListener(this, target));
    view = finder.findRequiredView(source, R.id.forgetPwdTextView, "method 'onForgetPwdTextViewClick'");
    view.setOnClickListener(new ForgetPwdClickListener(this, target));
    view = finder.findRequiredView(source, R.id.logo, "method 'onLogoButtonClick'");
    view.setOnClickListener(new LogoClickListener(this, target));
  }

  @Override
  public void unbind(T target) {
    target.mUsernameEditText = null;
    target.mPasswordEditText = null;
  }
}
