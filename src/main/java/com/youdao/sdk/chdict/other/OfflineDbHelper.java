/*
 * A SQLiteOpenHelper for a database file named ydchdictoffline.db at schema version 1; its create
 * and upgrade hooks do nothing, so opening it through this helper creates no tables.
 */
package com.youdao.sdk.chdict.other;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class OfflineDbHelper extends SQLiteOpenHelper {

    public OfflineDbHelper(Context context) {
        super(context, "ydchdictoffline.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
