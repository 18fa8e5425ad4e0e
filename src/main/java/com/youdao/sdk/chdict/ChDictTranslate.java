/*
 * Holds one offline Chinese dictionary entry: the headword query, its pronunciation text, a list
 * of ChdictMeans senses and an error code, all filled by OfflineParser through the setters. It is
 * Serializable, and it hands its query to WordHelper to open fuller word pages.
 */
package com.youdao.sdk.chdict;

import android.content.Context;

import com.youdao.sdk.app.Language;
import com.youdao.sdk.app.Utils;
import com.youdao.sdk.app.WordHelper;
import com.youdao.sdk.app.YouDaoApplication;

import java.io.Serializable;
import java.util.List;

/**
 * 汉语词典结果们
 */

public class ChDictTranslate implements Serializable {

    private static final long serialVersionUID = 1L;
    private int errorCode;
    private String phone;
    private String query;
    private List<ChdictMeans> translations;
    private String speakUrl;

    public List<ChdictMeans> getTranslations() {
        return translations;
    }

    public void setTranslations(List<ChdictMeans> translations) {
        this.translations = translations;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public ChDictTranslate() {

    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    /**
     * The URL is built fresh on each call from the application key and the raw query; the speakUrl
     * field set below is not read here.
     */
    private String getSpeakUrl() {
        return "http://dict.youdao.com/dictvoice?&rate=4&le=chn&channel=" + YouDaoApplication.mAppKey + "&audio=" + query;
    }

    public void setSpeakUrl(String speakUrl) {
        this.speakUrl = speakUrl;
    }

    /**
     * errorCode starts at 0, so a new instance reports success until setErrorCode stores a nonzero
     * value.
     */
    public boolean success() {
        return errorCode == 0;
    }

    public void openMore(Context ctx) {

        // Utils.isChinese chooses between two WordHelper entry points; both open this query and
        // pass English's voice code.
        if (Utils.isChinese(ctx)) {

            WordHelper.openMore(ctx, this.query, Language.ENGLISH.getVoiceCode(),
                    Language.CHINESE, Language.CHINESE);
        } else {
            WordHelper.openMore_Foreigner(ctx, query, null, "zh-CN", "en", Language.ENGLISH.getVoiceCode());


        }
    }

    public String getDictWebUrl() {
        return WordHelper.getWordDetailUrl(query, Language.ENGLISH.getVoiceCode(), null, null);
    }

    public boolean openDict(Context ctx) {
        return WordHelper.openDeepLink(ctx, query);
    }
}
