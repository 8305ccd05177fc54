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
            activity.pictures[0] = data.getOrder().getPhone();
            activity.pager
                    .setImages(data.getImages() != null ? data.getImages()
                            : activity.pictures);
            activity.nameView.setText(activity.goodsInfo.getBuyerName());
            ImageLoaderHelper.displaySizedImage(activity.countryImg,
                    activity.goodsInfo.getAddress(), 40, 40);
            ImageLoaderHelper.displaySizedImage(activity.shipTypeImg,
                    ImageUtils.getShippingBadge(activity.goodsInfo.getStatus()), 200,
                    200);
            activity.shipTypeView.setText(ImageUtils
                    .getShippingTitle(activity.goodsInfo.getStatus()));
            activity.shipTypeView.setCompoundDrawablesWithIntrinsicBounds(
                    ImageUtils.getIconRes(activity.goodsInfo.getStatus()),
                    0, 0, 0);
            activity.descView.setText(ImageUtils.getShippingDescription(activity.goodsInfo
                    .getStatus()));
            activity.priceView.setText("￥"
                    + String.valueOf(activity.goodsInfo.getTotalPrice()));
            activity.groupNumView.setText(String.valueOf(activity.goodsInfo
                    .getType())
                    + "人团");
            activity.groupPriceView.setText("￥"
                    + String.valueOf(activity.goodsInfo.getDiscount()));
            activity.numDetailView
                    .setText("支付开团并邀请"
                            + activity.goodsInfo.getType()
                            + "人参团 ，人数不足自动退款 ，详见下方拼团玩法");
            if (!activity.groupId.equals("")
                    && "1".equals(activity.fromSource)) {
                activity.goPayButton.setVisibility(View.VISIBLE);
                activity.oneLayout.setVisibility(View.GONE);
                activity.groupId = "";
            }
            activity.promoUrl = "promo/group_goods_info/goodsid/"
                    + data.getOrder().getOrderNo();
            if (data.getOptions().size() > 1) {
                activity.gridAdapter = new GroupDetailAdapter(activity,
                        data.getOptions());
                activity.specGrid.setAdapter(activity.gridAdapter);
            }
            if (activity.goodsInfo.getPoints() != 1
                    && activity.goodsInfo.getCoupon() != 1) {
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
