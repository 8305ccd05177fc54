/*
 * Binds cart items for order confirmation: picture, name, tax, price and quantity, plus a
 * warehouse chosen from the item's city id. Each row shows either the quantity or an out-of-stock
 * notice with the remaining stock. Every row's delete button shares one click listener supplied by
 * the caller.
 */
package com.dornerex.store.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornerex.store.R;
import com.dornerex.store.base.adapter.BaseListAdapter;
import com.dornerex.store.base.adapter.CommonHolder;
import com.dornerex.store.model.ShopCar;
import com.shop.store.utils.ImageLoaderHelper;

import java.util.List;

public class ShopCarAdapter extends BaseListAdapter<ShopCar> {

    private View.OnClickListener clickListener;

    /**
     * The list is taken untyped; its elements are used as ShopCar in convert.
     */
    public ShopCarAdapter(Context context, List list, View.OnClickListener clickListener) {
        super(context, list);
        layoutId = R.layout.item_ensure_listview2;
        this.clickListener = clickListener;
    }

    @Override
    public void convert(CommonHolder holder, ShopCar shopCar, int position) {

        ImageView iv_goods_img = (ImageView) holder.findView(R.id.iv_goods_img);

        ImageLoaderHelper.displaySizedImage(iv_goods_img,
                shopCar.getPicurl(),
                200,
                200);

        holder.setText(R.id.tv_goods_name, shopCar.getGoodsname());
        // Tax and price are shown as given after a fixed currency prefix, and the quantity is
        // prefixed with X, so 2 shows as X2.
        holder.setText(R.id.tv_tariff, "税额：￥" + shopCar.getTax());
        holder.setText(R.id.tv_goods_price, "￥" + shopCar.getPrice());
        holder.setText(R.id.tv_goods_num, "X" + shopCar.getNumber());


        // Three city ids each pick their own warehouse string; any other id, null included, falls
        // back to the same string as id "4".
        String cityid = shopCar.getCityid();
        if("4".equals(cityid)){
            holder.setText(R.id.tv_warehouse, context.getResources().getString(R.string.warehouse_shenzhen_qianhai));
        }else if("5".equals(cityid)){
            holder.setText(R.id.tv_warehouse, context.getResources().getString(R.string.warehouse_guangzhou));
        }else if("6".equals(cityid)){
            holder.setText(R.id.tv_warehouse, context.getResources().getString(R.string.warehouse_zhengzhou));
        }else{
            holder.setText(R.id.tv_warehouse, context.getResources().getString(R.string.warehouse_shenzhen_qianhai));
        }

        // Only one of the quantity text and the low-stock block is visible at a time. Both
        // branches set both views, so a recycled row shows the right one.
        if(shopCar.isStockisfull()){//库存充足
            holder.findView(R.id.tv_goods_num).setVisibility(View.VISIBLE);
            holder.findView(R.id.ll_stock_is_not_full).setVisibility(View.GONE);
        }else{//库存不足
            TextView tv_stock_number = (TextView) holder.findView(R.id.tv_stock_number);
            tv_stock_number.setText(String.valueOf(shopCar.getStockNum()));//设置库存不足的库存量
            holder.findView(R.id.ll_stock_is_not_full).setVisibility(View.VISIBLE);
            holder.findView(R.id.tv_goods_num).setVisibility(View.GONE);
        }

        // The same listener instance is attached to the delete button of every row.
        holder.findView(R.id.tv_delete_goods).setOnClickListener(clickListener);
    }
}
