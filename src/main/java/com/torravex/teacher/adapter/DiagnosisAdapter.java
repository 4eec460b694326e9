/*
 * Binds order rows for the diagnosis list. Each row shows the name, the id, the creation time, a
 * status label and a strip of mistake thumbnails, and which buttons appear depends on the order
 * state. Button clicks go through small listener classes back into this adapter, which opens
 * confirmation dialogs or the detail activity. Confirmed deletes and rejects reach the
 * DiagnosisFragment held as MainActivity's first fragment, so the context must be that activity.
 * Thumbnail clicks are posted on the event bus.
 */
package com.torravex.teacher.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torravex.teacher.R;
import com.torravex.teacher.activity.DiagnosisStep1Activity;
import com.torravex.teacher.activity.MainActivity;
import com.torravex.teacher.entity.DiagnosisInfo;
import com.torravex.teacher.fragment.DiagnosisFragment;
import com.torravex.teacher.util.AppConstants;
import com.torravex.teacher.util.DateUtils;
import com.torravex.teacher.util.FileUtils;

import java.util.List;

public class DiagnosisAdapter extends BaseListAdapter<DiagnosisInfo> {

    public DiagnosisAdapter(Context context, List<DiagnosisInfo> diagnosisInfo) {
        super(context, diagnosisInfo);
        // Fresco has to be initialized before any SimpleDraweeView is created, and bindView
        // creates one for each thumbnail.
        Fresco.initialize(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_diagnosis;
    }

    @Override
    public View bindView(int position, View convertView, ViewHolder holder) {
        TextView orderNumText = holder.findView(R.id.item_diagnosis_order_num);
        TextView statusText = holder.findView(R.id.item_diagnosis_status);
        TextView nameText = holder.findView(R.id.item_diagnosis_name);
        Button chooseButton = holder.findView(R.id.item_diagnosis_choose);
        Button removeButton = holder.findView(R.id.item_diagnosis_remove);
        LinearLayout thumbnailsLayout = holder.findView(R.id.item_diagnosis_thumbnails);
        TextView createTimeText = holder.findView(R.id.item_diagnosis_time);

        final DiagnosisInfo info = getItem(position);

        if (info != null) {
            nameText.setText(info.getName());
            orderNumText.setText(info.getId());
            // Both buttons are reset to GONE first because a recycled row may still show the
            // buttons of an earlier order; the switch below turns on only what the state needs.
            removeButton.setVisibility(View.GONE);
            chooseButton.setVisibility(View.GONE);

            String dateStr = DateUtils.formatDate(info.getCreationTime(), "yyyy-MM-dd HH:mm");
            createTimeText.setText(dateStr);

            int state = info.getState();

            // The state is used directly as an index into orderStatusNames, so it must be a valid
            // index of that array.
            statusText.setText(AppConstants.orderStatusNames[state]);

            // State 3 shows accept and reject, state 5 shows only delete, and state 99 leaves both
            // buttons GONE. Any other state makes them INVISIBLE, so they still take up their
            // space.
            switch (state) {
                case 3:
                    chooseButton.setVisibility(View.VISIBLE);
                    chooseButton.setOnClickListener(new AcceptClickListener(this, info));
                    removeButton.setText("拒绝订单");
                    removeButton.setVisibility(View.VISIBLE);
                    removeButton.setOnClickListener(new RejectClickListener(this, info));
                    break;
                case 5:
                    removeButton.setText("删除订单");
                    removeButton.setVisibility(View.VISIBLE);
                    removeButton.setOnClickListener(new DeleteClickListener(this, info));
                    break;
                case 99:
                    break;
                default:
                    chooseButton.setVisibility(View.INVISIBLE);
                    removeButton.setVisibility(View.INVISIBLE);
                    break;
            }
            // The thumbnails are rebuilt on every bind because a recycled row still holds the
            // previous order's images.
            thumbnailsLayout.removeAllViews();

            for (int i = 0; i < info.getMistakes().size(); i++) {
                SimpleDraweeView imageView = new SimpleDraweeView(context);
                DiagnosisInfo.MistakesEntity item = info.getMistakes().get(i);

                imageView.setImageURI(item.getAbsolutePicturePath());

                View spaceView = new View(context);

                // Each image is followed by a spacer view, so an order with 3 mistakes adds 6
                // children to the strip.
                int width = FileUtils.dpToPx(context, 60.0F);
                int space = FileUtils.dpToPx(context, 10.0F);
                thumbnailsLayout.addView(imageView, width, width);
                thumbnailsLayout.addView(spaceView, space, space);

                // The index i is sent with the click so the image viewer can open at the tapped
                // picture.
                imageView.setOnClickListener(new ImageClickListener(this, info, i));
            }
        } else {
            // For a null item only the status text is set, and the other views keep what the
            // recycled row last showed.
            statusText.setText("unknown");
        }

        return convertView;
    }

    final DiagnosisFragment getDiagnosisFragment() {
        // Both casts throw a ClassCastException unless the context is MainActivity and its first
        // fragment is a DiagnosisFragment.
        return (DiagnosisFragment) ((MainActivity) context).getFragments().get(0);
    }

    void showDeleteDialog(String id) {
        // The negative button has no listener, so cancelling only closes the dialog.
        new AlertDialog.Builder(context)
                .setTitle("确定删除该订单么")
                .setMessage("订单删除后将无法恢复")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new ConfirmDeleteListener(this, id))
                .show();
    }

    void showRejectDialog(String id) {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("拒绝订单后不可恢复，您确定要拒单？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new ConfirmRejectListener(this, id))
                .show();
    }

    void openDiagnosisDetail(DiagnosisInfo info) {
        // The whole order is sent as an intent extra under the key info.
        Intent intent = new Intent(context, DiagnosisStep1Activity.class);
        intent.putExtra("info", info);
        context.startActivity(intent);
    }
}
