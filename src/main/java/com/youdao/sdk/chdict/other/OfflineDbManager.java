/*
 * A lazily created singleton built on DictDao that runs an exact-key lookup against the data table
 * of whichever SQLiteDatabase is passed in.
 */
package com.youdao.sdk.chdict.other;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class OfflineDbManager extends DictDao {

    private OfflineDbManager() {

    }

    private static OfflineDbManager instance;

    public static synchronized OfflineDbManager getInstance() {
        if (null == instance)
            instance = new OfflineDbManager();
        return instance;
    }

    /**
     * Synchronized, so queries through the one shared instance run one at a time; each row becomes
     * a DictRecord with key first and value second, matching the select list.
     */
    public synchronized List<DictRecord> queryRecords(SQLiteDatabase db, String key) {

        List<String[]> list = getQueryHelper(db).queryRows(
                "select key,val from data where key=?",
                new String[]{key});

        List<DictRecord> results = new ArrayList<DictRecord>();
        for (String[] s : list) {
            results.add(new DictRecord(s[0], s[1]));
        }
        return results;
    }

}
