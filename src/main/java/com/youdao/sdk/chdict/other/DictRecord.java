/*
 * Holds one key/val row of the dictionary table; only val can be read back.
 */
package com.youdao.sdk.chdict.other;

/**
 * 词典中的一行: key, val
 */

public class DictRecord {

    private String key;
    private String val;

    public DictRecord(String key, String val) {
        this.key = key;
        this.val = val;
    }

    public String getVal() {
        return val;
    }
}
