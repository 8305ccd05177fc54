/*
 * Holds one page of timed-sale items with the total count and time left, both as text.
 */
package com.dornerex.store.model;

import java.util.List;

public class Potatoes {

    /**
     * PotatoesCallback parses count with Integer.parseInt, so it must be plain digits such as
     * "42".
     */
    private String count;
    private String leftTime;
    private List<PotatoModel> items;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setLeftTime(String leftTime) {
        this.leftTime = leftTime;
    }

    public List<PotatoModel> getItems() {
        return items;
    }

    public void setItems(List<PotatoModel> items) {
        this.items = items;
    }
}
