/*
 * View holder for list rows. It inflates the row view from a layout and tags the view with itself,
 * so a recycled view gives back its holder. findView caches child lookups by id in a SparseArray,
 * and setText and setImage build on it.
 */
package com.dornerex.store.base.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.shop.store.utils.ImageLoaderHelper;

public class CommonHolder {

    private final SparseArray<View> views;
    private final View convertView;
    /**
     * Free slot for callers, separate from the view's own tag, which holds this holder.
     */
    private Object tag;

    private CommonHolder(Context context, ViewGroup parent, int layoutId) {
        this.views = new SparseArray<View>();
        this.convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        this.convertView.setTag(this);
    }

    /**
     * With a null convertView a new row is inflated; otherwise the holder stored in the view's tag
     * is returned, so recycled views must have been created by this class.
     */
    public static CommonHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new CommonHolder(context, parent, layoutId);
        }
        return (CommonHolder) convertView.getTag();
    }

    public View getConvertView() {
        return convertView;
    }

    public View findView(int viewId) {
        View view = views.get(viewId);
        // Each id is searched once; if the id is not found, null is cached and the view is
        // searched again on the next call.
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    public TextView setText(int viewId, CharSequence text) {
        TextView textView = (TextView) findView(viewId);
        textView.setText(text);
        return textView;
    }

    public void setImage(int viewId, String path, int width, int height) {
        // The width and height are passed to ImageLoaderHelper along with the path to size the
        // loaded image.
        ImageLoaderHelper.displaySizedImage((ImageView) findView(viewId), path, width, height);
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
