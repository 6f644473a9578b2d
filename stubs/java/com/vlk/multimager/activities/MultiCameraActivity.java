// Stand-in for the image picker library's camera: the camera is a device, so each shot is handed to
// the system camera; its picture is kept in a file until the capture limit of "PARAMS" or a cancel,
// then the files return in "BUNDLE_LIST".
package com.vlk.multimager.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import com.vlk.multimager.b.a;
import com.vlk.multimager.b.b;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Hands each shot to the system camera, saving its thumbnail bitmap as JPEG, and repeats until
 * captureLimit images or a cancel, then returns them in BUNDLE_LIST.
 */
public class MultiCameraActivity extends Activity {

    private final ArrayList<a> images = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        int limit = ((b) getIntent().getSerializableExtra("PARAMS")).captureLimit;
        if (resultCode == RESULT_OK) {
            File file = new File(getExternalFilesDir(null), "shot" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                ((Bitmap) data.getParcelableExtra("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
                images.add(new a(file.getPath()));
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (images.size() < limit) {
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 1);
                return;
            }
        }
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("BUNDLE_LIST", images));
        finish();
    }
}
