/*
 * Sends an add-to-cart POST for one goods item. addToCart builds the form parameters from the
 * current user and the item, wraps them in a POST request task on the path c=Goods&a=add_cart, and
 * hands the task to a parser that reports back through the given receiver. The four-argument
 * overload supplies an AddCartCallback, which toasts the reply text.
 */
package com.shop.store.utils;

import android.content.Context;

import com.android.volley.Request;
import com.dornerex.store.base.callback.ValueReceiver;
import com.dornerex.store.base.request.RequestTask;
import com.dornerex.store.dao.request.AddToCartParser;
import com.dornerex.store.global.MyApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * 加入购物车操作
 */
public class AddCartRequest {

	private Context context;

	/**
	 * 加入购物车操作
	 */
	public void addToCart(Context context, String goodsid, String spec_attr_id,
			int number, ValueReceiver<String> valueReceiver) {
		this.context = context;

		// 加入购物车参数
		Map<String, String> map = buildCartParams(goodsid, spec_attr_id, number);

		RequestTask task = new RequestTask(Request.Method.POST, true);
		task.setPath("c=Goods&a=add_cart");
		task.setParams(map);

		new AddToCartParser(valueReceiver).execute(task);
	}

	/**
	 * 普通加入购物车操作
	 */
	public void addToCart(Context context, String goodsid, String spec_attr_id,
			int number) {

		addToCart(context, goodsid, spec_attr_id, number, new AddCartCallback(this));

	}

	/**
	 * 构建加入购物车的参数
	 */
	private Map<String, String> buildCartParams(String goodsid,
			String spec_attr_id, int number) {
		Map<String, String> map = new HashMap<String, String>();

		map.put("userid", MyApplication.getInstance().getUserInfo().getUserId());
		map.put("goodsid", goodsid);

		/** 特别注意 skuid参数实际上就是规格属性 */
		map.put("skuid", spec_attr_id);
		map.put("number", "" + number);
		// attrval is always sent as an empty string, and number is sent as its decimal text.
		map.put("attrval", "");
		map.put("ip", NetworkUtils.getIpAddress());
		return map;
	}

}
