/*
 * Binds the recording screen's web view and loading progress bar from the layout into the target's
 * fields, and clears both on unbind. Both lookups are required, so ButterKnife fails at bind time
 * if the layout lacks either id.
 */
package com.torravex.teacher.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.torravex.teacher.R;

public class DiagnosisRecordWeikeActivity$$ViewBinder<T extends DiagnosisRecordWeikeActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webview, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.progress_loading, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress_loading, "field 'mProgressBar'");
  }

  @Override public void unbind(T target) {
    target.mWebView = null;
    target.mProgressBar = null;
  }
}
