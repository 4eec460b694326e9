/*
 * List adapter that shows each Boolean as a new ImageView with either a pass icon or a refuse
 * icon.
 */
package com.torravex.teacher.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torravex.teacher.R;

import java.util.List;

public class BooleanIconAdapter extends BaseListAdapter<Boolean> {

    public BooleanIconAdapter(Context context, List<Boolean> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public View bindView(int position, View convertView, ViewHolder holder) {
        return null;
    }

    /**
     * getView is overridden and ignores convertView, so getLayoutId and bindView are never
     * reached. A null element, or a position past the end, throws a NullPointerException when
     * unboxed.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView icon = new ImageView(context);
        if (getItem(position)) {
            icon.setImageResource(R.mipmap.icon_pass);
        } else {
            icon.setImageResource(R.mipmap.icon_refuse);
        }
        return icon;
    }
}
