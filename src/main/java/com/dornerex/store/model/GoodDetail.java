/*
 * Holds everything a goods detail page shows: the item, its attributes, images, related goods and
 * a page of comments. setChecked selects one value of an attribute through the FirstAttr list.
 * getSecondCheckedNames then joins the selected value names into one display string.
 */
package com.dornerex.store.model;

import java.util.List;

public class GoodDetail {

    private String descUrl;
    private GoodMore good;
    private List<FirstAttr> firstAttrs;
    private String[] images;
    private List<SimpleGood> goods;
    private PageContentList<HKComment> commentsPcl;

    public String getDescUrl() {
        return descUrl;
    }

    public void setDescUrl(String descUrl) {
        this.descUrl = descUrl;
    }

    public GoodMore getGood() {
        return good;
    }

    public void setGood(GoodMore good) {
        this.good = good;
    }

    public List<FirstAttr> getFirstAttrs() {
        return firstAttrs;
    }

    public void setFirstAttrs(List<FirstAttr> firstAttrs) {
        this.firstAttrs = firstAttrs;
    }

    public String[] getImages() {
        return images;
    }

    public void setImages(String[] images) {
        this.images = images;
    }

    public List<SimpleGood> getGoods() {
        return goods;
    }

    public void setGoods(List<SimpleGood> goods) {
        this.goods = goods;
    }

    public PageContentList<HKComment> getCommentsPcl() {
        return commentsPcl;
    }

    public void setCommentsPcl(PageContentList<HKComment> commentsPcl) {
        this.commentsPcl = commentsPcl;
    }

    /**
     * Only the first attribute whose id equals attrId changes; an unknown attrId leaves every
     * selection as it was. firstAttrs must be non-null.
     */
    public void setChecked(String attrId, String valId) {
        for (FirstAttr firstAttr : firstAttrs) {
            if (firstAttr.getId().equals(attrId)) {
                firstAttr.selectValue(valId);
                break;
            }
        }
    }

    /**
     * Joins checked names with single spaces and skips attributes with nothing checked. For
     * example, checked values Red and XL give "Red XL", and no checked value gives an empty
     * string.
     */
    public String getSecondCheckedNames() {
        StringBuilder names = new StringBuilder();
        for (FirstAttr firstAttr : firstAttrs) {
            String name = firstAttr.getCheckedName();
            if (name != null) {
                if (names.length() > 0) {
                    names.append(" ");
                }
                names.append(name);
            }
        }
        return names.toString();
    }
}
