/*
 * Forwards a click, together with the clicked view, to ImageViewFragment.onTrashButtonClick().
 * ButterKnife's DebouncingOnClickListener drops rapid repeat clicks.
 */
package com.torravex.teacher.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ImageTrashClickListener
  extends DebouncingOnClickListener
{
  final ImageViewFragment$$ViewBinder binder;
  final ImageViewFragment fragment;

  ImageTrashClickListener(ImageViewFragment$$ViewBinder binder, ImageViewFragment fragment)
  {
    this.binder = binder;
    this.fragment = fragment;
  }
  
  @Override
  public void doClick(View view)
  {
    this.fragment.onTrashButtonClick(view);
  }
}
