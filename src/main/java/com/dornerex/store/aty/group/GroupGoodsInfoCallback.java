/*
 * Fills GroupGoodsInfoActivity from a GoodsDetail response: it stores the order data and share
 * path in the activity's fields, sets the images, shipping badge and text, prices and group size
 * text, and shows a spec grid when there is more than one option. A null response closes the
 * activity, and an error message shows a toast and closes it.
 */
package com.dornerex.store.aty.group;

import android.view.View;

import com.dornerex.store.adapter.GroupDetailAdapter;
import com.dornerex.store.base.request.ToastCallback;
import com.dornerex.store.model.GoodsDetail;
import com.shop.store.utils.ImageLoaderHelper;
import com.shop.store.utils.ImageUtils;
import com.shop.store.utils.ToastUtils;

class GroupGoodsInfoCallback extends ToastCallback<GoodsDetail> {
    final GroupGoodsInfoActivity activity;

    GroupGoodsInfoCallback(GroupGoodsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setValue(GoodsDetail data) {
        if (data != null) {
            activity.goodsInfo = data.getOrder();
            // The product picture goes into the one-slot array first, so the pager still gets an
            // image when the response carries no image list.
            activity.pictures[0] = data.getOrder().getPicUrl();
            activity.pager
                    .setImages(data.getImages() != null ? data.getImages()
                            : activity.pictures);
            activity.nameView.setText(activity.goodsInfo.getGoodsName());
            ImageLoaderHelper.displaySizedImage(activity.countryImg,
                    activity.goodsInfo.getOriImg(), 40, 40);
            ImageLoaderHelper.displaySizedImage(activity.shipTypeImg,
                    ImageUtils.getShippingBadge(activity.goodsInfo.getShipType()), 200,
                    200);
            activity.shipTypeView.setText(ImageUtils
                    .getShippingTitle(activity.goodsInfo.getShipType()));
            activity.shipTypeView.setCompoundDrawablesWithIntrinsicBounds(
                    ImageUtils.getIconRes(activity.goodsInfo.getShipType()),
                    0, 0, 0);
            activity.descView.setText(ImageUtils.getShippingDescription(activity.goodsInfo
                    .getShipType()));
            // priceView shows getGroupPrice and groupPriceView shows getPrice, so follow the
            // getters rather than the view names when changing these lines.
            activity.priceView.setText("￥"
                    + String.valueOf(activity.goodsInfo.getGroupPrice()));
            activity.groupNumView.setText(String.valueOf(activity.goodsInfo
                    .getGroupSize())
                    + "人团");
            activity.groupPriceView.setText("￥"
                    + String.valueOf(activity.goodsInfo.getPrice()));
            activity.numDetailView
                    .setText("支付开团并邀请"
                            + activity.goodsInfo.getGroupSize()
                            + "人参团 ，人数不足自动退款 ，详见下方拼团玩法");
            // With a group id from the intent and source "1", the join button replaces the
            // start-group layout and groupId is then cleared, so any later startOrder call sends
            // an empty group id.
            if (!activity.groupId.equals("")
                    && "1".equals(activity.fromSource)) {
                activity.goPayButton.setVisibility(View.VISIBLE);
                activity.oneLayout.setVisibility(View.GONE);
                activity.groupId = "";
            }
            // For example goods id 12 gives "promo/group_goods_info/goodsid/12", which
            // buildShareUrl wraps into the page link.
            activity.promoUrl = "promo/group_goods_info/goodsid/"
                    + data.getOrder().getGoodsId();
            // The spec grid is set up only for more than one option, and getOptions is
            // dereferenced here, so the response must include an options list.
            if (data.getOptions().size() > 1) {
                activity.gridAdapter = new GroupDetailAdapter(activity,
                        data.getOptions());
                activity.specGrid.setAdapter(activity.gridAdapter);
            }
            if (activity.goodsInfo.getSaleStatus() != 1
                    && activity.goodsInfo.getGoodStatus() != 1) {
                activity.soldOutImg.setVisibility(View.VISIBLE);
            }
        } else {
            activity.finish();
        }
    }



    @Override
    public void setText(String text) {
        super.setText(text);
        ToastUtils.show("商品已下架");
        activity.finish();
    }
}
