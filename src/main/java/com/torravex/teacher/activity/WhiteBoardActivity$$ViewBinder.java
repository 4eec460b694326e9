/*
 * Binds the WebView at web_view into WhiteBoardActivity's mWebView and clears it on unbind; no
 * base binder or click handlers are involved.
 */
package com.torravex.teacher.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.torravex.teacher.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class WhiteBoardActivity$$ViewBinder<T extends WhiteBoardActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_view, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.web_view, "field 'mWebView'");
  }

  @Override public void unbind(T target) {
    target.mWebView = null;
  }
}
