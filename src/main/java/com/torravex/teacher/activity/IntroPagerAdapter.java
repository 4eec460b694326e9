/*
 * Pager adapter that shows each image resource in IntroduceActivity's guideImageIds as a
 * full-size, center-cropped ImageView.
 */
package com.torravex.teacher.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 导航页片
 */
class IntroPagerAdapter extends PagerAdapter {
    final IntroduceActivity activity;

    IntroPagerAdapter(IntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The page count follows the activity's list, so the list must be filled before the pager
        // asks for its count.
        return activity.guideImageIds.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key returned by instantiateItem is the view itself, so an identity comparison
        // is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView iv = new ImageView(activity);
        iv.setImageResource(activity.guideImageIds.get(position));
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        container.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return iv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is always the ImageView created above, so the cast holds, and removing it frees
        // a page the pager no longer keeps.
        container.removeView((View) object);
    }
}
