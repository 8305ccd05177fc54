/*
 * This holds a count string next to a list of GiftPack entries. The count is stored independently,
 * and nothing here derives it from the list's size.
 */
package com.dornerex.store.model;

import java.util.List;

public class Gifts {

    private String count;
    /**
     * The list is kept by reference, so getPacks returns the same list that was set.
     */
    private List<GiftPack> packs;

    public void setCount(String count) {
        this.count = count;
    }

    public String getCount() {
        return count;
    }

    public void setPacks(List<GiftPack> packs) {
        this.packs = packs;
    }

    public List<GiftPack> getPacks() {
        return packs;
    }
}
