/*
 * Starts the camera or the album picker with a request code. The host activity must pass its
 * onActivityResult arguments to handleActivityResult, which decodes the outcome and hands each
 * bitmap to the callback. setCallback must be called before a result arrives, because the callback
 * is used without a null check.
 */
package com.shop.store.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import com.dornerex.store.activity.personal.ChoosePicActivity;

import java.util.List;

/**
 * 拍照或从相册选取图片，结果通过回调返回
 */
public class PhotoPicker {

    public static final int REQUEST_ALBUM = 100;
    public static final int REQUEST_CAMERA = 101;
    //最多可选图片数
    private static final int MAX_PHOTOS = 6;

    public interface PhotoPickerCallback {
        void onPhotoLoaded(Bitmap bitmap);
    }

    private Activity activity;
    private PhotoPickerCallback callback;

    public PhotoPicker(Activity activity) {
        this.activity = activity;
    }

    public void setCallback(PhotoPickerCallback callback) {
        this.callback = callback;
    }

    public void takePhoto() {
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    /**
     * @param chosenCount 已选图片数，相册中最多再选 6 - chosenCount 张
     */
    public void chooseFromAlbum(int chosenCount) {
        Intent intent = new Intent(activity, ChoosePicActivity.class);
        intent.putExtra("com.dornerex.store.CHOOSE_PHOTO_COUNT", chosenCount);
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    /**
     * 从相册选一张
     */
    public void pickFromAlbum() {
        // Passing 5 as already chosen leaves 6 - 5 = 1 image to pick.
        chooseFromAlbum(MAX_PHOTOS - 1);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CAMERA) {
            // ACTION_IMAGE_CAPTURE without EXTRA_OUTPUT returns only a small bitmap under the
            // "data" extra.
            callback.onPhotoLoaded((Bitmap) data.getExtras().get("data"));
        } else if (requestCode == REQUEST_ALBUM) {
            List<String> paths = (List<String>) data.getSerializableExtra(ChoosePicActivity.EXTRA_CHOOSE_BITMAPS);
            for (String path : paths) {
                // Each path is decoded at full size. Paths that fail to decode are skipped, so the
                // callback may run fewer times than the number of paths chosen.
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                if (bitmap != null) {
                    callback.onPhotoLoaded(bitmap);
                }
            }
        }
    }
}
