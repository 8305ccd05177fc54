/*
 * Adds one cart item to the local database by opening a new DBManager and forwarding every field;
 * goods_id must be integer text, or Integer.parseInt throws NumberFormatException.
 */
package com.shop.store.utils;

import android.content.Context;

import com.dornerex.store.dao.db.DBManager;

public class DbInsertHelper {

	public static boolean insertCartItem(Context context, String goods_id,
			String attr_id, String sku_sn, String goods_name, double totalPrice,
			String goods_img, int store_num, int is_gift, String spec_values, String supplier_id,
			String category_id) {
		DBManager dbManager = new  DBManager(context);
		return dbManager.insertCarItem(Integer.parseInt(goods_id), attr_id, sku_sn, goods_name, totalPrice, goods_img, store_num, is_gift, spec_values, supplier_id, category_id);
	}

	
}
