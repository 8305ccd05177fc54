/*
 * Stores the shopping cart in the add_car table and reads it back as AddCar objects. Each public
 * method opens its own database through SearchHistroyDbHelper and closes it in a finally block, so
 * no connection is held between calls. Writes run inside a transaction that is marked successful
 * only after every statement succeeds, so a thrown exception rolls the work back. Failures are
 * never rethrown: callers see false or null, and the single-item insert also shows a toast.
 */
package com.dornerex.store.dao.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;

import com.dornerex.store.event.stack.ActivityStack;
import com.dornerex.store.model.AddCar;
import com.dornerex.store.model.ShopCar;
import com.shop.store.utils.AppLog;
import com.shop.store.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class DBManager {
	private Context context;
	private SearchHistroyDbHelper dbHelper;
	/**
	 * Projection used by queryCarItems; readCarItem looks each column up by name, so the order
	 * here need not follow the table definition.
	 */
	private final String[] columnNames = { CarContract.CarColumns.ID,
			CarContract.CarColumns.GOODSNAME, CarContract.CarColumns.PICURL,
			CarContract.CarColumns.CESS, CarContract.CarColumns.PRICE,
			CarContract.CarColumns.SKUID, CarContract.CarColumns.NUM,
			CarContract.CarColumns.NUMBER, CarContract.CarColumns.CITYID + " ",
			CarContract.CarColumns.MAX_BUY, CarContract.CarColumns.ATTR };

	/**
	 * The context is only handed to the helper; one helper instance serves every method of this
	 * manager.
	 */
	public DBManager(Context mContext) {
		this.context = mContext;
		dbHelper = new SearchHistroyDbHelper(context);
	}

	/**
	 * 检查表中是否有购物车数据
	 * 
	 * @return 有数据返回 true, 否则返回 false
	 */
	public boolean hasCarItems() {
		boolean resultRet = false;
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = dbHelper.getReadableDatabase();
			// COUNT(ID) always yields one row, so moveToFirst succeeds even on an empty table and
			// reads 0; any exception, such as a missing table, is reported as false.
			cursor = db.query(CarContract.CarColumns.TABLE_NAME,
					new String[] { "COUNT(ID)" }, null, null, null, null, null);
			int iCount = 0;
			if (cursor.moveToFirst()) {
				iCount = cursor.getInt(0);
				AppLog.logInfo("count=" + iCount);
			}

			if (iCount > 0) {
				resultRet = true;
			}
		} catch (Exception e) {
			resultRet = false;
		} finally {
			if (cursor != null)
				cursor.close();
			if (db != null)
				db.close();
		}

		return resultRet;
	}
	
	/**
	 * Returns null, not an empty list, both when the table has no rows and when the query fails,
	 * so callers must check for null.
	 */
	public List<AddCar> queryCarItems() {
		List<AddCar> queryResultArray = null;
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = dbHelper.getReadableDatabase();

			cursor = db.query(CarContract.CarColumns.TABLE_NAME, columnNames,
					null, null, null, null, null);
			if (cursor.getCount() > 0) {
				queryResultArray = new ArrayList<AddCar>(cursor.getCount());

				while (cursor.moveToNext()) {
					AddCar item = readCarItem(cursor);
					queryResultArray.add(item);
				}
			}
		} catch (Exception e) {
			queryResultArray = null;
		} finally {
			if (cursor != null)
				cursor.close();
			if (db != null)
				db.close();
		}

		return queryResultArray;
	}
	
	/**
	 * 将购物车商品信息插入库表
	 * 
	 * @param id
	 *            主键， 商品ID 编号
	 */
	public boolean insertCarItem(Integer id, String goodsname,
			String picurl,String cess,
			Double price, String skuid, int num, int number,String cityid,String maxbuy,String attr) {

		// A null id writes NULL into the INTEGER PRIMARY KEY column, so SQLite assigns the next
		// id; an id that already exists makes insertOrThrow raise SQLiteConstraintException, shown
		// as a duplicate-key toast.
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getWritableDatabase();
			db.beginTransaction();
			ContentValues cv = new ContentValues();

			cv.put(CarContract.CarColumns.ID, id);

			cv.put(CarContract.CarColumns.GOODSNAME, goodsname);
			cv.put(CarContract.CarColumns.PICURL, picurl);
			cv.put(CarContract.CarColumns.CESS, cess);
			cv.put(CarContract.CarColumns.PRICE, price);
			cv.put(CarContract.CarColumns.SKUID, skuid);
			cv.put(CarContract.CarColumns.NUM, num);		
			cv.put(CarContract.CarColumns.NUMBER, number);
			cv.put(CarContract.CarColumns.CITYID, cityid);		
			cv.put(CarContract.CarColumns.MAX_BUY, maxbuy);	
			 cv.put(CarContract.CarColumns.ATTR, attr);
			db.insertOrThrow(CarContract.CarColumns.TABLE_NAME, null, cv);

			db.setTransactionSuccessful();
			
			 // The success toast and cart-change notice run before endTransaction in the finally
			 // block, which is where the commit happens.
			 ToastUtils.show("加入购物车成功");
			 ActivityStack.notifyCartChanged();
			return true;
		} catch (android.database.sqlite.SQLiteConstraintException e) {
			 ToastUtils.show("主键重复");

		} catch (Exception e) {
			 ToastUtils.show("加入购物车失败");
		} finally {
			if (db != null) {
				db.endTransaction();
				db.close();
			}
		}

		return false;
	}
	
	/**
	 * All rows go in one transaction: a duplicate id or any other exception in the loop skips
	 * setTransactionSuccessful, so none of the rows are kept and false is returned; an empty list
	 * commits nothing and returns true.
	 */
	public boolean insertCarItems(List<ShopCar> shopCars) {

		SQLiteDatabase db = null;
		try {
			db = dbHelper.getWritableDatabase();
			db.beginTransaction();
			// One ContentValues is reused for every row; each pass overwrites all eleven keys, so
			// no value carries over from the previous item.
			ContentValues cv = new ContentValues();
			for (int i = 0; i < shopCars.size(); i++) {
				ShopCar car = shopCars.get(i);
				
				cv.put(CarContract.CarColumns.ID, car.getId());

				cv.put(CarContract.CarColumns.GOODSNAME, car.getGoodsname());
				cv.put(CarContract.CarColumns.PICURL, car.getPicurl());
				cv.put(CarContract.CarColumns.CESS, car.getCess());
				cv.put(CarContract.CarColumns.PRICE, car.getPrice());
				cv.put(CarContract.CarColumns.SKUID, car.getSkuid());
				cv.put(CarContract.CarColumns.NUM, car.getNum());		
				cv.put(CarContract.CarColumns.NUMBER, car.getNumber());
				cv.put(CarContract.CarColumns.CITYID, car.getCityid());		
				cv.put(CarContract.CarColumns.MAX_BUY, Integer.valueOf(car.getMax_buy()));	
				 cv.put(CarContract.CarColumns.ATTR, car.getAttr());
				db.insertOrThrow(CarContract.CarColumns.TABLE_NAME, null, cv);
				
			}
			db.setTransactionSuccessful();
			
			return true;
		} catch (android.database.sqlite.SQLiteConstraintException e) {
			 ToastUtils.show("主键重复");

		} catch (Exception e) {
			 
		} finally {
			if (db != null) {
				db.endTransaction();
				db.close();
			}
		}

		return false;
	}
	
	/**
	 * Returns true whenever no exception occurs, even if no row had that id, because the count
	 * from delete is ignored.
	 */
	public boolean deleteCarItem(String id) {
		boolean deleteRet = false;

		SQLiteDatabase db = null;
		try {
			db = dbHelper.getWritableDatabase();
			db.beginTransaction();

			String query_where = CarContract.CarColumns.ID + "" + " = ?";
			String[] query_whereArgs = { String.valueOf(id) };
			db.delete(CarContract.CarColumns.TABLE_NAME, query_where,
					query_whereArgs);

			db.setTransactionSuccessful();

			deleteRet = true;
		} catch (Exception e) {
		} finally {
			if (db != null) {
				db.endTransaction();
				db.close();
			}
		}

		return deleteRet;

	}
	
	/**
	 * Changes only the number column, not num; returns true only when at least one row matched, so
	 * an unknown id gives false.
	 */
	public boolean updateCarNumber(String id, int num) {
		boolean updateRet = false;

		SQLiteDatabase db = null;
		try {
			db = dbHelper.getWritableDatabase();
			db.beginTransaction();

			ContentValues cv = new ContentValues();

			cv.put(CarContract.CarColumns.NUMBER, num);

			String where = CarContract.CarColumns.ID + " = ?";
			String[] whereArgs = { id };
			int rowCount = db.update(CarContract.CarColumns.TABLE_NAME, cv, where,
					whereArgs);

			db.setTransactionSuccessful();

			if (rowCount > 0)
				updateRet = true;
		} catch (Exception e) {
			updateRet = false;
		} finally {
			if (db != null) {
				db.endTransaction();
				db.close();
			}
		}

		return updateRet;
	}

	/**
	 * Reads the row the cursor is on, so the caller must already have moved it onto a row; price
	 * text is converted by getDouble, and num and number by getInt.
	 */
	private AddCar readCarItem(Cursor cursor) {

		AddCar item = new AddCar();

		item.id = cursor.getInt(cursor.getColumnIndex(CarContract.CarColumns.ID));	
		item.goodsname = cursor.getString(cursor
				.getColumnIndex(CarContract.CarColumns.GOODSNAME));
		item.picurl = cursor.getString(cursor
				.getColumnIndex(CarContract.CarColumns.PICURL));
		item.cess = cursor.getString(cursor
				.getColumnIndex(CarContract.CarColumns.CESS));
		item.price = cursor.getDouble(cursor
				.getColumnIndex(CarContract.CarColumns.PRICE));
		item.skuid = cursor.getString(cursor
				.getColumnIndex(CarContract.CarColumns.SKUID));
		item.num = cursor.getInt(cursor
				.getColumnIndex(CarContract.CarColumns.NUM));
		item.number = cursor.getInt(cursor
				.getColumnIndex(CarContract.CarColumns.NUMBER));
		
		item.cityid = cursor.getString(cursor
				.getColumnIndex(CarContract.CarColumns.CITYID));
		item.max_buy = cursor.getString(cursor
				.getColumnIndex(CarContract.CarColumns.MAX_BUY));
		item.attr = cursor.getString(cursor
				.getColumnIndex(CarContract.CarColumns.ATTR));

		return item;
	}
	
}
