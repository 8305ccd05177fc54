/*
 * Holds one page of a paged result: the total count, current page number, page size and the items
 * on this page.
 */
package com.dornerex.store.model;

import java.util.List;

public class PageContentList<T> {

    private int totalNum;
    private int curNum;
    private int perPageNum;
    private List<T> contents;

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    /**
     * setCount, getTotalCount and getCommentCount are other names for the same totalNum field as
     * setTotalNum and getTotalNum.
     */
    public void setCount(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public int getTotalCount() {
        return totalNum;
    }

    public int getCommentCount() {
        return totalNum;
    }

    public void setCurNum(int curNum) {
        this.curNum = curNum;
    }

    public void setPerPageNum(int perPageNum) {
        this.perPageNum = perPageNum;
    }

    public void setContents(List<T> contents) {
        this.contents = contents;
    }

    public List<T> getContents() {
        return contents;
    }

    /**
     * Returns the same list as getContents.
     */
    public List<T> getComments() {
        return contents;
    }

    @Override
    public String toString() {
        // The contents part comes from the list's own toString, which prints each element with its
        // toString.
        return "PageContentList{totalNum=" + totalNum + ", curNum=" + curNum + ", perPageNum=" + perPageNum
                + ", contents=" + contents + "}";
    }
}
