/*
 * Keeps scrapped views for reuse, in one SparseArray pile per view type, keyed by position.
 * setViewTypeCount must be called first because it creates the piles and mainScrap. getScrapView
 * and addScrapView then take out and put in single views. scrapActiveViews moves every non-null
 * entry of activeViews into the piles and then trims each pile to the length of activeViews.
 */
package com.shop.store.utils;

import android.os.Build;
import android.util.SparseArray;
import android.view.View;

public class ViewRecycler {


    @SuppressWarnings("unchecked")
    private SparseArray<View>[] scrapViews;
    private int viewTypeCount;
    private SparseArray<View> mainScrap;

    public void setViewTypeCount(int viewTypeCount) {
        if (viewTypeCount < 1) {
            throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
        }
        SparseArray<View>[] scrapViews = new SparseArray[viewTypeCount];
        for (int i = 0; i < viewTypeCount; i++) {
            scrapViews[i] = new SparseArray<View>();
        }
        this.viewTypeCount = viewTypeCount;
        // Pile 0 doubles as the only pile when viewTypeCount is 1.
        mainScrap = scrapViews[0];
        this.scrapViews = scrapViews;
    }

    protected boolean isPositionValid(int position) {
        return position >= 0;
    }

    private View[] activeViews = new View[0];
    private int[] activeViewPositions = new int[0];

    public View getScrapView(int position, int viewType) {
        if (viewTypeCount == 1) {
            return retrieveFromScrap(mainScrap, position);
        } else if (viewType >= 0 && viewType < scrapViews.length) {
            return retrieveFromScrap(scrapViews[viewType], position);
        }
        return null;
    }

    public void addScrapView(View scrap, int position,int viewType) {
        if (viewTypeCount == 1) {
            mainScrap.put(position, scrap);
        } else {
            // viewType is not range-checked here, so it must lie in 0..viewTypeCount-1.
            scrapViews[viewType].put(position, scrap);
        }

        // Scrapped views drop their accessibility delegate; this is done only from API 14 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            scrap.setAccessibilityDelegate(null);
        }
    }


    public void scrapActiveViews() {
        final View[] activeViews = this.activeViews;
        final int[] activeViewPositions = this.activeViewPositions;

        final boolean multipleScraps = viewTypeCount > 1;

        SparseArray<View> scrapViews = mainScrap;

        for (int i = activeViews.length - 1; i >= 0; i--) {
            final View victim = activeViews[i];
            if (victim != null) {
                // The position entry serves as the pile index, and the view is stored under its
                // slot index i.
                int whichScrap = activeViewPositions[i];
                activeViews[i] = null;
                activeViewPositions[i] = -1;

                // Negative entries are dropped rather than scrapped; subclasses can change this by
                // overriding isPositionValid.
                if (!isPositionValid(whichScrap)) {
                    continue;
                }

                if (multipleScraps) {
                    scrapViews = this.scrapViews[whichScrap];
                }
                scrapViews.put(i, victim);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    victim.setAccessibilityDelegate(null);
                }
            }
        }
        pruneScrapViews();
    }

    // Drops the highest-keyed scrap views so no pile exceeds the active view count
    private void pruneScrapViews() {
        // With no active slots, maxViews is 0 and every pile is emptied.
        final int maxViews = activeViews.length;
        final int viewTypeCount = this.viewTypeCount;
        final SparseArray<View>[] scrapViews = this.scrapViews;

        for (int i = 0; i < viewTypeCount; ++i) {
            final SparseArray<View> scrapPile = scrapViews[i];
            int size = scrapPile.size();
            final int extras = size - maxViews;
            size--;
            // For example, a pile of 5 with maxViews 3 gives extras 2 and loses keyAt(4) and then
            // keyAt(3).
            for (int j = 0; j < extras; j++) {
                scrapPile.remove(scrapPile.keyAt(size--));
            }
        }
    }

    // Prefers the view scrapped at the same position, otherwise takes the last one
    static View retrieveFromScrap(SparseArray<View> scrapViews, int position) {
        int size = scrapViews.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                int fromPosition = scrapViews.keyAt(i);
                View view = scrapViews.get(fromPosition);
                if (fromPosition == position) {
                    scrapViews.remove(fromPosition);
                    return view;
                }
            }
            // With keys {2, 5, 9} and position 7, no key matches, so the view at key 9 is removed
            // and returned.
            int index = size - 1;
            View scrap = scrapViews.valueAt(index);
            scrapViews.remove(scrapViews.keyAt(index));
            return scrap;
        } else {
            return null;
        }
    }
}
