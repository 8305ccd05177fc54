/*
 * This RecyclerView holder caches child views by id in a SparseArray, so each id's findViewById
 * runs once per holder while it returns a view. setText and loadImageSized look up the view
 * through findView and cast it to the type they need.
 */
package com.dornerex.store.base.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.shop.store.utils.ImageLoaderHelper;

public class ViewHolder extends RecyclerView.ViewHolder {

    /**
     * The cache belongs to this holder alone and lives as long as the holder is recycled.
     */
    private final SparseArray<View> views = new SparseArray<View>();

    public ViewHolder(View itemView) {
        super(itemView);
    }

    public View findView(int viewId) {
        View view = views.get(viewId);
        // When the id is not in the layout, findViewById gives null, and since get returns null
        // again, that lookup repeats on every call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    public void setText(int viewId, CharSequence text) {
        ((TextView) findView(viewId)).setText(text);
    }

    public void loadImageSized(int viewId, String path, int width, int height) {
        // The view must be an ImageView. Loading and sizing are left to ImageLoaderHelper with the
        // given width and height.
        ImageLoaderHelper.displaySizedImage((ImageView) findView(viewId), path, width, height);
    }
}
