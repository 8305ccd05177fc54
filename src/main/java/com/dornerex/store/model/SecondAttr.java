/*
 * Selectable attribute option with an id, a name, a count and a checked flag that UI code can
 * toggle; num can be set but has no getter here.
 */
package com.dornerex.store.model;

public class SecondAttr {

    private String id;
    private String name;
    private int num;
    private boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the id rather than a separate field, so getValue and getId always agree.
     */
    public String getValue() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
