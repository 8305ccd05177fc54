/*
 * Page of goods awaiting comment: count holds the total and list the current items, read back
 * through getTotalCount and getGoods, whose names differ from the fields.
 */
package com.dornerex.store.model;

import java.util.List;

public class WaitCommentGoods {

    private int count;
    private List<MyWaitCommentGood> list;

    public int getTotalCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<MyWaitCommentGood> getGoods() {
        return list;
    }

    public void setList(List<MyWaitCommentGood> list) {
        this.list = list;
    }
}
