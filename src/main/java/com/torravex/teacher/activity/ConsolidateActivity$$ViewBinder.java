/*
 * Binds ConsolidateActivity's question browser views after the base ones: the progress text and
 * bar, the previous and next controls, the image container and image, the rating bar, the
 * knowledge text and the weike area. Four views get click listeners built with this binder and the
 * activity. One of these, the see_weike view, is found only for its listener and stored in no
 * field, so unbind has nothing to clear for it.
 */
package com.torravex.teacher.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;

public class ConsolidateActivity$$ViewBinder<T extends com.torravex.teacher.activity.ConsolidateActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, 2131493093, "field 'mProcessTextView'");
    target.mProcessTextView = finder.castView(view, 2131493093, "field 'mProcessTextView'");
    view = finder.findRequiredView(source, 2131493198, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, 2131493198, "field 'mProgressBar'");
    // Previous and next are bound as plain Views, which is enough for setLoaded's setClickable.
    view = finder.findRequiredView(source, 2131493092, "field 'mPreButton' and method 'onPreButtonClick'");
    target.mPreButton = view;
    view.setOnClickListener(new ConsolidatePreButtonListener(this, target));
    view = finder.findRequiredView(source, 2131493094, "field 'mNextButton' and method 'onNextButtonClick'");
    target.mNextButton = view;
    view.setOnClickListener(new ConsolidateNextButtonListener(this, target));
    // The image container is cast to the LinearLayout field type; it later hosts the fragment
    // added on an image click.
    view = finder.findRequiredView(source, 2131493095, "field 'mImageLayout'");
    target.mImageLayout = finder.castView(view, 2131493095, "field 'mImageLayout'");
    view = finder.findRequiredView(source, 2131493087, "field 'mImageView' and method 'onImageViewClick'");
    target.mImageView = finder.castView(view, 2131493087, "field 'mImageView'");
    view.setOnClickListener(new ConsolidateImageViewListener(this, target));
    view = finder.findRequiredView(source, 2131493088, "field 'mRatingBar'");
    target.mRatingBar = finder.castView(view, 2131493088, "field 'mRatingBar'");
    view = finder.findRequiredView(source, 2131493089, "field 'mKnowledgeTextView'");
    target.mKnowledgeTextView = finder.castView(view, 2131493089, "field 'mKnowledgeTextView'");
    // Kept as a plain View, because the activity only toggles its visibility.
    view = finder.findRequiredView(source, 2131493090, "field 'mWeikeLayout'");
    target.mWeikeLayout = view;
    view = finder.findRequiredView(source, 2131493091, "method 'onWeikeButtonClick'");
    view.setOnClickListener(new ConsolidateWeikeButtonListener(this, target));
  }

  /**
   * Drops every field this bind set, so the activity holds none of these views after unbinding;
   * super.unbind clears the base fields first.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
    target.mProcessTextView = null;
    target.mProgressBar = null;
    target.mPreButton = null;
    target.mNextButton = null;
    target.mImageLayout = null;
    target.mImageView = null;
    target.mRatingBar = null;
    target.mKnowledgeTextView = null;
    target.mWeikeLayout = null;
  }
}
