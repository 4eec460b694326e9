/*
 * List adapter for call records. Each row shows the caller's avatar and name, the subject, the
 * start time and the talk duration, with both times formatted through DateUtils.
 */
package com.torravex.teacher.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torravex.teacher.R;
import com.torravex.teacher.entity.VoiceCallInfo;
import com.torravex.teacher.util.DateUtils;

import java.util.List;

public class VoiceCallAdapter extends BaseListAdapter<VoiceCallInfo> {

    public VoiceCallAdapter(Context context, List<VoiceCallInfo> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_call_details;
    }

    @Override
    public View bindView(int position, View convertView, ViewHolder holder) {
        SimpleDraweeView image = holder.findView(R.id.item_call_image);
        TextView parentNameText = holder.findView(R.id.item_call_name);
        TextView durationText = holder.findView(R.id.item_call_duration);
        TextView beginTimeText = holder.findView(R.id.item_call_begin_time);
        TextView subjectNameText = holder.findView(R.id.item_call_subject);

        VoiceCallInfo info = getItem(position);

        // Uri.parse throws on a null string, so every call record needs an avatar value.
        image.setImageURI(Uri.parse(info.getCallAvatar()));
        parentNameText.setText(info.getCallRealName());
        subjectNameText.setText(info.getSubjectText());
        beginTimeText.setText(DateUtils.formatDate(info.getBeginTime(), "yyyy-MM-dd HH:mm"));
        // The talk time goes through formatDuration, while the begin time is formatted as a date.
        durationText.setText(DateUtils.formatDuration(info.getTalkTime()));

        return convertView;
    }
}
