/*
 * Wires the step-two diagnosis screen's views into the activity after the parent binder has run.
 * bind looks up each required view by id and casts it into the matching field, then attaches a
 * click listener to the save button. unbind clears the same six fields after the parent unbind.
 * Every lookup is required, so a layout missing any of these ids fails at bind time instead of
 * leaving a field null.
 */
package com.torravex.teacher.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torravex.teacher.R;

public class DiagnosisStep2Activity$$ViewBinder<T extends DiagnosisStep2Activity> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent binder runs first, so its fields are bound before this screen's own.
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.head_image, "field 'mHeadImage'");
        target.mHeadImage = finder.castView(view, R.id.head_image, "field 'mHeadImage'");
        view = finder.findRequiredView(source, R.id.name_text_view, "field 'mNameTextView'");
        target.mNameTextView = finder.castView(view, R.id.name_text_view, "field 'mNameTextView'");
        view = finder.findRequiredView(source, R.id.course_text_view, "field 'mCourseTextView'");
        target.mCourseTextView = finder.castView(view, R.id.course_text_view, "field 'mCourseTextView'");
        view = finder.findRequiredView(source, R.id.phone_text_view, "field 'mPhoneTextView'");
        target.mPhoneTextView = finder.castView(view, R.id.phone_text_view, "field 'mPhoneTextView'");
        view = finder.findRequiredView(source, R.id.demand_text_view, "field 'mDemandTextView'");
        target.mDemandTextView = finder.castView(view, R.id.demand_text_view, "field 'mDemandTextView'");
        view = finder.findRequiredView(source, R.id.knowledge_list_layout, "field 'mKnowledgeListLayout'");
        target.mKnowledgeListLayout = finder.castView(view, R.id.knowledge_list_layout, "field 'mKnowledgeListLayout'");
        // The save button is found but never stored in a field; only its listener is attached, and
        // the description string names onSaveClick as the handler.
        view = finder.findRequiredView(source, R.id.btn_save, "method 'onSaveClick'");
        view.setOnClickListener(new DiagnosisStep2SaveClickListener(this, target));
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        // Only the six fields set in bind are cleared; the listener set on the save button stays
        // on that view.
        target.mHeadImage = null;
        target.mNameTextView = null;
        target.mCourseTextView = null;
        target.mPhoneTextView = null;
        target.mDemandTextView = null;
        target.mKnowledgeListLayout = null;
    }
}
