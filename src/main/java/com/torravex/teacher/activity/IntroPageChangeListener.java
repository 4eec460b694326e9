/*
 * Keeps the intro screen's step indicator in step with the pager. Each newly selected page index
 * is forwarded to IntroduceActivity, while scroll and scroll-state events are ignored.
 */
package com.torravex.teacher.activity;

import android.support.v4.view.ViewPager;

/**
 * 导航页卡切换监听
 */
class IntroPageChangeListener implements ViewPager.OnPageChangeListener {
    final IntroduceActivity activity;

    IntroPageChangeListener(IntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // position is zero-based, so swiping to the third image passes 2.
        activity.updateStepIndicator(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
