/*
 * Sets up the offline Chinese dictionary files and starts lookups on them. The constructor records
 * where the files live: either an assets folder that gets copied into the app cache, or a
 * directory on external storage. init then finds the directory that holds a dictionary file and
 * opens each OfflineDict database read-only, marking it available. lookup hands queries to
 * OfflineLookup, so init must run first for lookups to find anything. The folder fields are
 * static, so the last constructed instance decides the location for all.
 */
package com.youdao.sdk.chdict;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.youdao.sdk.app.YouDaoApplication;
import com.youdao.sdk.chdict.other.OfflineDict;
import com.youdao.sdk.chdict.other.OfflineLookup;
import com.youdao.sdk.common.AndroidUtils;
import com.youdao.sdk.common.YouDaoLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 汉典查询接口
 */

public class ChDictor {

    private Context context;
    /**
     * This field is static, so it is shared by every ChDictor; a later constructor call replaces
     * the folder chosen by an earlier one.
     */
    private static File backUpFolder = null;
    private static String backUpFolderPath = null;
    /**
     * Set by init's first loop and used to build each dictionary's dbFile; it stays null until a
     * dictionary file is found.
     */
    private static String offlineDictStorePosition = null;
    private boolean updateDict;

    /**
     * Read by init: when true, the asset copy is redone even if the cached file already exists.
     */
    public void setUpdateDict(boolean updateDict) {
        this.updateDict = updateDict;
    }

    private String defaultPath = Environment.getExternalStorageDirectory().getPath() + "/yuwen/backup/";

    /*
     * isAssets: the dictionary files are copied from the given assets folder into the cache directory.
     * Otherwise an empty folder path uses the default backup directory on external storage,
     * else the file path specified is used.
     */
    public ChDictor(String folderPath, boolean isAssets) {
        // Without the storage permission nothing is recorded: context stays null, so init takes
        // the folder branch with whatever backUpFolder an earlier instance left.
        if (!AndroidUtils.isPermissionGranted(YouDaoApplication.getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
            YouDaoLog.e("Init failed, storage permission request.");
            return;
        }
        if (isAssets) {
            context = YouDaoApplication.getApplicationContext();
            backUpFolderPath = folderPath;
        } else {
            if (!TextUtils.isEmpty(folderPath)) {
                backUpFolder = new File(folderPath);
            } else {
                backUpFolder = new File(defaultPath);
                folderPath = defaultPath;
                Log.e("ChDictor", "The dictFilePath is null and Default path used:" + folderPath);
            }
        }
    }

    /**
     * 查询在后台线程中执行，结果通过 listener 返回
     */
    public synchronized void lookup(String str, DictListener listener) {
        // The method lock only covers starting the worker thread, so concurrent lookups still run
        // in parallel.
        OfflineLookup.lookupAsync(str, listener);
    }

    /*
     * open the offline dictionary databases
     */
    public void init() {
        try {
            // 将文件拷贝到Android文件目录
            long startTime = SystemClock.currentThreadTimeMillis();
            for (OfflineDict dict : OfflineDict.values()) {
                File database;

                if (context != null) {
                    database = new File(context.getCacheDir() + "/" + dict.toString());
                    if (!database.exists() || updateDict) {
                        InputStream inputStream = context.getAssets().open(backUpFolderPath + "/" + dict.toString());
                        database = createTmp(inputStream);
                        inputStream.close();
                    }
                } else {
                    database = new File(backUpFolder, dict.toString());
                }
                // The first dictionary whose file exists fixes the store directory for all
                // dictionaries; break skips checking the rest.
                if (database.exists()) {
                    if (null == context) {
                        offlineDictStorePosition = backUpFolder.toString();
                    } else {
                        offlineDictStorePosition = context.getCacheDir() + "/";
                    }
                    break;
                }
            }

            // If the first loop found nothing, offlineDictStorePosition keeps its earlier value,
            // which is null on the first run.
            for (OfflineDict dict : OfflineDict.values()) {
                dict.dbFile = new File(offlineDictStorePosition, dict.toString());
                if (dict.dbFile.exists()) {
                    try {
                        // The database is opened read-only without localized collators. If opening
                        // throws, the stack trace is printed and isAvailable is not set, so
                        // OfflineParser skips that dictionary.
                        dict.db = SQLiteDatabase.openDatabase(dict.dbFile.getAbsolutePath(), null,
                                SQLiteDatabase.CREATE_IF_NECESSARY | SQLiteDatabase.NO_LOCALIZED_COLLATORS
                                        | SQLiteDatabase.OPEN_READONLY);
                        dict.isAvailable = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            long endTime = SystemClock.currentThreadTimeMillis();
            // SystemClock.currentThreadTimeMillis counts this thread's CPU time, so the logged
            // figure leaves out time spent blocked on file I/O.
            Log.d("k12test", "Datar init time: " + (endTime - startTime));
        } catch (Throwable t) {
            // Failures in the first loop stop init before any database is opened; failures while
            // opening a database are caught inside the second loop instead.
            throw sneakyThrow(t);
        }
    }


    /*
     * 从Assets文件夹中读取文件并暂时存放在一个临时文件中
     */
    private File createTmp(InputStream inputStream) {
        try {
            // The copy always targets the same cache file name, so each call replaces the previous
            // copy.
            File file = new File(context.getCacheDir() + "/" + "hh");
            if (file.exists()) {
                file.delete();
            }
            byte[] buffer = new byte[1024];
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                int bytesRead = 0;
                while ((bytesRead = inputStream.read(buffer)) > 0) {
                    fileOutputStream.write(buffer, 0, bytesRead);
                }
                fileOutputStream.flush();
            } finally {
                // Both streams are closed even when the copy fails; on success, init closes the
                // same input stream again afterwards.
                inputStream.close();
                fileOutputStream.close();
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            // A copy failure reaches init's caller unchanged.
            throw sneakyThrow(e);
        }
    }

    // rethrows a checked exception (e.g. a failed asset read) unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
