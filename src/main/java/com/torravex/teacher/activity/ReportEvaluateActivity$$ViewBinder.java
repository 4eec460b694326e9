/*
 * Connects ReportEvaluateActivity's fields and buttons to views in its layout. bind runs the base
 * binder first, then looks up each view by id, stores it in the matching field of the target, and
 * attaches listeners that call the activity's report, consolidate and practise handlers. unbind
 * clears the same fields after the base unbind, so the activity must not touch them afterwards.
 * The click listeners stay set on the views.
 */
package com.torravex.teacher.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torravex.teacher.R;
import com.torravex.teacher.view.RatingBar;

public class ReportEvaluateActivity$$ViewBinder<T extends ReportEvaluateActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    // The base binder runs first, so the fields BaseActivity declares are bound before this
    // subclass's fields.
    super.bind(finder, target, source);

    // One local is reused for every lookup. findRequiredView fails with the quoted field or method
    // description if the id is absent from source, and castView reports the same description if
    // the view is not of the field's type.
    View view;
    view = finder.findRequiredView(source, R.id.head_image, "field 'mHeadImage'");
    target.mHeadImage = (SimpleDraweeView) finder.castView(view, R.id.head_image, "field 'mHeadImage'");
    view = finder.findRequiredView(source, R.id.name_text_view, "field 'mNameTextView'");
    target.mNameTextView = (TextView) finder.castView(view, R.id.name_text_view, "field 'mNameTextView'");
    view = finder.findRequiredView(source, R.id.subject_text_view, "field 'mCourseTextView'");
    target.mCourseTextView = (TextView) finder.castView(view, R.id.subject_text_view, "field 'mCourseTextView'");
    view = finder.findRequiredView(source, R.id.phone_text_view, "field 'mPhoneTextView'");
    target.mPhoneTextView = (TextView) finder.castView(view, R.id.phone_text_view, "field 'mPhoneTextView'");
    view = finder.findRequiredView(source, R.id.demand_text_view, "field 'mDemandTextView'");
    target.mDemandTextView = (TextView) finder.castView(view, R.id.demand_text_view, "field 'mDemandTextView'");
    view = finder.findRequiredView(source, R.id.title_text_view, "field 'mTitleTextView'");
    target.mTitleTextView = (TextView) finder.castView(view, R.id.title_text_view, "field 'mTitleTextView'");
    view = finder.findRequiredView(source, R.id.overall_text_view, "field 'mOvarAllTextView'");
    target.mOvarAllTextView = (TextView) finder.castView(view, R.id.overall_text_view, "field 'mOvarAllTextView'");
    // The rating bars are the app's own RatingBar view, so the layout must use that class at these
    // ids or the cast fails.
    view = finder.findRequiredView(source, R.id.overall_rating_bar, "field 'mOvarAllRatingBar'");
    target.mOvarAllRatingBar = (RatingBar) finder.castView(view, R.id.overall_rating_bar, "field 'mOvarAllRatingBar'");
    view = finder.findRequiredView(source, R.id.star1_rating_bar, "field 'mStar1RatingBar'");
    target.mStar1RatingBar = (RatingBar) finder.castView(view, R.id.star1_rating_bar, "field 'mStar1RatingBar'");
    view = finder.findRequiredView(source, R.id.star2_rating_bar, "field 'mStar2RatingBar'");
    target.mStar2RatingBar = (RatingBar) finder.castView(view, R.id.star2_rating_bar, "field 'mStar2RatingBar'");
    view = finder.findRequiredView(source, R.id.star3_rating_bar, "field 'mStar3RatingBar'");
    target.mStar3RatingBar = (RatingBar) finder.castView(view, R.id.star3_rating_bar, "field 'mStar3RatingBar'");
    view = finder.findRequiredView(source, R.id.evaluate_layout, "field 'mEvaluateLayout'");
    target.mEvaluateLayout = (LinearLayout) finder.castView(view, R.id.evaluate_layout, "field 'mEvaluateLayout'");
    view = finder.findRequiredView(source, R.id.unevaluate_text_view, "field 'mUnEvaluateTextView'");
    target.mUnEvaluateTextView = (TextView) finder.castView(view, R.id.unevaluate_text_view, "field 'mUnEvaluateTextView'");
    // Button views are not kept in fields; only their listeners are set. Each
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // opens the next screen once rather than twice.
    view = finder.findRequiredView(source, R.id.report_button, "method 'onReportClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onReportClick();
      }
    });
    view = finder.findRequiredView(source, R.id.consolidate_button, "method 'onConsolidateClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onConsolidateClick();
      }
    });
    view = finder.findRequiredView(source, R.id.practise_button, "method 'onPractiseClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onPractiseClick();
      }
    });
  }

  /**
   * Base unbind runs first, then each field set in bind is cleared, so the activity no longer
   * holds those views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mHeadImage = null;
    target.mNameTextView = null;
    target.mCourseTextView = null;
    target.mPhoneTextView = null;
    target.mDemandTextView = null;
    target.mTitleTextView = null;
    target.mOvarAllTextView = null;
    target.mOvarAllRatingBar = null;
    target.mStar1RatingBar = null;
    target.mStar2RatingBar = null;
    target.mStar3RatingBar = null;
    target.mEvaluateLayout = null;
    target.mUnEvaluateTextView = null;
  }
}
