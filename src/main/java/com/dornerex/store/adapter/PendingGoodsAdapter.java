/*
 * Binds an order's goods into rows with a name, a 100 by 100 image, a price and a quantity, and
 * draws a divider under every row except the last.
 */
package com.dornerex.store.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.dornerex.store.R;
import com.dornerex.store.base.adapter.BaseListAdapter;
import com.dornerex.store.base.adapter.CommonHolder;
import com.dornerex.store.model.OrderGoodsItem;
import com.shop.store.utils.ImageLoaderHelper;

import java.util.List;

/**
 * 订单商品 item适配器
 */
public class PendingGoodsAdapter extends BaseListAdapter<OrderGoodsItem> {

    public PendingGoodsAdapter(Context context, List<OrderGoodsItem> data) {
        super(context,data);
        this.layoutId = R.layout.item_pending_goods_adapter;
    }

    @Override
    public void convert(CommonHolder holder, OrderGoodsItem item, final int position) {

        holder.setText(R.id.tv_pending_gooods_name,item.getGoodsName());

        ImageView goodpic = (ImageView) holder.findView(R.id.iv_pending_goods);
        ImageLoaderHelper.displaySizedImage(goodpic,item.getPicUrl(),100,100);
        holder.setText(R.id.tv_pending_goods_price,"￥"+item.getPrice());
        holder.setText(R.id.tv_pending_goods_num,"x "+item.getNum());

        //去掉最后一个分割线
        if(position==data.size() -1){
            // For example, with three goods only position 2 hides its divider.
            holder.findView(R.id.tv_pending_goods_adapter_divier).setVisibility(View.GONE);
        }else{
            // The divider is shown again explicitly because a recycled row may have been the last
            // row before.
            holder.findView(R.id.tv_pending_goods_adapter_divier).setVisibility(View.VISIBLE);
        }
    }
}
