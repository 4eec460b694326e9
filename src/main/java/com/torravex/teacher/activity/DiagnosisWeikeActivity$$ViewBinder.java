/*
 * Binds the WebView with id hwf_wb into mWebView, failing if the layout lacks it, and nulls that
 * field on unbind; unlike the BaseActivity binders, it has no parent binder to call.
 */
package com.torravex.teacher.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.torravex.teacher.R;

public class DiagnosisWeikeActivity$$ViewBinder<T extends DiagnosisWeikeActivity> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.hwf_wb, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.hwf_wb, "field 'mWebView'");
  }

  @Override public void unbind(T target) {
    target.mWebView = null;
  }
}
