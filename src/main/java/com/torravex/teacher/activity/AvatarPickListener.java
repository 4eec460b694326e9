/*
 * Handles the two-item avatar source dialog. Choice 0 starts the camera, which writes a
 * timestamped JPEG into the avatar directory, and choice 1 opens the gallery picker; any other
 * index does nothing.
 */
package com.torravex.teacher.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.torravex.teacher.util.FileUtils;

import java.io.File;

class AvatarPickListener implements DialogInterface.OnClickListener {
  final PersonalInfoActivity activity;

  AvatarPickListener(PersonalInfoActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    Intent intent;
    switch (which) {
      case 0: {
        String filename = System.currentTimeMillis() + ".jpg";
        File output = new File(FileUtils.getDir("avatar"), filename);
        // The Uri is kept on the activity so the file location is still known when the camera
        // result arrives.
        activity.imageUri = Uri.fromFile(output);
        intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.imageUri);
        intent.putExtra("camerasensortype", 2);
        // Request codes 101 (camera) and 102 (gallery) are returned with each result, so the two
        // sources can be told apart.
        activity.startActivityForResult(intent, 101);
        break;
      }
      case 1: {
        intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, 102);
        break;
      }
    }
  }
}
