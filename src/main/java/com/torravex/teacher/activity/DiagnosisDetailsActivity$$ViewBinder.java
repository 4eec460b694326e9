/*
 * Connects the fields of a DiagnosisDetailsActivity to the views in its layout and detaches them
 * again. bind first lets the base binder fill the inherited fields. It then looks up each required
 * view by id, casts it to the field's type and assigns it. The diagnosis button also gets a click
 * listener, and the four step labels are gathered into one ordered list. unbind reverses this by
 * clearing every field it set, after the base binder has cleared its own, so the activity stops
 * referring to the views.
 */
package com.torravex.teacher.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torravex.teacher.R;

/**
 * Generic over T so the same binder serves DiagnosisDetailsActivity and its subclasses. Extending
 * the base activity's binder is what lets super.bind and super.unbind handle the fields declared
 * in BaseActivity.
 */
public class DiagnosisDetailsActivity$$ViewBinder<T extends com.torravex.teacher.activity.DiagnosisDetailsActivity>
                extends
                com.torravex.teacher.activity.BaseActivity$$ViewBinder<T> {

        @Override
        public void bind(ButterKnife.Finder finder, final T target, Object source) {
                // Runs first so the fields BaseActivity declares are bound before this class's
                // own; if the base lookup throws, none of the fields below are touched.
                super.bind(finder, target, source);

                // Holder for the last looked-up view; the button step below is where it is read
                // back after the assignment.
                View view;
                // findRequiredView throws, naming the given description, when the id is missing
                // from source, and castView names it again if the view's class does not fit the
                // field. A layout that drops or retypes any of these ids therefore fails here
                // rather than leaving a null field.
                target.mDetailsIdTextView =
                                finder.castView(view = finder.findRequiredView(source,
                                                R.id.mDetailsIdTextView, "field 'mDetailsIdTextView'"),
                                                R.id.mDetailsIdTextView, "field 'mDetailsIdTextView'");
                target.mDetailsStatusTextView =
                                finder.castView(
                                                view = finder.findRequiredView(source,
                                                                R.id.mDetailsStatusTextView,
                                                                "field 'mDetailsStatusTextView'"),
                                                R.id.mDetailsStatusTextView,
                                                "field 'mDetailsStatusTextView'");
                target.mDetailsSuggestionTextView =
                                finder.castView(
                                                view = finder.findRequiredView(source,
                                                                R.id.mDetailsSuggestionTextView,
                                                                "field 'mDetailsSuggestionTextView'"),
                                                R.id.mDetailsSuggestionTextView,
                                                "field 'mDetailsSuggestionTextView'");
                target.mDiagnosisDetailStep =
                                finder.castView(
                                                view = finder.findRequiredView(source,
                                                                R.id.mDiagnosisDetailStep,
                                                                "field 'mDiagnosisDetailStep'"),
                                                R.id.mDiagnosisDetailStep, "field 'mDiagnosisDetailStep'");
                target.mStepText = finder.castView(view = finder.findRequiredView(source,
                                R.id.mStepText, "field 'mStepText'"), R.id.mStepText, "field 'mStepText'");
                target.mHeadImage = finder.castView(view = finder.findRequiredView(source,
                                R.id.mHeadImage, "field 'mHeadImage'"), R.id.mHeadImage, "field 'mHeadImage'");
                target.mNameTextView =
                                finder.castView(view = finder.findRequiredView(source,
                                                R.id.mNameTextView, "field 'mNameTextView'"), R.id.mNameTextView,
                                                "field 'mNameTextView'");
                target.mTitleTextView =
                                finder.castView(view = finder.findRequiredView(source,
                                                R.id.mTitleTextView, "field 'mTitleTextView'"), R.id.mTitleTextView,
                                                "field 'mTitleTextView'");
                target.mPhoneTextView =
                                finder.castView(view = finder.findRequiredView(source,
                                                R.id.mPhoneTextView, "field 'mPhoneTextView'"), R.id.mPhoneTextView,
                                                "field 'mPhoneTextView'");
                target.mRemaintimeTextView =
                                finder.castView(
                                                view = finder.findRequiredView(source,
                                                                R.id.mRemaintimeTextView,
                                                                "field 'mRemaintimeTextView'"),
                                                R.id.mRemaintimeTextView, "field 'mRemaintimeTextView'");
                target.mPhotoGridView =
                                finder.castView(view = finder.findRequiredView(source,
                                                R.id.mPhotoGridView, "field 'mPhotoGridView'"), R.id.mPhotoGridView,
                                                "field 'mPhotoGridView'");
                target.mDemanddetailTextView =
                                finder.castView(
                                                view = finder.findRequiredView(source,
                                                                R.id.mDemanddetailTextView,
                                                                "field 'mDemanddetailTextView'"),
                                                R.id.mDemanddetailTextView, "field 'mDemanddetailTextView'");
                // The button is looked up on its own line because the same view is needed twice:
                // once cast into the field and once to attach the click listener. The description
                // names both the field and onDiagnosisButtonClick, so a missing id reports both
                // uses.
                view = finder.findRequiredView(source, R.id.mDiagnosisButton,
                                "field 'mDiagnosisButton' and method 'onDiagnosisButtonClick'");
                target.mDiagnosisButton = finder.castView(view, R.id.mDiagnosisButton,
                                "field 'mDiagnosisButton'");
                // The listener is given this binder and the target activity, so the view keeps a
                // reference to the activity through it; unbind does not detach it.
                view.setOnClickListener(new DiagnosisDetailsButtonListener(this, target));
                target.mImageView = finder.castView(view = finder.findRequiredView(source,
                                R.id.mImageView, "field 'mImageView'"), R.id.mImageView, "field 'mImageView'");
                target.mProgressBar =
                                finder.castView(view = finder.findRequiredView(source,
                                                R.id.mProgressBar, "field 'mProgressBar'"), R.id.mProgressBar,
                                                "field 'mProgressBar'");
                // The order of the ids fixes the list order: indices 0 to 3 are mTextView1 to
                // mTextView4. The activity writes the creation, buy, solve and finish times to
                // them in that order, and setStep reveals them from the front, so reordering here
                // changes which label shows which time.
                target.mTextViewList = finder.listOf(
                                finder.<TextView>findRequiredView(source, R.id.mTextView1, "field 'mTextViewList'"),
                                finder.<TextView>findRequiredView(source, R.id.mTextView2, "field 'mTextViewList'"),
                                finder.<TextView>findRequiredView(source, R.id.mTextView3, "field 'mTextViewList'"),
                                finder.<TextView>findRequiredView(source, R.id.mTextView4, "field 'mTextViewList'"));
        }

        @Override
        public void unbind(T target) {
                // Base fields are cleared first, then this class's own; every field that bind
                // assigned goes back to null, the list included.
                super.unbind(target);

                // After this, any use of these fields in the activity gives a
                // NullPointerException, so view access must stop before unbind is called.
                target.mDetailsIdTextView = null;
                target.mDetailsStatusTextView = null;
                target.mDetailsSuggestionTextView = null;
                target.mDiagnosisDetailStep = null;
                target.mStepText = null;
                target.mHeadImage = null;
                target.mNameTextView = null;
                target.mTitleTextView = null;
                target.mPhoneTextView = null;
                target.mRemaintimeTextView = null;
                target.mPhotoGridView = null;
                target.mDemanddetailTextView = null;
                target.mDiagnosisButton = null;
                target.mImageView = null;
                target.mProgressBar = null;
                target.mTextViewList = null;
        }

}
