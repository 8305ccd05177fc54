/*
 * Callback that receives a Bitmap once it has been loaded.
 */
package com.dornerex.store.base.callback;

import android.graphics.Bitmap;

public interface BitmapListener {

    void onBitmapLoaded(Bitmap bitmap);
}
