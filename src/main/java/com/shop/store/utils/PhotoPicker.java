package com.shop.store.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

public class PhotoPicker {

    public interface PhotoPickerCallback {
        void onPhotoLoaded(Bitmap bitmap);
    }

    public PhotoPicker(Activity activity) {
    }

    public void setCallback(PhotoPickerCallback callback) {
    }

    public void takePhoto() {
    }

    public void pickFromAlbum() {
    }

    public void handleResult(int requestCode, int resultCode, Intent data) {
    }
}
