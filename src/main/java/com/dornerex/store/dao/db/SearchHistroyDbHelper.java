/*
 * Opens the yh.db file that holds both the search-history and shopping-cart tables; onCreate
 * builds both tables only when the file does not yet exist.
 */
package com.dornerex.store.dao.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库帮助器
 */
public class SearchHistroyDbHelper extends SQLiteOpenHelper {
    public static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "yh.db";

    public SearchHistroyDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SearchHistroyContract.SQL_CREATE_SEARCH);
        db.execSQL(CarContract.SQL_CREATE_CAR);
        System.out.println("---------------CarContract.SQL_MAIN_CAR:-----------"+CarContract.SQL_CREATE_CAR);
    }

    /**
     * Does nothing, so raising DATABASE_VERSION alone leaves existing tables unchanged on
     * installed copies.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }


}
