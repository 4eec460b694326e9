package com.torravex.teacher.fragment;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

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
    TextView numTextView = this.fragment.mNumTextView;
    Object[] formatArgs = new Object[2];
    // The position is zero-based, so the first of 5 images shows "1/5".
    formatArgs[0] = Integer.valueOf(position + 1);
    formatArgs[1] = Integer.valueOf(this.fragment.imageUris.size());
    numTextView.setText(String.format("%d/%d", formatArgs));
    // Each newly selected page starts with no rotation.
    this.fragment.rotationAngle = 0;
  }
}
