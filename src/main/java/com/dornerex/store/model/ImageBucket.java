/*
 * Named group of Notice entries, held in public fields.
 */
package com.dornerex.store.model;

import java.util.List;

public class ImageBucket {

    public String name;
    public List<Notice> images;
}
