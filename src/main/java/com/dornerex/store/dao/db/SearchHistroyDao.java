/*
 * Keeps the list of past search keywords in the search_histroy table. addKeyword inserts a keyword
 * only when queryHistory finds no row with the same content, listKeywords turns a queryHistory
 * cursor into strings, and clearHistory empties the table.
 */
package com.dornerex.store.dao.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索记录处理dao
 */
public class SearchHistroyDao {
    private SearchHistroyDbHelper dbHelper;

    public SearchHistroyDao(Context context) {
        dbHelper = new SearchHistroyDbHelper(context);
    }

    /**
     * 添加数据
     */
    public void addKeyword(String content) {
        // A match on the exact content means the keyword is already stored, so nothing is written
        // and each keyword is kept once.
        Cursor cursor = queryHistory("content=?", new String[]{content});
        if (!cursor.moveToNext()) {
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("content", content);
            database.insert("search_histroy", null, values);
        }
    }

    /**
     * 删除所有数据
     */
    public void clearHistory() {
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        String sql = "DELETE FROM search_histroy;";
        database.execSQL(sql);
    }

    /**
     * Rows come back newest first because _id grows with each insert; the caller receives the open
     * cursor.
     */
    public Cursor queryHistory(String where, String[] whereArgs) {
        SQLiteDatabase database = dbHelper.getReadableDatabase();

        String[] columns = new String[]{"_id", "content"};
        return database.query("search_histroy", columns, where, whereArgs, null, null, "_id DESC");
    }


    /**
     * Returns null rather than an empty list when nothing matches.
     */
    public List<String> listKeywords(String where, String[] whereArgs) {
        Cursor cursor = queryHistory(where, whereArgs);
        List<String> hist = null;
        while (cursor.moveToNext()) {
            if (hist == null) {
                hist = new ArrayList<String>();
            }
            hist.add(cursor.getString(cursor.getColumnIndex("content")));
        }
        return hist;
    }

}
