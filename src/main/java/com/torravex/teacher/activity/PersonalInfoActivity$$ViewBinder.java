/*
 * Attaches seven PersonalInfoActivity fields: the avatar view, five text views and the progress
 * bar. It also wires eight debounced click handlers. The avatar view is both a stored field and a
 * click target. The name, gender, birthday, area, subject, change-password and logout views are
 * looked up only for their listeners. unbind nulls the seven fields.
 */
package com.torravex.teacher.activity;

import android.view.View;

public class PersonalInfoActivity$$ViewBinder<T extends com.torravex.teacher.activity.PersonalInfoActivity> extends com.torravex.teacher.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // The base activity's views are bound first.
    super.bind(finder, target, source);

    View view;
    // The avatar view is stored and clickable, so its description names both the field and
    // onHeadImageClick.
    view = finder.findRequiredView(source, 2131493072, "field 'mHeadImageView' and method 'onHeadImageClick'");
    target.mHeadImageView = finder.castView(view, 2131493072, "field 'mHeadImageView'");
    // A tap opens the avatar source dialog through onHeadImageClick.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onHeadImageClick();
      }
    });
    // Each text view below must exist in the layout, or findRequiredView fails with the quoted
    // description.
    view = finder.findRequiredView(source, 2131493074, "field 'mNameTextView'");
    target.mNameTextView = finder.castView(view, 2131493074, "field 'mNameTextView'");
    view = finder.findRequiredView(source, 2131493076, "field 'mGenderTextView'");
    target.mGenderTextView = finder.castView(view, 2131493076, "field 'mGenderTextView'");
    view = finder.findRequiredView(source, 2131493078, "field 'mBirthdayTextView'");
    target.mBirthdayTextView = finder.castView(view, 2131493078, "field 'mBirthdayTextView'");
    view = finder.findRequiredView(source, 2131493080, "field 'mAreaTextView'");
    target.mAreaTextView = finder.castView(view, 2131493080, "field 'mAreaTextView'");
    view = finder.findRequiredView(source, 2131493082, "field 'mSubjectTextView'");
    target.mSubjectTextView = finder.castView(view, 2131493082, "field 'mSubjectTextView'");
    // Same id as the progress bar in MyRemainsActivity's binder.
    view = finder.findRequiredView(source, 2131493198, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, 2131493198, "field 'mProgressBar'");
    // From here on, each view is found only to attach a listener; the row views themselves are not
    // kept in fields.
    view = finder.findRequiredView(source, 2131493073, "method 'onRealNameClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onRealNameClick();
      }
    });
    // The gender row opens the gender choice dialog.
    view = finder.findRequiredView(source, 2131493075, "method 'onGenderClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onGenderClick();
      }
    });
    // The birthday row opens a date picker.
    view = finder.findRequiredView(source, 2131493077, "method 'onBirthdayClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onBirthdayClick();
      }
    });
    // The area row starts the area picker for a result.
    view = finder.findRequiredView(source, 2131493079, "method 'onAreaClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onAreaClick();
      }
    });
    // The subject row opens the subject dialog, or only a notice, depending on the user.
    view = finder.findRequiredView(source, 2131493081, "method 'onSubjectClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onSubjectClick();
      }
    });
    // The change-password row opens ModifyPasswordActivity.
    view = finder.findRequiredView(source, 2131493083, "method 'onModifyPasswordClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onModifyPasswordClick();
      }
    });
    // Logout calls onLoginOutButtonClick, which sets result 104 and then goes through the normal
    // back handling.
    view = finder.findRequiredView(source, 2131493084, "method 'onLoginOutButtonClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onLoginOutButtonClick();
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the seven fields are cleared; the listeners stay on their views.
    super.unbind(target);

    target.mHeadImageView = null;
    target.mNameTextView = null;
    target.mGenderTextView = null;
    target.mBirthdayTextView = null;
    target.mAreaTextView = null;
    target.mSubjectTextView = null;
    target.mProgressBar = null;
  }
}
