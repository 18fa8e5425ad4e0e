/*
 * Lists the offline dictionaries, here the single constant hh, with their fixed metadata and the
 * runtime state the package shares. ChDictor.init fills dbFile, db and isAvailable on each
 * constant. OfflineParser reads db and decrypteHandler to turn stored values into JSON text.
 * Because these are public mutable fields on an enum constant, that state is global to the
 * process.
 */
package com.youdao.sdk.chdict.other;

import android.database.sqlite.SQLiteDatabase;

import java.io.File;

public enum OfflineDict {

    hh("现代汉语大词典", 3,
            "http://downloads.example/k12dict/offlineDict/hh/3",
            "收录 113845 个词条", 17388803, 57208832,
            DecryptHandler.SHIFT_BACK, "have_xdhydcd"),;

    public boolean isAvailable;
    public boolean isOutDate;
    public String name;
    public int ver;
    public String url;
    public String logMsg;
    public String recMsg;
    public long compressedSize;
    public long unCompressedSize;
    public DecryptHandler decrypteHandler;
    public SQLiteDatabase db;
    public File dbFile;

    public interface DecryptHandler {

        static DecryptHandler PLAIN = new DecryptHandler() {

            @Override
            public String decrypt(String str) {
                return str;
            }
        };

        static DecryptHandler SHIFT_BACK = new DecryptHandler() {

            @Override
            public String decrypt(String str) {
                try {
                    char[] c = str.toCharArray();
                    char[] x = new char[c.length];
                    for (int i = 0; i < c.length; i++) {
                        // Each char is moved down by one code unit, so "bc" becomes "ab"; a char
                        // of 0 wraps to 0xFFFF through the cast.
                        x[i] = (char) (c[i] - 1);
                    }
                    return new String(x);
                } catch (Exception e) {
                }
                // Reached when str is null, since toCharArray then throws and the exception is
                // swallowed.
                return null;
            }

        };

        String decrypt(String str);
    }

    OfflineDict(String name, int ver, String url, String recMsg, long compressedSize,
                long unCompressedSize, DecryptHandler decrypteHandler, String logMsg) {
        this.name = name;
        this.ver = ver;
        this.url = url;
        this.recMsg = recMsg;
        this.compressedSize = compressedSize;
        this.unCompressedSize = unCompressedSize;
        this.decrypteHandler = decrypteHandler;
        this.logMsg = logMsg;
    }

    public static OfflineDict get(String typeName) {
        try {
            // valueOf throws for an unknown or null name; either case becomes a null return.
            return valueOf(typeName);
        } catch (Exception e) {
            return null;
        }
    }
}
