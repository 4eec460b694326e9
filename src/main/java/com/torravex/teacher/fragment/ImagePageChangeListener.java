/*
 * On each page selection, shows the one-based position over the image count and resets
 * rotationAngle to 0, so each new page starts unrotated. For example, position 0 of 4 images gives
 * "1/4". Scroll callbacks are ignored.
 */
package com.torravex.teacher.fragment;

import android.support.v4.view.ViewPager;

class ImagePageChangeListener
  implements ViewPager.OnPageChangeListener
{
  final ImageViewFragment fragment;

  ImagePageChangeListener(ImageViewFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onPageScrollStateChanged(int state) {}
  
  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
  
  @Override
  public void onPageSelected(int position)
  {
    this.fragment.mNumTextView.setText(String.format("%d/%d", position + 1, this.fragment.imageUris.size()));
    this.fragment.rotationAngle = 0;
  }
}
