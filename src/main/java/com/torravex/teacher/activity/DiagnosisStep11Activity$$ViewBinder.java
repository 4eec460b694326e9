/*
 * Binds the per-question editing views after the base activity's views and attaches click
 * listeners. Six views are kept as fields; weike_icon and btn_save_record get only listeners.
 * tv_weike_video, btn_record_weike and weike_icon each get their own listener class, although all
 * three descriptions name onWeikeRecordClick. Every lookup is required, so a layout missing any id
 * fails during bind.
 */
package com.torravex.teacher.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.torravex.teacher.R;

public class DiagnosisStep11Activity$$ViewBinder<T extends DiagnosisStep11Activity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    // The base binder runs first, so the inherited views are assigned before these fields; unbind
    // likewise clears the base fields before its own.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.d_difficulty_image_view, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.d_difficulty_image_view, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.rating_bar_difficulty, "field 'mRatingBar'");
    target.mRatingBar = finder.castView(view, R.id.rating_bar_difficulty, "field 'mRatingBar'");
    view = finder.findRequiredView(source, R.id.tv_knowledge, "field 'mKnowledgeTextView' and method 'onKnowledgeClick'");
    target.mKnowledgeTextView = finder.castView(view, R.id.tv_knowledge, "field 'mKnowledgeTextView'");
    // Each listener receives this binder and the target activity, so a click can reach the
    // target's handler.
    view.setOnClickListener(new DiagnosisStep11KnowledgeClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_weike_video, "field 'mWeikeVideoTextView' and method 'onWeikeRecordClick'");
    target.mWeikeVideoTextView = finder.castView(view, R.id.tv_weike_video, "field 'mWeikeVideoTextView'");
    view.setOnClickListener(new DiagnosisStep11WeikeRecordClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_play_weike, "field 'mWeikeButton' and method 'onWeikeVideoClick'");
    target.mWeikeButton = finder.castView(view, R.id.btn_play_weike, "field 'mWeikeButton'");
    view.setOnClickListener(new DiagnosisStep11WeikeVideoClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_record_weike, "field 'mRecordWeikeButton' and method 'onWeikeRecordClick'");
    target.mRecordWeikeButton = finder.castView(view, R.id.btn_record_weike, "field 'mRecordWeikeButton'");
    view.setOnClickListener(new DiagnosisStep11WeikeRecordTextClickListener(this, target));
    view = finder.findRequiredView(source, R.id.image_view_layout, "field 'mImageViewLayout'");
    target.mImageViewLayout = finder.castView(view, R.id.image_view_layout, "field 'mImageViewLayout'");
    view = finder.findRequiredView(source, R.id.progress_loading, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress_loading, "field 'mProgressBar'");
    // Bound only for its click, with no field, which is why unbind has nothing to clear for this
    // view or for btn_save_record.
    view = finder.findRequiredView(source, R.id.weike_icon, "method 'onWeikeRecordClick'");
    view.setOnClickListener(new DiagnosisStep11WeikeRecordIconClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_save_record, "method 'onSaveClick'");
    view.setOnClickListener(new DiagnosisStep11SaveClickListener(this, target));
  }

  /**
   * Only the fields are nulled; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mImage = null;
    target.mRatingBar = null;
    target.mKnowledgeTextView = null;
    target.mWeikeVideoTextView = null;
    target.mWeikeButton = null;
    target.mRecordWeikeButton = null;
    target.mImageViewLayout = null;
    target.mProgressBar = null;
  }
}
