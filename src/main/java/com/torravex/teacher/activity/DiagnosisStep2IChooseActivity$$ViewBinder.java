/*
 * Binds the question-chooser screen after the parent binder has run. The web view and progress bar
 * go into fields. Each of the three tab layouts gets its own click listener without being stored.
 * The three banner images are gathered into mBannerList, and unbind clears the three fields that
 * bind set.
 */
package com.torravex.teacher.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.torravex.teacher.R;

public class DiagnosisStep2IChooseActivity$$ViewBinder<T extends DiagnosisStep2IChooseActivity> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.choose_webview, "field 'mWebView'");
        target.mWebView = finder.castView(view, R.id.choose_webview, "field 'mWebView'");
        view = finder.findRequiredView(source, R.id.progressbar, "field 'mProgressbar'");
        target.mProgressbar = finder.castView(view, R.id.progressbar, "field 'mProgressbar'");
        // The tab layouts are required even though no field keeps them, so a layout missing one
        // fails at bind.
        view = finder.findRequiredView(source, R.id.choose_tab_layout, "method 'onChooseClick'");
        view.setOnClickListener(new DiagnosisStep2IChooseChooseClickListener(this, target));
        view = finder.findRequiredView(source, R.id.completion_tab_layout, "method 'onCompletionClick'");
        view.setOnClickListener(new DiagnosisStep2IChooseCompletionClickListener(this, target));
        view = finder.findRequiredView(source, R.id.answer_tab_layout, "method 'onAnswerClick'");
        view.setOnClickListener(new DiagnosisStep2IChooseAnswerClickListener(this, target));
        // Banner order is choose, completion, answer, matching indices 0, 1 and 2 used by
        // selectTab; reordering these ids would light the wrong banner.
        target.mBannerList = ButterKnife.Finder.listOf((ImageView) finder.findRequiredView(source, R.id.choose_banner, "field 'mBannerList'"), (ImageView) finder.findRequiredView(source, R.id.completion_banner, "field 'mBannerList'"), (ImageView) finder.findRequiredView(source, R.id.answer_banner, "field 'mBannerList'"));
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.mWebView = null;
        target.mProgressbar = null;
        target.mBannerList = null;
    }
}
