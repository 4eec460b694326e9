/*
 * Accepts a picked birthday only if it lies before the current moment. It then stores the date as
 * yyyy-MM-dd, both on screen and in the user info.
 */
package com.torravex.teacher.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.torravex.teacher.util.ToastUtil;

import java.util.Date;

class BirthdayDateSetListener implements DatePickerDialog.OnDateSetListener {
  final PersonalInfoActivity activity;

  BirthdayDateSetListener(PersonalInfoActivity activity) {
    this.activity = activity;
  }

  @Override public void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
    // Date takes years since 1900 and a zero-based month; today becomes midnight, which is before
    // now, so today passes.
    Date chooseDate = new Date(year - 1900, month, dayOfMonth);
    Date curDate = new Date();
    if ((chooseDate.getTime() - curDate.getTime() >= 0)) {
      ToastUtil.show(activity, "不能选择迟于今天的生日");
    } else {
      // For example, 1990, month 2, day 5 gives "1990-03-05".
      String birthday = year + "-" + (month + 1 < 10 ? "0" + (month + 1) : (month + 1)) + "-" + (
          dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth);
      activity.mBirthdayTextView.setText(birthday);
      activity.userInfo.setBirthday(birthday);
    }
  }
}
