package com.torravex.teacher.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 导航页片
 */
class IntroPagerAdapter extends android.support.v4.view.bo {
    final IntroduceActivity activity;

    IntroPagerAdapter(IntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public int b() {
        return activity.guideImageIds.size();
    }

    @Override
    public boolean a(View view, Object object) {
        return view == object;
    }

    @Override
    public Object a(ViewGroup container, int position) {
        ImageView iv = new ImageView(activity);
        iv.setImageResource(activity.guideImageIds.get(position));
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        container.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return iv;
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
