/*
 * Public fields for an image path, a link, text and a read flag.
 */
package com.dornerex.store.model;

public class Notice {

    public String imagePath;
    public String link;
    public String content;
    public boolean read;
}
