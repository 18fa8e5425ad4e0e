/*
 * Robolectric tests for the offline Chinese dictionary. Most tests build a one-row SQLite table
 * named hh in a temporary folder, load it through ChDictor.init, then check what
 * OfflineParser.search, ChDictTranslate and the lookup callback give. setUp grants storage
 * permission, initialises the SDK and marks OfflineDict.hh unavailable, so every test must call
 * init before it searches. Auth.isOfflineAuth always returns false, so lookup is tested only on
 * its refusal path.
 */
package com.youdao.sdk.chdict.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.youdao.sdk.app.WordHelper;
import com.youdao.sdk.app.YouDaoApplication;
import com.youdao.sdk.chdict.ChDictTranslate;
import com.youdao.sdk.chdict.ChDictor;
import com.youdao.sdk.chdict.DictListener;
import com.youdao.sdk.chdict.ExamLine;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChDictorTest {

    /**
     * One entry in the dictionary's JSON shape: phone, key, and one translation whose exam holds a
     * plain line and a #text-wrapped line. searchParsesEntry expects the second line to come back
     * highlighted.
     */
    private static final String WORD = "{\"phone\":\"cí\",\"key\":{\"l\":{\"i\":\"词\"}},\"trs\":{\"tr\":[{\"l\":{\"i\":\"单位\"},"
            + "\"exam\":{\"i\":[{\"n\":{\"l\":{\"i\":[\"字词\",{\"#text\":\"词语\"}]}}}]}}]}}";
    /**
     * The stored val wraps entries in a "word" array, from whose elements search builds its
     * results.
     */
    private static final String ENTRY = "{\"word\":[" + WORD + "]}";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // init checks this permission; withoutStoragePermissionNothingOpens denies it to show the
        // opposite case.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        YouDaoApplication.init(app, "key");
        // hh is static and outlives each test, so it is reset here. Otherwise a dictionary opened
        // by an earlier test would still read as available.
        OfflineDict.hh.isAvailable = false;
    }

    // a folder holding hh with one entry, its val raised by one char as SHIFT_BACK reads it
    private File dictFolder(String key, String val) throws Exception {
        File folder = tmp.newFolder();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(new File(folder, "hh"), null);
        db.execSQL("create table data(key text, val text)");
        // Each char is stored one higher, so '{' (0x7B) is written as '|' (0x7C) and is shifted
        // back down on read.
        StringBuilder raised = new StringBuilder();
        for (char c : val.toCharArray()) {
            raised.append((char) (c + 1));
        }
        // Bound args keep the JSON's quotes from breaking the SQL text.
        db.execSQL("insert into data values(?, ?)", new Object[]{key, raised.toString()});
        db.close();
        return folder;
    }

    /**
     * The entry is always filed under the key 词, and word is what gets searched, so any other word
     * finds nothing.
     */
    private List<ChDictTranslate> search(String word, String val) throws Exception {
        // With false, the first argument is used as a folder path;
        // opensDictionaryFromAssetsAndReplacesStaleCopy passes true to read "dict" from assets
        // instead.
        new ChDictor(dictFolder("词", val).getPath(), false).init();
        return OfflineParser.search(word);
    }

    private ChDictTranslate found() throws Exception {
        return search("词", ENTRY).get(0);
    }

    @Test
    public void opensDictionaryFromFolder() throws Exception {
        assertEquals("词", found().getQuery());
        assertTrue(OfflineDict.hh.isAvailable);
    }

    @Test
    public void opensDictionaryFromAssetsAndReplacesStaleCopy() throws Exception {
        // Reads "dict" from the app's assets; the test expects that dictionary to contain 字.
        ChDictor dictor = new ChDictor("dict", true);
        dictor.init();
        assertTrue(OfflineDict.hh.isAvailable);
        assertEquals("字", OfflineParser.search("字").get(0).getQuery());

        // a stale cache copy: a dictionary without the word
        OfflineDict.hh.db.close();
        File cached = new File(app.getCacheDir(), "hh");
        // Overwrites the cache copy with a dictionary that lacks 字, making it stale.
        Files.copy(new File(dictFolder("词", ENTRY), "hh").toPath(), cached.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // The next assertion passes only if this init copies from assets again rather than reusing
        // the stale cache copy.
        dictor.setUpdateDict(true);
        dictor.init();
        assertEquals(1, OfflineParser.search("字").size());
    }

    @Test
    public void lookupIsRefusedWithoutOfflineAuthorization() throws Exception {
        // Collects word, error and calling thread in that order, so each can be checked after
        // lookup returns.
        final List<Object> errors = new ArrayList<Object>();
        ChDictor dictor = new ChDictor(dictFolder("词", ENTRY).getPath(), false);
        dictor.init();
        dictor.lookup("词", new DictListener() {
            @Override
            public void onResult(List<ChDictTranslate> result) {
                fail("a result without authorization");
            }

            @Override
            public void onError(String word, Object error) {
                errors.add(word);
                errors.add(error);
                errors.add(Thread.currentThread());
            }
        });
        assertEquals("词", errors.get(0));
        // A refused lookup reports a null error object.
        assertNull(errors.get(1));
        // The asserts follow lookup with no wait, so onError must run synchronously on the
        // caller's thread.
        assertEquals(Thread.currentThread(), errors.get(2));
    }

    @Test
    public void searchParsesEntry() throws Exception {
        ChDictTranslate result = found();
        assertTrue(result.success());
        assertEquals("cí", result.getPhone());
        assertEquals("单位", result.getTranslations().get(0).getTranslate());
        List<ExamLine> lines = result.getTranslations().get(0).getExamLines();
        assertEquals("字词", lines.get(0).getText());
        assertFalse(lines.get(0).isHighlight());
        assertEquals("词语", lines.get(1).getText());
        assertTrue(lines.get(1).isHighlight());
    }

    @Test
    public void dictWebUrlCarriesQuery() throws Exception {
        // The query comes back decoded from the q parameter of the web URL.
        assertEquals("词", Uri.parse(found().getDictWebUrl()).getQueryParameter("q"));
    }

    @Test
    public void openMoreOpensTheWordPageForTheLocale() throws Exception {
        ChDictTranslate result = found();
        result.openMore(app);
        // Robolectric records the started activity instead of launching it, so its data URI can be
        // read here.
        Uri page = shadowOf(app).getNextStartedActivity().getData();
        assertEquals("词", page.getQueryParameter("q"));
        // Under the default test locale, which is not Chinese, from is zh-CN; after switching to
        // "zh" it becomes chn.
        assertEquals("zh-CN", page.getQueryParameter("from"));

        // Switches the resource locale, so Utils.isChinese reads the language as Chinese.
        RuntimeEnvironment.setQualifiers("zh");
        result.openMore(app);
        assertEquals("chn", shadowOf(app).getNextStartedActivity().getData().getQueryParameter("from"));
    }

    @Test
    public void openDictNeedsAnAppForTheDeepLink() throws Exception {
        ChDictTranslate result = found();
        // No activity handles the deep link scheme yet, so openDict returns false and starts
        // nothing.
        assertFalse(result.openDict(app));
        assertNull(shadowOf(app).getNextStartedActivity());

        ComponentName dictApp = new ComponentName("dict.app", "dict.app.Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme(WordHelper.DEEP_LINK_SCHEME);
        // Registers an activity with a VIEW filter for the deep link scheme, so resolveActivity
        // finds a handler.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(dictApp);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(dictApp, filter);
        assertTrue(result.openDict(app));
        assertEquals("词", shadowOf(app).getNextStartedActivity().getData().getQueryParameter("q"));
    }

    @Test
    public void dbHelperOpensItsDatabase() {
        new OfflineDbHelper(app).getReadableDatabase();
        // Getting a database is what creates the ydchdictoffline.db file.
        assertTrue(app.getDatabasePath("ydchdictoffline.db").exists());
    }

    @Test
    public void searchWithoutMatchOrJsonIsEmpty() throws Exception {
        // 字 has no row, an empty query finds nothing, and a val that is not JSON gives an empty
        // list rather than an exception.
        assertTrue(search("字", ENTRY).isEmpty());
        assertTrue(OfflineParser.search("").isEmpty());
        assertTrue(search("词", "not json").isEmpty());
    }

    @Test
    public void searchRulesForMissingParts() throws Exception {
        // An element with trs but no tr gets an empty translation list, and one without trs gets
        // null. Both keep the searched word as their query.
        List<ChDictTranslate> results = search("词", "{\"word\":[{\"trs\":{}},{\"phone\":\"a\"}]}");
        assertEquals("词", results.get(0).getQuery());
        assertTrue(results.get(0).getTranslations().isEmpty());
        assertNull(results.get(1).getTranslations());

        // Two elements yield one result with one translation, so the element whose only tr has an
        // empty exam item does not add a result of its own here.
        results = search("词", "{\"word\":[{\"trs\":{\"tr\":[{\"exam\":{\"i\":[{}]}}]}}," + WORD + "]}");
        assertEquals(1, results.size());
        assertEquals(1, results.get(0).getTranslations().size());
    }

    @Test
    public void nullListenerGetsNoCallback() throws Exception {
        // The test passes only if lookup returns without throwing, with a null listener and no
        // dictionary file in the folder.
        new ChDictor(tmp.getRoot().getPath(), false).lookup("词", null);
    }

    @Test
    public void withoutStoragePermissionNothingOpens() throws Exception {
        // Without WRITE_EXTERNAL_STORAGE, init leaves hh unavailable even though the folder holds
        // a valid dictionary.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        new ChDictor(dictFolder("词", ENTRY).getPath(), false).init();
        assertFalse(OfflineDict.hh.isAvailable);
    }

    @Test
    public void unknownDictIsNull() {
        // OfflineDict.get gives null for a name it does not know.
        assertNull(OfflineDict.get("unknown"));
    }
}
