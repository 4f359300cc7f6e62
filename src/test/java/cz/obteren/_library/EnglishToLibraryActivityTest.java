/*
 * Robolectric tests of the dictionary activity, driven the way a user would. Each test opens it
 * from the start screen, types into the search field, clicks buttons or menu items, and checks the
 * HTML handed to its WebViews, its dialogs, its preferences and its static lists. A local
 * DictionaryServer reading stubs/server/words.tsv is made the JVM's HTTP proxy for the whole
 * class, so every fetched page comes from that word list. The activity keeps languages, history
 * and the TTS helper in static fields, so freshProcess resets them before each test, and restart
 * reuses it to imitate a new process.
 */
package cz.obteren._library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cz.obteren.dejepis_6.MainVzorce;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.ThreadPoolExecutor;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import stubs.server.DictionaryServer;

@RunWith(RobolectricTestRunner.class)
public class EnglishToLibraryActivityTest {
    private static DictionaryServer server;
    private ActivityController<EnglishToLibraryActivity> controller;
    private EnglishToLibraryActivity dictionary;

    /** The three sites are reached through the stand-in, as the JVM's HTTP proxy. */
    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port, read back through getPort; the relative path
        // resolves against the working directory, so the tests must run from the folder that holds
        // stubs.
        server = new DictionaryServer(Paths.get("stubs/server/words.tsv"), 0);
        // HttpURLConnection sends plain-http requests to these proxy settings, and a proxied
        // request carries the whole URL, so the server tells lookups apart by the page name at the
        // end of the path, whatever host the app names.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
    }

    @AfterClass
    public static void stopServer() {
        // Cleared so later test classes in the same JVM do not send HTTP requests to a closed
        // port.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop();
    }

    /** The process's static state as a fresh start has it. */
    @Before
    public void freshProcess() {
        // Without this reset, a spinner change or history entry made by one test would show up in
        // the next, since static fields keep their values between tests.
        EnglishToLibraryActivity.firstLangPos = 0;
        EnglishToLibraryActivity.secondLangPos = 45;
        EnglishToLibraryActivity.tabHistory.clear();
        // Nulled so the TTS test can tell when the reopened activity has made a new helper.
        EnglishToLibraryActivity.ttsHelper = null;
        DictionaryConfig.firstLangHistory.clear();
        DictionaryConfig.secondLangHistory.clear();
        TtsHelper.closeTts();
    }

    /** Idles the main looper until every lookup has run and posted its result. */
    private static void settle() throws InterruptedException {
        // AsyncTask runs lookups on this pool; equal submitted and completed task counts mean no
        // lookup is still in flight.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        for (int i = 0; i < 1000; i++) {
            // Idling first runs results already posted; a lookup that finishes while this thread
            // sleeps posts its result, which the next round runs before the counts are compared
            // again.
            shadowOf(Looper.getMainLooper()).idle();
            if (pool.getTaskCount() == pool.getCompletedTaskCount() && shadowOf(Looper.getMainLooper()).isIdle()) {
                return;
            }
            // At 10 ms a round, 1000 rounds give the lookups about ten seconds before the test
            // fails.
            Thread.sleep(10);
        }
        fail("lookups still running");
    }

    /** The dictionary as the "Slovník" row of MainVzorce opens it: it looks "cone" up at once. */
    private void open() throws InterruptedException {
        // Position 9 is the dictionary row; the click only records the intent the start screen
        // would start.
        MainVzorce main = Robolectric.buildActivity(MainVzorce.class).setup().get();
        ((ListView) main.findViewById(cz.obteren.dejepis_6.R.id.listViewMesta)).performItemClick(null, 9, 9);
        // Built from that recorded intent, the activity gets the same extras, and setup takes it
        // to the resumed state.
        controller = Robolectric.buildActivity(EnglishToLibraryActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        dictionary = controller.get();
        // Waits for the lookup of cone that the activity starts on opening.
        settle();
    }

    /** Closes the dictionary and opens it again in what is, for its static state, a new process. */
    private void restart() throws InterruptedException {
        // The closing lifecycle runs while the statics still hold their values; once freshProcess
        // wipes them, whatever the reopened dictionary shows must come from what the activity
        // stored.
        controller.pause().stop().destroy();
        freshProcess();
        open();
    }

    private void search(String word, int button) throws InterruptedException {
        dictionary.searchInput.setText(word);
        // The click starts a lookup on AsyncTask's pool, so settle must follow before the view is
        // read.
        dictionary.findViewById(button).performClick();
        settle();
    }

    private String dictionaryView() {
        // The HTML of the latest loadDataWithBaseURL, style block included, so each search
        // replaces what the assertions see.
        return shadowOf(dictionary.dictWebView).getLastLoadDataWithBaseURL().data;
    }

    private String text(int id) {
        return ((TextView) dictionary.findViewById(id)).getText().toString();
    }

    private String dialogText() {
        // The help, about, license and history dialogs all put their text in the text_about view,
        // so this one helper reads any of them.
        return ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(ViewIds.text_about)).getText().toString();
    }

    @Test
    public void goButtonAndEnterKeyShowTheTranslationWithTheEnglishDefinition() throws Exception {
        open();
        assertTrue(dictionaryView().contains("<b>cone</b> конус"));
        assertTrue(dictionaryView().contains("A solid body with a round base"));
        search("dog", ViewIds.btnGo);
        // A lookup's page starts with the style block and the translation; the definition follows
        // under the headword.
        assertTrue(dictionaryView().startsWith(HtmlStyles.getStyleHeader() + "<b>dog</b> собака"));
        assertTrue(dictionaryView().contains("<br /><b>dog</b><br />A domesticated carnivorous mammal"));
        dictionary.searchInput.setText("water");
        // Only the key-down of Enter is sent, and that alone starts the lookup.
        dictionary.searchInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        settle();
        assertTrue(dictionaryView().contains("<b>water</b> вода"));
    }

    @Test
    public void unknownWordShowsNotFound() throws Exception {
        open();
        search("xyzzy", ViewIds.btnGo);
        assertTrue(dictionaryView().contains("<b>xyzzy</b>" + DictionaryConfig.getNotFoundMessage()));
        // The cone definition from the opening lookup must be gone: each result replaces the view
        // rather than adding to it.
        assertFalse(dictionaryView().contains("A solid body"));
    }

    @Test
    public void emptyFieldSearchesASuggestedWord() throws Exception {
        open();
        // With the field empty, the activity puts one of suggestedWords in and looks that up, so
        // the word is read back from the field.
        search("", ViewIds.btnGo);
        String word = dictionary.searchInput.getText().toString();
        assertTrue(Arrays.asList(EnglishToLibraryActivity.suggestedWords).contains(word));
        assertTrue(dictionaryView().contains("<b>" + word + "</b>"));
    }

    @Test
    public void wiktionaryPageArrivesWithoutItsSearchFormAndUnknownTitleShowsEmptyResult() throws Exception {
        open();
        WebView wiki = dictionary.findViewById(ViewIds.webViewWiki);
        search("dog", ViewIds.btnWiktionaryGo);
        String page = shadowOf(wiki).getLastLoadDataWithBaseURL().data;
        assertEquals("http://en.wiktionary.org/blabol", shadowOf(wiki).getLastLoadDataWithBaseURL().baseUrl);
        assertTrue(page.contains("<h1>dog</h1>"));
        assertTrue(page.contains("<li>czech: pes</li>"));
        // The server's page carries a search form and a searchbox div; the activity strips both
        // before loading it.
        assertFalse(page.contains("<form"));
        assertFalse(page.contains("searchbox"));
        search("xyzzy", ViewIds.btnWiktionaryGo);
        // The server answers 404 for a title matching no row, and the view then holds nothing but
        // the empty_result string.
        assertEquals(dictionary.getString(StringIds.empty_result), shadowOf(wiki).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void favouriteLanguageDialogSetsTheSpinnerAndSavesIt() throws Exception {
        open();
        // Position 13 is Czech, as the restart test shows; choosing it and then position 0 is what
        // leaves the favourites dialog with these two languages.
        EnglishToLibraryActivity.firstLangSpinner.setSelection(13);
        settle();
        EnglishToLibraryActivity.firstLangSpinner.setSelection(0);
        settle();
        dictionary.findViewById(ViewIds.imageButtonFirstLangFavorite).performClick();
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(Arrays.asList("Czech", "English"), Arrays.asList(dialog.getItems()));
        dialog.clickOnItem(0);
        settle();
        assertEquals("Czech", EnglishToLibraryActivity.firstLangSpinner.getSelectedItem());
        // Mode 0 is MODE_PRIVATE, the same preferences file the activity writes.
        assertEquals("Czech", dictionary.getSharedPreferences("MyPrefsFile", 0).getString("_sFirstLang", null));
    }

    @Test
    public void clearWhatEmptiesTheChosenLists() throws Exception {
        open();
        // The opening lookup alone has to fill all four lists, or the clearing below would prove
        // nothing.
        assertFalse(dictionary.usedWords.isEmpty() || EnglishToLibraryActivity.tabHistory.isEmpty()
                || DictionaryConfig.firstLangHistory.isEmpty() || DictionaryConfig.secondLangHistory.isEmpty());
        // Menu item 5 offers three things to clear; the test picks all three and checks only that
        // every list ends empty, not which item clears which.
        shadowOf(dictionary).clickMenuItem(5);
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        for (int i = 0; i < 3; i++) {
            dialog.clickOnItem(i);
        }
        assertTrue(dictionary.usedWords.isEmpty());
        assertTrue(EnglishToLibraryActivity.tabHistory.isEmpty());
        assertTrue(DictionaryConfig.firstLangHistory.isEmpty() && DictionaryConfig.secondLangHistory.isEmpty());
    }

    @Test
    public void withTtsOnAfterARestartTheTtsRowSpeaksTheHeadword() throws Exception {
        open();
        // Menu item 6 with its first choice turns text-to-speech on; the restart shows the setting
        // survives and makes the activity create a helper at startup.
        shadowOf(dictionary).clickMenuItem(6);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        restart();
        // The loop sleeps without idling the main looper, so it waits for a helper set from
        // another thread, for about ten seconds at most.
        for (int i = 0; i < 1000 && EnglishToLibraryActivity.ttsHelper == null; i++) {
            Thread.sleep(10);
        }
        assertNotNull(EnglishToLibraryActivity.ttsHelper);
        // The engine's part: it has an English voice and reports that it is ready.
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        shadowOf(TtsHelper.getTts()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        search("dog", ViewIds.btnGo);
        assertEquals("dog", text(ViewIds.textViewPrvniTTS));
        assertEquals("собака", text(ViewIds.textViewDruhyTTS));
        dictionary.findViewById(ViewIds.textViewPrvniTTS).performClick();
        assertEquals("dog", shadowOf(TtsHelper.getTts()).getLastSpokenText());
    }

    @Test
    public void languagesUsedWordsAndHistoryComeBackAfterARestart() throws Exception {
        open();
        search("big", ViewIds.btnGo);
        EnglishToLibraryActivity.firstLangSpinner.setSelection(13);
        settle();
        search("pes", ViewIds.btnGo);
        assertTrue(dictionaryView().contains("<b>pes</b> собака"));
        restart();
        assertEquals("Czech", EnglishToLibraryActivity.firstLangSpinner.getSelectedItem());
        assertEquals("Russian", EnglishToLibraryActivity.secondLangSpinner.getSelectedItem());
        assertTrue(dictionary.usedWords.contains("pes"));
        // Suggestions are filtered off the main thread, so the loop idles the looper for up to
        // five seconds until pes is the adapter's only match.
        dictionary.searchInput.setText("pe");
        ListAdapter suggestions = dictionary.searchInput.getAdapter();
        for (int i = 0; i < 500 && !(suggestions.getCount() == 1 && "pes".equals(suggestions.getItem(0))); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("pes", suggestions.getItem(0));
        dictionary.findViewById(ViewIds.imageButtonHistory).performClick();
        // Newest first, and a translation with a comma stays one entry.
        assertTrue(dialogText().contains("pes собака\nbig большой, крупный\ncone конус"));
    }

    @Test
    public void clearIconAloneEmptiesTheFieldAndTopButtonsGoBackToIt() throws Exception {
        open();
        dictionary.searchInput.setText("dog");
        // A touch at x = 5 is on the left of the field, away from the clear icon, and leaves the
        // text alone.
        dictionary.searchInput.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals("dog", dictionary.searchInput.getText().toString());
        // The x of the middle of the right-hand compound drawable: with a 480-pixel field, 10
        // pixels of right padding and a 32-pixel icon it is 480 - 10 - 16 = 454.
        int icon = dictionary.searchInput.getWidth() - dictionary.searchInput.getPaddingRight()
                - dictionary.searchInput.getCompoundDrawables()[2].getBounds().width() / 2;
        dictionary.searchInput.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, icon, 5, 0));
        assertEquals("", dictionary.searchInput.getText().toString());
        assertNull(dictionary.searchInput.getCompoundDrawables()[2]);
        // Focus is moved away first, so the top button has to bring it back to the search field.
        dictionary.findViewById(ViewIds.webView1).requestFocus();
        dictionary.findViewById(ViewIds.btnTopScroll).performClick();
        assertTrue(dictionary.searchInput.isFocused());
    }

    @Test
    public void menuShowsHelpAboutLicenseAndUpdatePage() throws Exception {
        open();
        // Menu item 7 shows the help text, 1 the about box, 2 the license, and 3 starts a view
        // intent for the update page.
        shadowOf(dictionary).clickMenuItem(7);
        assertTrue(dialogText().contains("The Go will lookup in the on-line database."));
        shadowOf(dictionary).clickMenuItem(1);
        assertTrue(dialogText().contains("Dějepis 6"));
        shadowOf(dictionary).clickMenuItem(2);
        assertTrue(dialogText().contains("Apache License"));
        shadowOf(dictionary).clickMenuItem(3);
        Intent update = shadowOf(dictionary).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, update.getAction());
        assertEquals("http://apps.example/android-market.html", update.getDataString());
    }
}
