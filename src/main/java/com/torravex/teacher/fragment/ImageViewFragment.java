/*
 * A full-screen pager over a list of image URIs taken from the fragment arguments, opening at a
 * given index, with a position counter, a rotate button, an optional delete button and a back
 * button. onCreateView reads the arguments before it sets up the views, because the counter, the
 * adapter and the first page all depend on them. Page changes and the delete confirmation are
 * passed to listener objects that are handed this fragment.
 */
package com.torravex.teacher.fragment;

import android.app.AlertDialog;
import android.app.Fragment;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torravex.teacher.R;
import com.torravex.teacher.adapter.ImageAdapter;
import com.torravex.teacher.view.PhotoViewPager;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class ImageViewFragment extends Fragment {
    int index;
    List<Uri> imageUris;

    private ImageAdapter adapter;

    @Bind(R.id.num)
    TextView mNumTextView;
    @Bind(R.id.trash)
    ImageButton mTrashButton;
    @Bind(R.id.view_pager)
    PhotoViewPager mViewPager;

    /**
     * Read from the arguments, and false when the "canDelete" key is missing.
     */
    private boolean canDelete;

    /**
     * Holds the angle given to the page most recently rotated.
     */
    int rotationAngle = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_imageview, container, false);
        ButterKnife.bind(this, view);

        loadArguments();
        setupViews();

        return view;
    }

    private void loadArguments() {
        // Requires an arguments bundle; the index defaults to 0, and the "list" key must hold the
        // URI list.
        index = getArguments().getInt("index", 0);
        imageUris = getArguments().getParcelableArrayList("list");
        canDelete = getArguments().getBoolean("canDelete");
        adapter = new ImageAdapter(getActivity(), imageUris);
    }

    private void setupViews() {
        mTrashButton.setVisibility(canDelete ? View.VISIBLE : View.INVISIBLE);
        // For example, index 2 of 5 images shows "3/5".
        mNumTextView.setText(String.format("%d/%d", index + 1, imageUris.size()));
        mViewPager.setAdapter(adapter);
        // Called after setAdapter so the pager has pages to move to.
        mViewPager.setCurrentItem(index);
        mViewPager.addOnPageChangeListener(new ImagePageChangeListener(this));
    }

    @OnClick(R.id.rotate)
    public void onRotateButtonClick(View view) {
        // pages are tagged with their position
        PhotoView photoView = (PhotoView) mViewPager.findViewWithTag(mViewPager.getCurrentItem());
        // findViewWithTag compares with equals, so pages must be tagged with an Integer. Each click
        // turns the shown page 90 degrees from its own angle: four clicks reach 360, and a fifth
        // gives 450, drawn like 90.
        rotationAngle = (int) photoView.getRotation() + 90;
        photoView.setRotation(rotationAngle);
    }

    @OnClick(R.id.trash)
    public void onTrashButtonClick(View view) {
        // The negative button only closes the dialog, and the positive button passes the
        // confirmation to PhotoDialogListener.
        new AlertDialog.Builder(getActivity())
                .setTitle("确定删除该照片么？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new PhotoDialogListener(this))
                .show();
    }

    @OnClick(R.id.back_button)
    public void onBackButtonClick(View view) {
        // Back is handled by the host activity, the same as the system back button.
        getActivity().onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onPageStart("ImageView");
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd("ImageView");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
