/*
 * onCreate launches the system camera once, and onActivityResult saves the returned bitmap as a
 * JPEG in the app's external "camera" folder before closing. The activity has no layout of its
 * own; it exists only to carry the request and result.
 */
package zyxd.ycm.live.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;

import app.common.Logger;
import app.common.ToastUtil;

/**
 * Takes one photo with the camera and answers its file as the "path" extra (RESULT_OK); nothing taken
 * answers RESULT_CANCELED.
 */
public class CustomCameraActivity extends Activity {
    private static final int TAKE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity has already launched the camera, so it waits for that result
        // instead of opening a second camera.
        if (savedInstanceState != null) return;
        try {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE);
        } catch (Exception e) {
            ToastUtil.show("打开相机异常");
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no output file given, ACTION_IMAGE_CAPTURE returns the photo as a small bitmap in
        // the "data" extra. A cancel or missing data leaves photo null.
        Bitmap photo = data == null || resultCode != RESULT_OK ? null : (Bitmap) data.getParcelableExtra("data");
        if (photo != null) {
            // Named by the current time in milliseconds.
            File file = new File(getExternalFilesDir("camera"), System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                photo.compress(Bitmap.CompressFormat.JPEG, 95, out);
                // The result is set only after compress has written the file. An exception skips
                // it, so the caller sees RESULT_CANCELED.
                setResult(RESULT_OK, new Intent().putExtra("path", file.getAbsolutePath()));
            } catch (Exception e) {
                Logger.error("CustomCamera", "保存照片失败 " + e);
            }
        }
        finish();
    }
}
