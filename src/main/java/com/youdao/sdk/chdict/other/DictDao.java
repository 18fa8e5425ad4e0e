/*
 * Base for database lookups: subclasses get a QueryHelper bound to an SQLiteDatabase and read
 * every row as a String array, with its columns in select order. The helper only reads from the
 * database and never opens or closes it, so the caller must keep it open for the query.
 */
package com.youdao.sdk.chdict.other;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库查询基类
 */

public class DictDao {

    protected QueryHelper getQueryHelper(SQLiteDatabase db) {
        return new QueryHelper(db);
    }

    public static class QueryHelper {

        private SQLiteDatabase db;

        QueryHelper(SQLiteDatabase db) {
            this.db = db;
        }

        /**
         * Each row comes back as its columns in select order.
         */
        public List<String[]> queryRows(String sql, String[] args) {
            List<String[]> rows = new ArrayList<String[]>();
            // rawQuery binds args to the ? placeholders in order. The cursor is closed in finally,
            // so it is released even if reading a row throws.
            Cursor cursor = db.rawQuery(sql, args);
            try {
                while (cursor.moveToNext()) {
                    String[] row = new String[cursor.getColumnCount()];
                    for (int i = 0; i < row.length; i++) {
                        row[i] = cursor.getString(i);
                    }
                    rows.add(row);
                }
            } finally {
                cursor.close();
            }
            return rows;
        }
    }
}
