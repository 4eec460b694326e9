/*
 * Shows DiagnosisStep3Activity's views to the activity's fields, wires the finish button, and
 * clears those fields again on unbind. bind first lets the BaseActivity binder handle the
 * inherited views. It then looks up each id in source, requiring the view to exist, and casts it
 * into the matching field. The text passed with each lookup names the field or method, so a
 * missing or wrongly typed view can be reported by name. unbind also calls the base binder first,
 * then nulls every field that bind set.
 */
package com.torravex.teacher.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.torravex.teacher.R;

public class DiagnosisStep3Activity$$ViewBinder<T extends DiagnosisStep3Activity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(Finder finder, final T target, Object source) {
    // The base binder runs first, so the shared views from BaseActivity are bound before this
    // screen's own.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails when the id is absent from source, so the layout must contain every
    // id used below.
    view = finder.findRequiredView(source, R.id.hwf_head_image, "field 'mHeadImage'");
    target.mHeadImage = finder.castView(view, R.id.hwf_head_image, "field 'mHeadImage'");
    view = finder.findRequiredView(source, R.id.hwf_name_text, "field 'mNameTextView'");
    target.mNameTextView = finder.castView(view, R.id.hwf_name_text, "field 'mNameTextView'");
    view = finder.findRequiredView(source, R.id.hwf_course_text, "field 'mCourseTextView'");
    target.mCourseTextView = finder.castView(view, R.id.hwf_course_text, "field 'mCourseTextView'");
    view = finder.findRequiredView(source, R.id.hwf_phone_text, "field 'mPhoneTextView'");
    target.mPhoneTextView = finder.castView(view, R.id.hwf_phone_text, "field 'mPhoneTextView'");
    view = finder.findRequiredView(source, R.id.hwf_demand_text, "field 'mDemandTextView'");
    target.mDemandTextView = finder.castView(view, R.id.hwf_demand_text, "field 'mDemandTextView'");
    view = finder.findRequiredView(source, R.id.hwf_high_text, "field 'mHighTextView'");
    target.mHighTextView = finder.castView(view, R.id.hwf_high_text, "field 'mHighTextView'");
    view = finder.findRequiredView(source, R.id.hwf_middle_text, "field 'mMiddleTextView'");
    target.mMiddleTextView = finder.castView(view, R.id.hwf_middle_text, "field 'mMiddleTextView'");
    view = finder.findRequiredView(source, R.id.hwf_low_text, "field 'mLowTextView'");
    target.mLowTextView = finder.castView(view, R.id.hwf_low_text, "field 'mLowTextView'");
    view = finder.findRequiredView(source, R.id.hwf_piechart_layout, "field 'mPiechartLayout'");
    target.mPiechartLayout = finder.castView(view, R.id.hwf_piechart_layout, "field 'mPiechartLayout'");
    view = finder.findRequiredView(source, R.id.hwf_suggestion_linearlayout, "field 'mSuggestionLinearLayout'");
    target.mSuggestionLinearLayout = finder.castView(view, R.id.hwf_suggestion_linearlayout, "field 'mSuggestionLinearLayout'");
    view = finder.findRequiredView(source, R.id.hwf_knowledge_listview, "field 'mKnowledgeListView'");
    target.mKnowledgeListView = finder.castView(view, R.id.hwf_knowledge_listview, "field 'mKnowledgeListView'");
    // The finish button is looked up only to attach a listener, and no field keeps it, so unbind
    // has nothing to clear for it; the listener is given both this binder and the target.
    view = finder.findRequiredView(source, R.id.hwf_finish_button, "method 'onFinishClick'");
    view.setOnClickListener(
      new FinishClickListener(this, target)
    );
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Clearing the fields drops the activity's references to views of a layout that is no longer
    // bound.
    target.mHeadImage = null;
    target.mNameTextView = null;
    target.mCourseTextView = null;
    target.mPhoneTextView = null;
    target.mDemandTextView = null;
    target.mHighTextView = null;
    target.mMiddleTextView = null;
    target.mLowTextView = null;
    target.mPiechartLayout = null;
    target.mSuggestionLinearLayout = null;
    target.mKnowledgeListView = null;
  }
}
