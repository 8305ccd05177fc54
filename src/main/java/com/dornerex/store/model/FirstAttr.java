/*
 * One attribute and its candidate values as SecondAttr entries. selectValue marks exactly one
 * value checked, and getCheckedName reads it back.
 */
package com.dornerex.store.model;

import java.util.List;

public class FirstAttr {

    private String id;
    private String name;
    private List<SecondAttr> secondAttrs;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<SecondAttr> getSecondAttrs() {
        return secondAttrs;
    }

    public void setSecondAttrs(List<SecondAttr> secondAttrs) {
        this.secondAttrs = secondAttrs;
    }

    /**
     * Sets checked on each value whose id equals valId and clears all others, so at most one stays
     * checked when ids are distinct. secondAttrs and every id must be non-null.
     */
    public void selectValue(String valId) {
        for (SecondAttr secondAttr : secondAttrs) {
            secondAttr.setChecked(secondAttr.getId().equals(valId));
        }
    }

    /**
     * Returns the name of the first checked value, or null when the list is null or nothing is
     * checked.
     */
    public String getCheckedName() {
        if (secondAttrs != null) {
            for (SecondAttr secondAttr : secondAttrs) {
                if (secondAttr.isChecked()) {
                    return secondAttr.getName();
                }
            }
        }
        return null;
    }
}
