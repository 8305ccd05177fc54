/*
 * One page of MyKeeps entries. The count, page number and rows per page are stored as strings, and
 * only the list has a getter.
 */
package com.dornerex.store.model;

import java.util.List;

public class CollectionJSON {

    private String count;
    private String page_num;
    private String show_row;
    private List<MyKeeps> list;

    public void setCount(String count) {
        this.count = count;
    }

    public void setPage_num(String page_num) {
        this.page_num = page_num;
    }

    public void setShow_row(String show_row) {
        this.show_row = show_row;
    }

    public void setList(List<MyKeeps> list) {
        this.list = list;
    }

    public List<MyKeeps> getList() {
        return list;
    }
}
