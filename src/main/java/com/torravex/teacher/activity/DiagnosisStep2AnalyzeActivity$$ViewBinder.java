/*
 * Binds the knowledge-analysis screen's name label, advice editor, web view, progress bar and two
 * buttons into the activity after the parent binder has run. The choose and save buttons are
 * stored in fields and also given click listeners, with the description strings naming
 * onIChooseClick and onSaveClick as handlers. The other views are only stored. unbind nulls the
 * same six fields and leaves the listeners on the views.
 */
package com.torravex.teacher.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.torravex.teacher.R;

public class DiagnosisStep2AnalyzeActivity$$ViewBinder<T extends DiagnosisStep2AnalyzeActivity> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.knowledge_name_text_view, "field 'mKnowledgeNameTextView'");
        target.mKnowledgeNameTextView = finder.castView(view, R.id.knowledge_name_text_view, "field 'mKnowledgeNameTextView'");
        view = finder.findRequiredView(source, R.id.knowledge_advice_edit_text, "field 'mKnowledgeAdviceEditText'");
        target.mKnowledgeAdviceEditText = finder.castView(view, R.id.knowledge_advice_edit_text, "field 'mKnowledgeAdviceEditText'");
        // The view that is cast into the field is the same one given the listener, so the button
        // the activity holds is the one that reacts to clicks.
        view = finder.findRequiredView(source, R.id.i_choose_button, "field 'mIChooseButton' and method 'onIChooseClick'");
        target.mIChooseButton = finder.castView(view, R.id.i_choose_button, "field 'mIChooseButton'");
        view.setOnClickListener(new DiagnosisStep2AnalyzeIChooseClickListener(this, target));
        view = finder.findRequiredView(source, R.id.webview, "field 'mWebview'");
        target.mWebview = finder.castView(view, R.id.webview, "field 'mWebview'");
        view = finder.findRequiredView(source, R.id.save_button, "field 'mSaveButton' and method 'onSaveClick'");
        target.mSaveButton = finder.castView(view, R.id.save_button, "field 'mSaveButton'");
        view.setOnClickListener(new DiagnosisStep2AnalyzeSaveClickListener(this, target));
        // The progress bar is bound last but is still required, so every id listed here must exist
        // in the layout.
        view = finder.findRequiredView(source, R.id.progressbar, "field 'mProgressBar'");
        target.mProgressBar = finder.castView(view, R.id.progressbar, "field 'mProgressBar'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.mKnowledgeNameTextView = null;
        target.mKnowledgeAdviceEditText = null;
        target.mIChooseButton = null;
        target.mWebview = null;
        target.mSaveButton = null;
        target.mProgressBar = null;
    }
}
