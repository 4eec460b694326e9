/*
 * Binds the caller avatar and name views into VoiceCallActivity and wires the reject and accept
 * buttons to onRejectClick and onAcceptClick. It implements ViewBinder directly, so no base
 * binding runs. castView's return type is taken from the target field, so no explicit cast is
 * written. unbind clears only the two fields.
 */
package com.torravex.teacher.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.torravex.teacher.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class VoiceCallActivity$$ViewBinder<T extends VoiceCallActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avatar_image_view, "field 'mAvatarImageView'");
    target.mAvatarImageView = finder.castView(view, R.id.avatar_image_view, "field 'mAvatarImageView'");
    view = finder.findRequiredView(source, R.id.caller_name_text_view, "field 'mNameTextView'");
    target.mNameTextView = finder.castView(view, R.id.caller_name_text_view, "field 'mNameTextView'");
    view = finder.findRequiredView(source, R.id.reject_button, "method 'onRejectClick'");
    // Debouncing keeps a double tap from sending two rejects or accepts for the same call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onRejectClick();
      }
    });
    view = finder.findRequiredView(source, R.id.accept_button, "method 'onAcceptClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onAcceptClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mAvatarImageView = null;
    target.mNameTextView = null;
  }
}
