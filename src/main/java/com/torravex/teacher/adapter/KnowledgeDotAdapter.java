/*
 * List adapter for knowledge points; each row shows the point's name and its mistake count.
 */
package com.torravex.teacher.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torravex.teacher.R;
import com.torravex.teacher.entity.KnowledgeDotInfo;

import java.util.List;

public class KnowledgeDotAdapter extends BaseListAdapter<KnowledgeDotInfo> {

    public KnowledgeDotAdapter(Context context, List<KnowledgeDotInfo> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_knowledge_dot;
    }

    @Override
    public View bindView(int position, View convertView, ViewHolder holder) {
        TextView nameText = holder.findView(R.id.item_knowledge_dot_name);
        TextView countText = holder.findView(R.id.item_knowledge_dot_mistakes_num);
        KnowledgeDotInfo info = getItem(position);

        nameText.setText(info.getKnowledgeName());
        // The count is turned into a String first, because passing an int to setText would be read
        // as a string resource id.
        countText.setText(String.valueOf(info.getMistakeCount()));

        return convertView;
    }
}
