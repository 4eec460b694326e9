/*
 * Wires PractiseActivity's web view and progress bar to views looked up by integer id once the
 * base binder has run, and clears both references again on unbind.
 */
package com.torravex.teacher.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.ButterKnife.Finder;

// Generated code from Butter Knife. Do not modify!
public class PractiseActivity$$ViewBinder<T extends PractiseActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws instead of returning null when the id is absent, so a layout lacking
    // either view stops binding here.
    view = finder.findRequiredView(source, 2131493107, "field 'mWebView'");
    target.mWebView = finder.castView(view, 2131493107, "field 'mWebView'");
    view = finder.findRequiredView(source, 2131493198, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, 2131493198, "field 'mProgressBar'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mWebView = null;
    target.mProgressBar = null;
  }
}
