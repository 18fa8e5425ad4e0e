package com.youdao.sdk.app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for the base SDK's word pages: builds a word's web page URL and opens it, or opens the
 * dictionary app through its deep link.
 */

public class WordHelper {

    public static final String WEB_HOST = "http://dict.youdao.com";
    public static final String DEEP_LINK_SCHEME = "chdict";

    /**
     * from and to are added only when given.
     */
    public static String getWordDetailUrl(String query, String voiceCode, String from, String to) {
        String url = WEB_HOST + "/search?q=" + Uri.encode(query) + "&le=" + voiceCode;
        return from == null ? url : url + "&from=" + from + "&to=" + to;
    }

    public static void openMore(Context ctx, String query, String voiceCode, Language from, Language to) {
        ctx.startActivity(viewIntent(getWordDetailUrl(query, voiceCode, from.getVoiceCode(), to.getVoiceCode())));
    }

    public static void openMore_Foreigner(Context ctx, String query, String unused, String from, String to,
                                          String voiceCode) {
        ctx.startActivity(viewIntent(getWordDetailUrl(query, voiceCode, from, to)));
    }

    /**
     * False when no installed app handles the deep link.
     */
    public static boolean openDeepLink(Context ctx, String query) {
        Intent intent = viewIntent(DEEP_LINK_SCHEME + "://search?q=" + Uri.encode(query));
        if (ctx.getPackageManager().resolveActivity(intent, 0) == null) {
            return false;
        }
        ctx.startActivity(intent);
        return true;
    }

    // the context may be no activity, so each view starts in a new task
    private static Intent viewIntent(String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
