/*
 * Paging state that starts at page 1, with more pages assumed and no load running.
 */
package com.dornerex.store.model;

public class PageInfo {
    public int currentNum = 1;
    public boolean hasMore = true;
    public boolean isLoading;
}
