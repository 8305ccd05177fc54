/*
 * Holds the SQL that creates the shopping-cart table and the column-name constants that DBManager
 * uses to fill and read it; SearchHistroyDbHelper runs the statement when the database is first
 * created.
 */
package com.dornerex.store.dao.db;

public class CarContract {

	/**
	 * Every column except id is VARCHAR(50), so SQLite gives numeric values such as price and
	 * counts text affinity; readers convert them back with getInt or getDouble.
	 */
	public static final String SQL_CREATE_CAR = "CREATE TABLE "
			+ CarColumns.TABLE_NAME + " (" + CarColumns.ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ CarColumns.GOODSNAME +" VARCHAR(50)"
			+ ","+ CarColumns.PICURL +" VARCHAR(50)"
			+ ","+ CarColumns.PRICE +" VARCHAR(50)"
			+ ","+ CarColumns.NUM +" VARCHAR(50)"
			+ ","+ CarColumns.SKUID +" VARCHAR(50)"
			 + ","+ CarColumns.CESS +" VARCHAR(50)"
			+ ","+ CarColumns.NUMBER +" VARCHAR(50)"
			+ ","+ CarColumns.CITYID +" VARCHAR(50)"
			+ ","+ CarColumns.MAX_BUY +" VARCHAR(50)"
			 + ","+ CarColumns.ATTR +" VARCHAR(50)"
			+ " )";

	// 创建购物车 表字段信息常量类
	public static abstract class CarColumns {

		public static final String TABLE_NAME = "add_car"; // 购物车信息表

		public static final String ID = "id";
		public static final String GOODSNAME = "goodsname";
		public static final String PICURL = "picurl";
		public static final String PRICE = "price";
		public static final String NUM = "num";
		public static final String SKUID = "skuid";
		public static final String CESS = "cess";
		public static final String NUMBER = "number";
		public static final String CITYID = "cityid";
		public static final String MAX_BUY = "max_buy";
		public static final String ATTR = "attr";


	}

	
	
}
