/*
 * Fills the group-join screen of BeginGroupActivity from a HomeData response by writing straight
 * into the activity's package-visible fields and views, so the activity's views must already be
 * bound when the response arrives. After the members are shown it requests the current time, and
 * CountdownCallback reaches the activity through this object's activity field to choose a
 * countdown or an expired state. A null response closes the activity, and an error message shows a
 * toast and closes it.
 */
package com.dornerex.store.aty.group;

import com.dornerex.store.adapter.GroupMemberAdapter;
import com.dornerex.store.base.request.ToastCallback;
import com.dornerex.store.dao.request.TimeRequest;
import com.dornerex.store.model.ContactInfo;
import com.dornerex.store.model.HomeData;
import com.shop.store.utils.ImageLoaderHelper;
import com.shop.store.utils.ImageUtils;
import com.shop.store.utils.ToastUtils;

class BeginGroupCallback extends ToastCallback<HomeData> {
    final  BeginGroupActivity activity;

    BeginGroupCallback(BeginGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setValue(HomeData data) {
        if (data != null) {
            activity.shareInfo = data.getProduct();
            ImageLoaderHelper.displaySizedImage(activity.groupImage,
                    data.getProduct().getImageUrl(), 400, 400);
            ImageLoaderHelper.displaySizedImage(activity.typeImage,
                    ImageUtils.getShippingBadge(data.getProduct().getShipType()), 160,
                    160);
            activity.titleText.setText(data
                    .getProduct().getTitle());
            activity.numText.setText(data
                    .getProduct().getGroupSize() + "人团");
            activity.priceText.setText("￥"
                    + data.getProduct()
                    .getPrice());
            activity.selectedGoodsId = data.getProduct().getGoodsId();
            activity.groupSize = data
                    .getProduct().getGroupSize();
            activity.groupMembers = data
                    .getMembers();
            // When fewer members have joined than groupSize, the gap goes into the share text and
            // the label, and blank ContactInfo entries fill the list so the grid shows one cell
            // per seat; for example groupSize 5 with 2 members gives add 3 and five grid cells.
            if (activity.groupMembers.size() < activity.groupSize) {
                int add = activity.groupSize - activity.groupMembers.size();
                activity.shareDesc = "还差【" + String.valueOf(add)
                        + "】人，好物优选，只卖正宗洋货！一起实惠，一起拼！";
                activity.noNumText.setText("还剩" + String.valueOf(add)
                        + "人,盼望你如南方人盼暖气");
                for (int i = 0; i < add; i++) {
                    ContactInfo info = new ContactInfo();
                    activity.groupMembers.add(info);
                }
            }
            activity.groupMemberAdapter = new GroupMemberAdapter(
                    activity,
                    activity.groupMembers);
            activity.memberGrid
                    .setAdapter(activity.groupMemberAdapter);
            activity.isLeader = activity.groupSize >= data
                    .getMembers().size();
            // The first member's ctime is parsed as the group start in seconds; this throws if the
            // member list is empty or the value is not an integer, and it must be set before the
            // time request because CountdownCallback reads it.
            activity.groupStartTime = Integer.parseInt(data
                    .getMembers().get(0).getCtime());
            TimeRequest.requestTime(new CountdownCallback(this));
            activity.shareId = "promo/group_join/goodsid/"
                    + data.getProduct().getGoodsId()
                    + "/group_id/" + activity.groupId;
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
