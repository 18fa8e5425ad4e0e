/*
 * The entry point for offline lookups. It checks the listener and offline authorization, then runs
 * OfflineParser.search on a new thread, records a usage statistic and passes the result list to
 * the listener.
 */
package com.youdao.sdk.chdict.other;

import android.util.Log;

import com.youdao.sdk.app.Auth;
import com.youdao.sdk.app.Language;
import com.youdao.sdk.app.Stats;
import com.youdao.sdk.chdict.ChDictTranslate;
import com.youdao.sdk.chdict.DictListener;

import java.util.List;

/**
 * 汉语词典离线查询入口
 */

public class OfflineLookup {

    public static final String[] dictNames = new String[]{"ancientWord", "wordBasic",
            "wordNet", "hh", "baike"};

    public static final String[] tableNames = new String[]{"ancientWords", "wordsBasic",
            "wordsNet", "idiom", "hh", "baike", "classicalHint3_0"};

    // 查词, 异步的
    public static void lookupAsync(final String word, final DictListener listener) {

        if (null == listener) {
            Log.w("ChDictor", "listener can not be null!");
            return;
        }

        // When the app is not authorized, onError is called synchronously on the caller's thread
        // with a null second argument.
        if (!Auth.isOfflineAuth()) {
            Log.e("ChDictor", "This application may be not init or authorized,please use YouDaoApplication init");
            listener.onError(word, null);
            return;
        }

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                List<ChDictTranslate> results = OfflineParser.search(word);
                String result = "successed";
                // An empty list is recorded as failed but is still delivered through onResult.
                if (results.size() < 1) {
                    result = "failed";
                }
                Stats.doOtherStatistics("querysdk_chdictquery", word, result, Language.CHINESE, Language.CHINESE);
                // onResult runs on this worker thread, not the caller's, so any UI work needs a
                // switch to the main thread.
                listener.onResult(results);
            }
        });

        thread.start();
    }

}
