/*
 * Binds the ImageViewFragment's counter text, trash button and pager into its fields, and sends
 * clicks on the trash, rotate and back views to the matching handlers, passing the clicked view
 * along. unbind clears only the three stored fields.
 */
package com.torravex.teacher.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class ImageViewFragment$$ViewBinder<T extends com.torravex.teacher.fragment.ImageViewFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131493136, "field 'mNumTextView'");
    target.mNumTextView = finder.castView(view, 2131493136, "field 'mNumTextView'");
    // The trash view is both stored in a field and given a click listener.
    view = finder.findRequiredView(source, 2131493138, "field 'mTrashButton' and method 'onTrashButtonClick'");
    target.mTrashButton = finder.castView(view, 2131493138, "field 'mTrashButton'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onTrashButtonClick(v);
        }
      });
    view = finder.findRequiredView(source, 2131493139, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, 2131493139, "field 'mViewPager'");
    // The rotate and back views get listeners only; no field keeps them.
    view = finder.findRequiredView(source, 2131493137, "method 'onRotateButtonClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onRotateButtonClick(v);
        }
      });
    view = finder.findRequiredView(source, 2131493135, "method 'onBackButtonClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onBackButtonClick(v);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.mNumTextView = null;
    target.mTrashButton = null;
    target.mViewPager = null;
  }
}
