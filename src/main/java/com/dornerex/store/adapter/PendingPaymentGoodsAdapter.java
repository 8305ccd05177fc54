/*
 * Lists the goods of one pending-payment order. The constructor adds price * cess / 100 for every
 * item into totalTax. convert then uses that total: below 50 every row shows a tax of 0.00,
 * otherwise each row shows its own tax. Items with goods items also show a nested
 * ListViewScrollView with a PendingGoodsAdapter and a GoodsItemClickListener; other items hide the
 * divider and the nested list.
 */
package com.dornerex.store.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.dornerex.store.R;
import com.dornerex.store.base.adapter.BaseListAdapter;
import com.dornerex.store.base.adapter.CommonHolder;
import com.dornerex.store.model.OrdersGoodsBean;
import com.shop.store.utils.ImageLoaderHelper;
import com.shop.store.utils.OrderUtils;
import com.dornerex.store.view.custom.ListViewScrollView;

import java.text.DecimalFormat;
import java.util.List;

public class PendingPaymentGoodsAdapter extends BaseListAdapter<OrdersGoodsBean> {

	public PendingPaymentGoodsAdapter(Context context, List<OrdersGoodsBean> data) {
		super(context, data);
		layoutId = R.layout.item_pendingpayment_goods;
		// Prices and cess are parsed as floats, so a non-numeric string throws
		// NumberFormatException and a null throws NullPointerException during construction. For
		// example, prices 100 and 200 with cess 10 give 10 + 20 = 30, which is below 50.
		for(int i = 0; i < this.data.size(); i++){
			float price = Float.parseFloat(this.data.get(i).price);
			float cess = Float.parseFloat(this.data.get(i).cess);
			totalTax += price * cess / 100;
		}
	}

	/**
	 * Field initializers run before the constructor body, so the sum starts from 0; it is computed
	 * once and not recalculated later.
	 */
	private float totalTax = 0f;
	
	@Override
	public void convert(CommonHolder holder, final OrdersGoodsBean bean, int position) {
		holder.setText(R.id.tv_good_name_2, bean.goodsname);
		ImageLoaderHelper.displaySizedImage((ImageView)holder.findView(R.id.iv_goods_img2), bean.picurl, 100, 100);
		holder.setText(R.id.tv_goods_price2, "￥" + bean.price);
		// The check uses the order-wide total, not this item's own tax.
		if(totalTax < 50){
			holder.setText(R.id.tv_goods_cess, "税额：￥" + "0.00");
		}else{
			float price = Float.parseFloat(bean.price);
			float cess = Float.parseFloat(bean.cess);
			float tax = price * cess / 100;
			// "#.00" keeps two decimals, so 30 * 15 / 100 = 4.5 shows as 4.50.
			DecimalFormat df = new DecimalFormat("#.00");
			holder.setText(R.id.tv_goods_cess, "税额：￥" + df.format(tax));
		}
		holder.setText(R.id.tv_goods_city, OrderUtils.getCityName(bean.cityid) + "发货");
		holder.setText(R.id.tv_goods_num2, "x " + bean.num);

		// Rows are recycled, so both branches set visibility explicitly rather than relying on the
		// previous row's state.
		if(null != bean.getGoodsItems()){
			holder.findView(R.id.tv_pending_goods_divier).setVisibility(View.VISIBLE);
			ListViewScrollView goodsListView = (ListViewScrollView)holder.findView(R.id.lv_goods_list);
			goodsListView.setVisibility(View.VISIBLE);
			goodsListView.setAdapter(new PendingGoodsAdapter(context, bean.getGoodsItems()));
			goodsListView.setOnItemClickListener(new GoodsItemClickListener(this, bean));
		}else{
			holder.findView(R.id.tv_pending_goods_divier).setVisibility(View.GONE);
			holder.findView(R.id.lv_goods_list).setVisibility(View.GONE);
		}
	}

}
