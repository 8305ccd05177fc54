/*
 * Base ListView adapter that holds a list of items and leaves row binding to convert. getView gets
 * a CommonHolder, either new for a fresh row or the one tagged on a recycled row. It calls convert
 * with that row's item and returns the holder's view.
 */
package com.dornerex.store.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    public Context context;
    protected List<T> data;
    /**
     * Row layout passed to CommonHolder; the constructor does not set it, so subclasses must
     * assign it before rows are drawn.
     */
    protected int layoutId;

    public BaseListAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
    }

    public abstract void convert(CommonHolder holder, T item, int position);

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are shown.
        return data == null ? 0 : data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonHolder holder = CommonHolder.get(context, convertView, parent, layoutId, position);
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }

    public List<T> getData() {
        return data;
    }

    public List<T> getItems() {
        return data;
    }

    /**
     * Replaces the list and asks the view to redraw; setDataWithoutNotify leaves the redraw to the
     * caller.
     */
    public void setData(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void refresh(List<T> data) {
        setData(data);
    }

    public void setDataWithoutNotify(List<T> data) {
        this.data = data;
    }
}
