/*
 * Shows and edits the user's profile. initData either takes a UserInfo passed as "info" and stores
 * an MD5 of its toString, or starts from an empty UserInfo and fetches the profile. Each row opens
 * a dialog, a date picker or another activity, and their listeners change userInfo. A new avatar
 * goes from camera or gallery to crop to upload, passed along through the imageUri field. On back,
 * onBackPressed sends updateProfile only when a stored hash exists and differs from the current
 * one.
 */
package com.torravex.teacher.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.text.Selection;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.soundcloud.android.crop.Crop;
import com.torravex.teacher.R;
import com.torravex.teacher.entity.UserInfo;
import com.torravex.teacher.util.AppConstants;
import com.torravex.teacher.util.CryptoUtils;
import com.torravex.teacher.util.DateUtils;
import com.torravex.teacher.util.FileUtils;
import com.torravex.teacher.util.HttpApi;
import com.torravex.teacher.util.StringUtils;
import com.torravex.teacher.util.ToastUtil;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

public class PersonalInfoActivity extends BaseActivity {

    @Bind(R.id.headimage_imageview)
    SimpleDraweeView mHeadImageView;
    @Bind(R.id.name_textview)
    TextView mNameTextView;
    @Bind(R.id.gender_textview)
    TextView mGenderTextView;
    @Bind(R.id.birthday_textview)
    TextView mBirthdayTextView;
    @Bind(R.id.area_textview)
    TextView mAreaTextView;
    @Bind(R.id.subject_textview)
    TextView mSubjectTextView;
    @Bind(R.id.progressbar)
    ProgressBar mProgressBar;

    UserInfo userInfo;
    /**
     * MD5 of userInfo.toString() taken when a passed-in profile is first shown; while it is null,
     * onBackPressed leaves without sending an update.
     */
    String infoHash;
    Uri imageUri;
    /**
     * Passed to setResult on back: 0 by default, which is RESULT_CANCELED, 104 after logout, and
     * 103 when the profile changed without a logout.
     */
    int resultCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected String getTitleText() {
        return "个人信息";
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        userInfo = (UserInfo) getIntent().getSerializableExtra("info");
        if (userInfo != null) {
            // The hash is taken before any edit, so a later change to userInfo makes onBackPressed
            // see a difference.
            infoHash = CryptoUtils.md5(userInfo.toString());
            showUserInfo();
        } else {
            // On this path userInfo is not null, but infoHash stays null.
            userInfo = new UserInfo();
            loadUserInfo();
        }
    }

    final void loadUserInfo() {
        HttpApi.fetchProfile(this, new UserInfoCallback(this, this).setProgressBar(mProgressBar));
    }

    final void showUserInfo() {
        // getAvatar is parsed as is; Fresco loads the resulting URI into the drawee view.
        Uri uri = Uri.parse(userInfo.getAvatar());
        mHeadImageView.setImageURI(uri);
        mBirthdayTextView.setText(userInfo.getBirthday());
        String sex = "未知";
        // Sex 1 shows male and 2 shows female; any other value keeps the unknown label.
        switch (userInfo.getSex()) {
            case 1:
                sex = "男";
                break;
            case 2:
                sex = "女";
                break;
        }
        mGenderTextView.setText(sex);
        mAreaTextView.setText(userInfo.getRegionName());
        // A null real name shows the "not set" label instead.
        if (userInfo.getRealName() == null) {
            mNameTextView.setText("未设置");
        } else {
            mNameTextView.setText(userInfo.getRealName());
        }
        // Subjects are shown comma-joined; a list of two subjects appears as first,second.
        mSubjectTextView.setText(StringUtils.join(userInfo.getSubjects(), ","));
    }

    @OnClick(R.id.name_layout)
    public void onRealNameClick() {
        // Prefills the current name and puts the cursor after its last character;
        // NameDialogListener is given the EditText itself.
        final EditText editText = new EditText(this);
        if (userInfo.getRealName() != null){
            editText.setText(userInfo.getRealName());
            Selection.setSelection(editText.getText(),editText.length());
        }
        new AlertDialog.Builder(this).setTitle("修改姓名").setView(editText)
                .setPositiveButton("确定", new NameDialogListener(this,editText))
                .setNegativeButton("取消", null).show();
    }

    /**
     * Checks in order and toasts only the first failure: empty, longer than 10 characters, then
     * not passing StringUtils.isChinese. An 11-character name fails on length before the Chinese
     * check runs.
     */
    final boolean checkRealName(String name){
        boolean valid = false;
        if (name.equals("")) {
            ToastUtil.show(this, "姓名不能为空");
        } else if (name.length() > 10) {
            ToastUtil.show(this, "姓名不能超过十个字符");
        } else if(!StringUtils.isChinese(name)){
            ToastUtil.show(this, "姓名只能包含中文");
        }else {
            valid = true;
        }
        return valid;
    }

    @OnClick(R.id.gender_layout)
    public void onGenderClick() {
        // Item 0 is male and item 1 is female.
        new AlertDialog.Builder(this).setTitle("修改性别")
                .setItems(new String[]{"男", "女"}, new SexDialogListener(this)).show();
    }

    @OnClick(R.id.birthday_layout)
    public void onBirthdayClick() {
        // Starts the picker on today when no birthday is stored; otherwise it starts on the stored
        // date as DateUtils.parseDate reads it.
        Calendar calendar = Calendar.getInstance();
        Date date = new Date();
        if (userInfo == null || userInfo.getBirthday() == null) {
            calendar.setTime(date);
        } else {
            calendar.setTime(DateUtils.parseDate(userInfo.getBirthday()));
        }
        // Calendar.MONTH is zero-based, which matches what DatePickerDialog expects.
        new DatePickerDialog(this, new BirthdayDateSetListener(this),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
                .show();
    }

    @OnClick(R.id.area_layout)
    public void onAreaClick() {
        Intent intent = new Intent(this, AreaActivity.class);
        // 105: area picker request
        startActivityForResult(intent, 105);
    }

    @OnClick(R.id.subject_layout)
    public void onSubjectClick() {
        // When isIsAlone is false, subjects cannot be edited and only a notice is shown.
        if (!userInfo.isIsAlone()) {
            ToastUtil.show(this, "机构教师不允许修改学科");
        } else {
            // One flag per entry in AppConstants.subjects; each current subject found there sets
            // its flag. For example, a subject at index 2 starts checked[2] true.
            final boolean[] checked = new boolean[AppConstants.subjects.size()];
            for (String subject : userInfo.getSubjects()) {
                int index = AppConstants.subjects.indexOf(subject);
                LogUtils.d(subject + ":" + index);
                // Subjects not in AppConstants.subjects give index -1 and are skipped.
                if (index > -1)
                    checked[index] = true;
            }
            // The same checked array is handed to both the choice listener and the confirm
            // listener.
            new AlertDialog.Builder(this).setTitle("选择科目")
                    .setMultiChoiceItems(AppConstants.subjects.toArray(new String[AppConstants.subjects.size()])
                            , checked, new SubjectChoiceListener(this, checked))
                    .setNegativeButton("取消", null).setPositiveButton("确定", new SubjectDialogListener(this, checked))
                    .show();
        }
    }

    @OnClick(R.id.modify_password_layout)
    public void onModifyPasswordClick() {
        startActivity(new Intent(this, ModifyPasswordActivity.class));
    }

    @OnClick(R.id.headimage_imageview)
    public void onHeadImageClick() {
        new AlertDialog.Builder(this).setTitle("修改头像")
                .setItems(new String[]{"拍照", "从手机相册选择"}, new AvatarPickListener(this))
                .setNegativeButton("取消", null).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.d(requestCode + ":" + resultCode);
        // Any result other than RESULT_OK, such as a cancelled pick, is ignored.
        if (resultCode == RESULT_OK) {
            // 101: camera capture, 102: gallery pick, 105: area picker, REQUEST_CROP: crop result
            switch (requestCode) {
                case 101:
                    // Crops from imageUri. cropImage then overwrites it with the crop destination,
                    // which the REQUEST_CROP case uploads.
                    cropImage(imageUri);
                    break;
                case 102:
                    // For a gallery pick, the chosen content URI is the crop source.
                    Uri sourceUri = data.getData();
                    cropImage(sourceUri);
                    break;
                case 105:
                    // The area picker returns "code" and "area" extras; writing them into userInfo
                    // changes its hash for onBackPressed.
                    String areaCode = data.getStringExtra("code");
                    String areaName = data.getStringExtra("area");
                    if (userInfo != null) {
                        userInfo.setRegionId(areaCode);
                        userInfo.setRegionName(areaName);
                        mAreaTextView.setText(areaName);
                    }
                    break;
                case Crop.REQUEST_CROP:
                    // Uploads from the crop destination that cropImage stored in imageUri.
                    uploadAvatar(imageUri);
                    break;
            }
        }
    }

    /**
     * The parameter shadows the field. The cropped image is shown at once, before the upload
     * answers; AvatarCallback receives the response.
     */
    private void uploadAvatar(Uri imageUri) {
        mHeadImageView.setImageURI(imageUri);
        HttpApi.uploadAvatar(this, imageUri, new AvatarCallback(this, this));
    }

    private void cropImage(Uri sourceUri) {
        // The timestamp name gives each crop its own file in the "avatar" directory.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(FileUtils.getDir("avatar"), fileName);
        // Must be assigned before cropping starts, because the crop case uploads from this field.
        imageUri = Uri.fromFile(file);
        // Output is square and at most 1000 by 1000; the result returns under Crop.REQUEST_CROP.
        com.soundcloud.android.crop.Crop.of(sourceUri, imageUri).withMaxSize(1000, 1000).asSquare().start(this);
    }

    @OnClick(R.id.loginout_button)
    public void onLoginOutButtonClick() {
        // 104: logout result
        resultCode = 104;
        // Goes through the normal back logic, so pending profile edits are still sent along with
        // the logout result.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // With no stored hash, or an unchanged one, this sets the result and closes at once.
        if (infoHash == null || infoHash.equals(CryptoUtils.md5(userInfo.toString()))) {
            setResult(resultCode);
            super.onBackPressed();
        } else {
            // 103: profile changed
            if (resultCode != 104)
                resultCode = 103;
            setResult(resultCode);
            // super.onBackPressed is not called on this path, so the activity stays open while the
            // update is sent.
            HttpApi.updateProfile(this, userInfo
                    , new RefreshCallback(this, this).setProgressMessage("正在提交修改,请稍候..."));
        }
    }

}
