/*
 * Turns a query into ChDictTranslate entries read from the offline databases. search asks
 * queryJson to collect, for each available OfflineDict, the first record matching the query,
 * decrypted and parsed into a JSON object stored under the dictionary's name. parseTranslations
 * then reads only the hh entry and makes one ChDictTranslate per element of its word array.
 * parseTranslation fills the query, phone and senses, and parseMeans fills each sense's text and
 * example lines. search never returns null: a miss or a failure gives an empty or partial list.
 */
package com.youdao.sdk.chdict.other;

import android.text.TextUtils;
import android.util.Log;

import com.youdao.sdk.app.JsonHelper;
import com.youdao.sdk.chdict.ChDictTranslate;
import com.youdao.sdk.chdict.ChdictMeans;
import com.youdao.sdk.chdict.ExamLine;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 全部是从数据库中查询数据
 */

public class OfflineParser {

    static List<ChDictTranslate> search(String str) {
        List<ChDictTranslate> listChDictTranslates = new ArrayList<ChDictTranslate>();
        try {
            JSONObject jsonObject = queryJson(str);
            if (null == jsonObject) {
                // Null means nothing matched or a lookup failed, so the empty list is returned.
                return listChDictTranslates;
            }
            listChDictTranslates.addAll(parseTranslations(jsonObject, str));
        } catch (Exception e) {
            Log.d("ch-dict", "look word json exception:" + e.getMessage());
        }

        return listChDictTranslates;
    }

    private static JSONObject queryJson(String queryStr) {
        JSONObject resJsonObject = new JSONObject();
        boolean empty = true;
        try {
            for (OfflineDict dict : OfflineDict.values()) {
                // Dictionaries that init did not open are skipped.
                if (!dict.isAvailable) {
                    continue;
                }

                List<DictRecord> records = OfflineDbManager.getInstance().queryRecords(dict.db, queryStr);
                if (records.size() != 0) {
                    // Only the first matching record is used; the dictionary's handler turns the
                    // stored value into JSON text.
                    String decryptedVal = dict.decrypteHandler.decrypt(records.get(0).getVal());
                    JSONObject j = new JSONObject(decryptedVal);
                    resJsonObject.put(dict.toString(), j);
                    if (!TextUtils.isEmpty(decryptedVal)) {
                        empty = false;
                    }

                }
            }
        } catch (Exception e) {
            Log.d("ch-dict", "searchOfflineDict Ex:" + e.getMessage());
            e.printStackTrace();
            // Any failure discards the whole object, including entries from dictionaries that had
            // already matched.
            empty = true;
        }
        if (empty) {
            return null;
        }
        return resJsonObject;
    }

    private static List<ChDictTranslate> parseTranslations(JSONObject defs, String originQuery) {

        List<ChDictTranslate> results = new ArrayList<ChDictTranslate>();
        try {
            String str = JsonHelper.parseValue(defs, "hh", "");
            // Without an hh entry, the list stays empty.
            if (TextUtils.isEmpty(str)) {
                return results;
            }
            JSONObject hhBasicObj = new JSONObject(
                    str);
            if (!hhBasicObj.isNull("word")) {
                JSONArray wordObjects = hhBasicObj.getJSONArray("word");
                for (int i = 0; i < wordObjects.length(); i++) {
                    JSONObject wordObject = wordObjects.getJSONObject(i);
                    ChDictTranslate chDictTranslate = new ChDictTranslate();
                    // Entries are added before they are filled. If parseTranslation throws, the
                    // catch below keeps the earlier entries and this partly filled one, and drops
                    // the remaining words.
                    results.add(chDictTranslate);
                    parseTranslation(wordObject, originQuery, chDictTranslate);
                }
            }
        } catch (Exception e) {
        }

        return results;
    }

    private static void parseTranslation(JSONObject wordObject, String originQuery,
                                         ChDictTranslate chDictTranslate) throws JSONException {

        String phone = JsonHelper.parseValue(wordObject, "phone", "");
        // The headword comes from key.l.i of the word object, with the user's query as the
        // default.
        String query = JsonHelper.parseValue(JsonHelper.parseJSONObject(JsonHelper.parseJSONObject(wordObject, "key"), "l"), "i", originQuery);

        // Error code 0 makes success() true for every parsed entry.
        chDictTranslate.setErrorCode(0);
        chDictTranslate.setPhone(phone);
        chDictTranslate.setQuery(query);

        JSONObject trs = JsonHelper.parseJSONObject(wordObject, "trs");
        if (trs != null) {
            List<ChdictMeans> chdictMeanses = new ArrayList<ChdictMeans>();
            // The list is attached before it is filled. With trs but no tr array, the entry keeps
            // an empty list; with no trs at all, translations stays null.
            chDictTranslate.setTranslations(chdictMeanses);
            JSONArray tr = JsonHelper.parseJSONArray(trs, "tr");
            if (tr == null) {
                return;
            }
            for (int i = 0; i < tr.length(); i++) {
                ChdictMeans chdictMeans = new ChdictMeans();
                chdictMeanses.add(chdictMeans);
                parseMeans(tr.getJSONObject(i), originQuery, chdictMeans);
            }
        }
    }

    private static void parseMeans(JSONObject jsonObject,
                                   String originQuery,
                                   ChdictMeans chdictMeans) throws JSONException {

        String translate = JsonHelper.parseValue(JsonHelper.parseJSONObject(jsonObject, "l"), "i", "");
        chdictMeans.setTranslate(translate);

        // examLines is set only when exam.i exists; otherwise it is left unset on this sense.
        JSONArray examObjects = null;
        JSONObject exam = JsonHelper.parseJSONObject(jsonObject, "exam");
        if (exam != null) {
            examObjects = JsonHelper.parseJSONArray(exam, "i");
        }
        if (examObjects != null) {
            List<ExamLine> examLines = new ArrayList<ExamLine>();
            chdictMeans.setExamLines(examLines);
            for (int n = 0; n < examObjects.length(); n++) {
                // Every exam element must hold n.l.i. If a level is missing, the chained call
                // throws, which ends parsing of this and later words through the catch in
                // parseTranslations.
                JSONArray jsonArray = examObjects.getJSONObject(n).optJSONObject("n")
                        .optJSONObject("l").optJSONArray("i");

                for (int j = 0; j < jsonArray.length(); j++) {
                    ExamLine examLine = new ExamLine();
                    String text = jsonArray.getString(j);
                    // A line containing #text is read as a JSON object, so {"#text":"abc"} becomes
                    // abc with highlight set; other lines are kept as plain text.
                    if (!TextUtils.isEmpty(text) && text.contains("#text")) {
                        JSONObject highLight = new JSONObject(text);
                        text = highLight.optString("#text");
                        examLine.setHighlight(true);
                    }
                    examLine.setText(text);
                    examLines.add(examLine);
                }
            }
        }
    }


}
