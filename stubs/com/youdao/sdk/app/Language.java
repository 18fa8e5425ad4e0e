package com.youdao.sdk.app;

/**
 * Stand-in for the base SDK's languages: each with its voice code.
 */

public enum Language {

    ENGLISH("eng"), CHINESE("chn");

    private final String voiceCode;

    Language(String voiceCode) {
        this.voiceCode = voiceCode;
    }

    public String getVoiceCode() {
        return voiceCode;
    }
}
