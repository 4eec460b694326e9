/*
 * List adapter for evaluations. Each row shows the reviewer's avatar and name, the order number
 * and the modify time, plus an icon and a label graded from the sum of four star ratings.
 */
package com.torravex.teacher.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torravex.teacher.R;
import com.torravex.teacher.entity.EvaluateInfo;
import com.torravex.teacher.util.DateUtils;

import java.util.List;

public class EvaluateAdapter extends BaseListAdapter<EvaluateInfo> {

    public EvaluateAdapter(Context context, List<EvaluateInfo> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_evaluate;
    }

    @Override
    public View bindView(int position, View convertView, ViewHolder holder) {
        SimpleDraweeView image = holder.findView(R.id.item_evaluate_image);
        TextView nameText = holder.findView(R.id.item_evaluate_name);
        TextView orderText = holder.findView(R.id.item_evaluate_order_num);
        TextView timeText = holder.findView(R.id.item_evaluate_time);

        EvaluateInfo info = getItem(position);

        // Uri.parse throws on a null string, so every evaluation needs an avatar value.
        image.setImageURI(Uri.parse(info.getUserAvatar()));
        nameText.setText("评价人:" + info.getUserRealName());
        orderText.setText("订单号:" + info.getReviewTargetRef());
        // This list formats the time with a two-digit year, unlike the other lists here.
        timeText.setText("评价时间:" + DateUtils.formatDate(info.getModifyTime(), "yy-MM-dd HH:mm"));

        bindStars(info, holder);

        return convertView;
    }

    // rates the evaluation as good, bad or neutral from the sum of its four star ratings
    private void bindStars(EvaluateInfo info, ViewHolder holder) {
        ImageView icon = holder.findView(R.id.item_evaluate_icon);
        TextView starText = holder.findView(R.id.item_evaluate_stars);
        // Only a total of exactly 20 counts as good, for example 5+5+5+5. A total of 5+5+5+4 = 19
        // is neutral, and 2+2+2+2 = 8 is bad. Any total from 9 to 19, or above 20, falls to
        // neutral.
        int sum = info.getStars() + info.getStars1() + info.getStars2() + info.getStars3();

        if (sum == 20) {
            icon.setImageResource(R.mipmap.eye4);
            starText.setText("好评");
            starText.setTextColor(context.getResources().getColor(R.color.cyan));
        } else if (sum < 9) {
            icon.setImageResource(R.mipmap.eye2);
            starText.setText("差评");
            starText.setTextColor(context.getResources().getColor(R.color.red));
        } else {
            icon.setImageResource(R.mipmap.eye3);
            starText.setText("中评");
            starText.setTextColor(context.getResources().getColor(R.color.orange));
        }
    }
}
