/*
 * Binds MainActivity's pager, image overlay container and three tab buttons. Each tab gets its own
 * click listener, and the same buttons are collected into mTabIndicators. unbind clears the three
 * fields but leaves the listeners attached.
 */
package com.torravex.teacher.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.torravex.teacher.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {

    View view;
    // Any of these ids missing from the layout makes findRequiredView fail, with the text naming
    // the member.
    view = finder.findRequiredView(source, R.id.pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.pager, "field 'mViewPager'");
    // ll_image is bound into the LinearLayout field mImageView, the container the image viewer is
    // added to.
    view = finder.findRequiredView(source, R.id.ll_image, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.ll_image, "field 'mImageView'");
    // Each tab gets its own listener, and each one calls onTabClick with the clicked view.
    view = finder.findRequiredView(source, R.id.tab1, "method 'onTabClick'");
    view.setOnClickListener(new MainTabClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tab2, "method 'onTabClick'");
    view.setOnClickListener(new MainTabClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tab3, "method 'onTabClick'");
    view.setOnClickListener(new MainTabClickListener(this, target));

    // The list order tab1, tab2, tab3 must match the indexes MainActivity uses for its fragments
    // and icons.
    target.mTabIndicators = Finder.listOf(
        (Button) finder.findRequiredView(source, R.id.tab1, "field 'mTabIndicators'"),
        (Button) finder.findRequiredView(source, R.id.tab2, "field 'mTabIndicators'"),
        (Button) finder.findRequiredView(source, R.id.tab3, "field 'mTabIndicators'")
    );
  }

  @Override
  public void unbind(T target) {
    target.mViewPager = null;
    target.mImageView = null;
    target.mTabIndicators = null;
  }
}
