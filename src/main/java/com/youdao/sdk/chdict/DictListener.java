/*
 * Receives a lookup's outcome: the parsed entries, or the word with an error object.
 */
package com.youdao.sdk.chdict;

import java.util.List;

/**
 * 查询结果回调
 */

public interface DictListener {

    void onResult(List<ChDictTranslate> result);

    void onError(String word, Object error);
}
