package com.torravex.teacher.activity;

import android.support.v4.app.FragmentPagerAdapter;

class MainPagerAdapter extends FragmentPagerAdapter {
    final MainActivity activity;

    MainPagerAdapter(MainActivity activity, android.support.v4.app.af fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public android.support.v4.app.x a(int position) {
        return activity.fragments.get(position);
    }

    @Override
    public int b() {
        return activity.fragments.size();
    }
}
