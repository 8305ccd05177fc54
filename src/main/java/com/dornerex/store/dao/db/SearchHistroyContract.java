/*
 * Defines the search-history table: an auto-numbered _id plus one content column.
 */
package com.dornerex.store.dao.db;

import android.provider.BaseColumns;

/**
 * 搜索历史
 * 
 */
public class SearchHistroyContract {

    public static final String SQL_CREATE_SEARCH = "CREATE TABLE "
            + SearchHistroyColumns.TABLE_NAME + " (" + SearchHistroyColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + SearchHistroyColumns.CONTENT+ SearchHistroyContract.CONTENT_TYPE+ " )";


    /**
     * Declared after SQL_CREATE_SEARCH but still picked up there, since a static final String
     * literal is a compile-time constant inlined into that expression.
     */
    private static final String CONTENT_TYPE = " VACHAR(20)";

    // 创建 表字段信息常量类
    public static abstract class SearchHistroyColumns implements BaseColumns {

        public static final String TABLE_NAME = "search_histroy";

        public static final String CONTENT = "content";

    }


}
