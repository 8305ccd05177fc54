/*
 * Maps a shipping-type index to a fixed title, badge image path, description text or icon
 * resource; index 1 selects the first option and index 2 the second.
 */
package com.shop.store.utils;

import com.dornerex.store.R;

public class ImageUtils {

    public static final String getShippingTitle(int index) {
        return pickByIndex(index, "闪电发货", "原产地发货");
    }


    public static final String getShippingBadge(int index) {
        return pickByIndex(index, "uploads/image/img/sdfh.png", "uploads/image/img/hwzy.png");
    }

    public static final String getShippingDescription(int index) {
        return pickByIndex(index, "商品由海外采购，经海关,商检后从保税仓发货，最快次日送达。需提供真实姓名和身份证。",
                "你下单后，商品将从海外直接邮寄到你的收货人手中，无任何中间环节。");
    }

    // index is 1-based
    private static final String pickByIndex(int index, String... options) {
        // An index of 0, or any index above the number of options, throws
        // ArrayIndexOutOfBoundsException because nothing checks the range first.
        return options[index - 1];
    }

    /**
     * Unlike the string lookups, an index other than 1 or 2 does not throw here but returns 0.
     */
    public static final int getIconRes(int index) {
        int res = 0;
        switch (index) {
            case 1:
                res = R.mipmap.detail_white_car;
                break;
            case 2:
                res = R.mipmap.detail_white_plane;
                break;
            default:
                break;
        }
        return res;
    }
}
