/*
 * Plain holder for a region entry with id, pid and regionname; pid can be set but has no getter,
 * so only id and regionname are read back.
 */
package com.dornerex.store.model;

public class Province {

    private String id;
    private String pid;
    private String regionname;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setRegionname(String regionname) {
        this.regionname = regionname;
    }

    public String getRegionname() {
        return regionname;
    }
}
