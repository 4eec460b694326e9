package com.torravex.teacher.activity;

/**
 * 导航页卡切换监听
 */
class IntroPageChangeListener implements android.support.v4.view.ec {
    final IntroduceActivity activity;

    IntroPageChangeListener(IntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void a(int position) {
        activity.updateStepIndicator(position);
    }

    @Override
    public void b(int state) {

    }
}
