/*
 * List adapter for Knowledge entries. An entry with children shows no icon. A leaf entry shows a
 * selected or an unselected icon, depending on whether it appears in a second list supplied by the
 * caller.
 */
package com.torravex.teacher.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torravex.teacher.R;
import com.torravex.teacher.greendao.Knowledge;

import java.util.List;

public class SelectableItemAdapter<T extends Knowledge> extends BaseListAdapter<T> {

    private List<T> selectedItems;

    public SelectableItemAdapter(Context context, List<T> items, List<T> list) {
        super(context, items);
        // The selection list is kept by reference, so changes the caller makes to it show on the
        // next bind without copying.
        selectedItems = list;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_knowledge;
    }

    @Override
    public View bindView(int position, View convertView, ViewHolder holder) {
        TextView text = holder.findView(R.id.item_selectable_name);
        ImageView icon = holder.findView(R.id.item_selectable_icon);

        text.setText(getItem(position).getName());

        if (getItem(position).hasChild()) {
            icon.setVisibility(View.GONE);
        } else {
            icon.setVisibility(View.VISIBLE);

            // contains relies on equals, so selection is matched by Knowledge equality, not by
            // position.
            if (selectedItems.contains(getItem(position))) {
                icon.setImageResource(R.mipmap.lable02);
            } else {
                icon.setImageResource(R.mipmap.lable01);

            }
        }

        return convertView;
    }
}
