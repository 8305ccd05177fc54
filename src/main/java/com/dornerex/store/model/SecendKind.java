/*
 * Mutable holder for one category level with id, name, picUrl and a nested list of ThirdKind
 * children; picUrl is write-only here, and the child list is kept by reference exactly as passed,
 * null included.
 */
package com.dornerex.store.model;

import java.util.List;

public class SecendKind {

    private String id;
    private String name;
    private String picUrl;
    private List<ThirdKind> thirdKinds;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setThirdKinds(List<ThirdKind> thirdKinds) {
        this.thirdKinds = thirdKinds;
    }

    public List<ThirdKind> getThirdKinds() {
        return thirdKinds;
    }
}
