/*
 * Holds the tool mode shared between the home cards and the tool screen. It also asks for the
 * camera or storage permission, with request codes 1 and 2, and the answer comes back later
 * through the activity.
 */
package com.mivevel.VideoConverter.Utils;

import android.Manifest;
import android.app.Activity;

public class AppUtils {

    // Which tool screen MainActivity.openFragment opens: 1 images to GIF, 2 video to GIF,
    // 3 capture image, 4 video to audio, 5 video cutter, 6 gallery
    public static int mode;

    public static void requestCameraPermission(Activity activity) {
        activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
    }

    public static void requestStoragePermission(Activity activity) {
        activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
    }
}
