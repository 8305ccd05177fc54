/*
 * Lists gift groups, each with a title image for its recipient and a nested grid of gift packs.
 * Every bind builds a new grid adapter and new listeners from the current entry. Tapping a pack
 * opens its detail screen, and tapping the title opens the recipient's gift list. The nested
 * adapter shows a marker on packs whose sold percentage is at or below 0 or at or above 100.
 */
package com.dornerex.store.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.dornerex.store.R;
import com.dornerex.store.ui.home.GiftDetailActivity;
import com.dornerex.store.ui.home.GiftListActivity;
import com.dornerex.store.base.adapter.BaseListAdapter;
import com.dornerex.store.base.adapter.CommonHolder;
import com.dornerex.store.model.GiftInfo;
import com.dornerex.store.model.GiftPack;
import com.shop.store.utils.DateUtils;
import com.shop.store.utils.ImageLoaderHelper;

import java.util.List;

public class GiftAdapter extends BaseListAdapter<GiftInfo>
{
    private View.OnClickListener clickListener;

    public GiftAdapter(Context context, List<GiftInfo> list)
    {
        super(context, list);
        this.layoutId = R.layout.item_home_gift;
    }

    @Override
    public void convert(CommonHolder holder, GiftInfo giftInfo, int position)
    {

        ImageView view = ((ImageView) holder.findView(R.id.iv_title));
        // Without a recipient, the title shows a fixed default image loaded from the network.
        if (giftInfo.getRecipient() != null)
        {
            holder.setImage(R.id.iv_title, (giftInfo.getRecipient()).getImgBg(), 800, 800);
        }
        else
        {
            ImageLoaderHelper.displayImage(view, "http://rimg.shop.example/uploads/tx2.png");
        }
        // The row's position is kept in the holder tag.
        holder.setTag(Integer.valueOf(position));

        GridView gridView = (GridView) holder.findView(R.id.gv_item);
        GiftItemAdapter adapter = null;

        // A new nested adapter is built on every bind, so a recycled row never shows another
        // entry's packs.
        adapter = new GiftItemAdapter(context, giftInfo.getGifts());

        adapter.setDataWithoutNotify(giftInfo.getGifts());
        gridView.setAdapter(adapter);
        // These listeners capture this entry's packs and recipient, so clicks act on the entry
        // last bound to the row.
        gridView.setOnItemClickListener(new GiftItemClickListener(giftInfo.getGifts()));
        view.setOnClickListener(new GiftTitleClickListener(giftInfo.getRecipient()));
    }

    /**
     * Opens the detail screen of the tapped pack, using the grid position as the index into the
     * captured list.
     */
    class GiftItemClickListener implements AdapterView.OnItemClickListener
    {

        private List<GiftPack> packs;

        public GiftItemClickListener(List<GiftPack> packs)
        {
            this.packs = packs;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            Intent intent = new Intent(context, GiftDetailActivity.class);
            // The pack's goods id pack is passed as a string, together with the whole pack object.
            intent.putExtra("com.dornerex.store.EXTRA_GOOD_ID_PACK",
                    String.valueOf(packs.get(position).getGoodsIdPack()));

            intent.putExtra("com.dornerex.store.EXTRA_PACK", packs.get(position));
            context.startActivity(intent);
        }

        public void setPacks(List<GiftPack> packs)
        {
            this.packs = packs;
        }

    }

    /**
     * Opens the recipient's gift list, passing its description, scene id and background image.
     */
    class GiftTitleClickListener implements View.OnClickListener
    {

        private GiftInfo.Recipient recipient;

        public GiftTitleClickListener(GiftInfo.Recipient recipient)
        {
            this.recipient = recipient;
        }

        @Override
        public void onClick(View view)
        {
            // the title shows a default image when there is no recipient
            if (this.recipient == null)
            {
                return;
            }
            Intent intent = new Intent(context, GiftListActivity.class);
            intent.putExtra("desc", this.recipient.getDesc());
            intent.putExtra("scene_id", this.recipient.getSceneId());
            intent.putExtra("img_bg", this.recipient.getImgBg());

            context.startActivity(intent);
        }
    }

    class GiftItemAdapter extends BaseListAdapter<GiftPack>
    {

        public GiftItemAdapter(Context context, List<GiftPack> list)
        {
            super(context, list);
            this.layoutId = R.layout.item_home_gift_item;
        }

        @Override
        public void convert(CommonHolder holder, GiftPack gift, int position)
        {
            holder.setImage(R.id.iv_img, gift.getPicUrl(), 200, 200);
            holder.setText(R.id.tv_name, DateUtils.formatValue(DateUtils.normalizeValue(gift.getGoodsName())));
            // The price is shown with a yuan sign in front of it.
            holder.setText(R.id.tv_price, "￥" + DateUtils.formatValue(String.valueOf(gift.getPrice())));
            // A pack at or above 100 percent sold, or at or below 0, shows the iv_no marker: 100
            // and 0 show it and 50 hides it. Both branches set the visibility, so a recycled cell
            // never keeps an old marker.
            if (data.get(position).getSoldPercent() >= 100
                    || data.get(position).getSoldPercent() <= 0)
            {
                ((ImageView) holder.findView(R.id.iv_no)).setVisibility(View.VISIBLE);
            }
            else
            {
                ((ImageView) holder.findView(R.id.iv_no)).setVisibility(View.GONE);
            }

        }
    }

}
