/*
 * An id and label pair; only the label has a getter.
 */
package com.dornerex.store.model;

public class CommentLabel {

    private String id;
    private String label;

    public void setId(String id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
