/*
 * Adds a page of gift showcases to the list and updates the paging state. Page 1 replaces the
 * list, and hasMore compares the list size with the server's total count. The next page number is
 * worked out from the list size.
 */
package com.dornerex.store.aty.main.fragment;

import com.dornerex.store.base.request.ToastCallback;
import com.dornerex.store.model.PageContentList;
import com.dornerex.store.model.ShowCase2;

class GiftPageCallback extends ToastCallback<PageContentList<ShowCase2>> {
    final GiftFrgment fragment;

    GiftPageCallback(GiftFrgment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void setValue(PageContentList<ShowCase2> page) {
        if (fragment.giftAdapter == null) {
            // Without an adapter the list is not set up, so the page is dropped and isLoading is
            // left unchanged.
            return;
        }
        fragment.pageInfo.isLoading = false;
        if (fragment.pageInfo.currentNum == 1) {
            fragment.gifts.clear();
        }
        fragment.gifts.addAll(page.getContents());
        fragment.pageInfo.hasMore = fragment.gifts.size() < page.getTotalCount();
        // Assumes 20 items per page: with 45 items loaded, 45 / 20 + 1 gives page 3.
        fragment.pageInfo.currentNum = fragment.gifts.size() / 20 + 1;
        fragment.giftAdapter.notifyDataSetChanged();
    }

    @Override
    public void setText(String text) {
        super.setText(text);
        if (fragment.pageInfo != null) {
            fragment.pageInfo.isLoading = false;
        }
    }
}
