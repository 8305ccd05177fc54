/*
 * Supplies pager pages as reusable views. instantiateItem asks the subclass's getView for a page
 * and offers it a view taken from the ViewRecycler. destroyItem removes a page and hands it back
 * to that recycler. The page object is the View itself, so isViewFromObject compares by identity.
 */
package com.dornerex.store.base.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.shop.store.utils.ViewRecycler;

public abstract class RecyclingPagerAdapter extends PagerAdapter {

    /**
     * The only view type, matching the type count of one set in the constructor.
     */
    private static final int VIEW_TYPE = 0;

    private final ViewRecycler viewRecycler;

    public RecyclingPagerAdapter() {
        viewRecycler = new ViewRecycler();
        viewRecycler.setViewTypeCount(1);
    }

    public abstract View getView(int position, View convertView, ViewGroup container);

    @Override
    public void notifyDataSetChanged() {
        // Moves the views now on screen into the recycler before the pager refreshes its pages.
        viewRecycler.scrapActiveViews();
        super.notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(position, viewRecycler.getScrapView(position, VIEW_TYPE), container);
        // The view is attached here, and destroyItem removes it before handing it to the recycler.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        viewRecycler.addScrapView(view, position, VIEW_TYPE);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
