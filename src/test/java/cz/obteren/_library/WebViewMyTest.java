/*
 * Robolectric tests of the WebViewMy browser activity. Each test opens it as the first topic row
 * of MainVzorce does, with Pravek.htm from the assets, then presses its buttons, menu items and
 * dialogs and checks what the WebView was asked to load and the static lists historyUrls and
 * favoriteUrls. Since those lists are static, openFirstTopic replaces them before the activity is
 * built, and the restart test relies on that to show they are stored and read back. SearchDialog
 * results are handed to the browser by hand with receiveResult.
 */
package cz.obteren._library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import cz.obteren.dejepis_6.MainVzorce;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebViewMyTest {
    static final String PRAVEK = "file:///android_asset/Pravek.htm";
    static final String ROME = "http://en.m.wikipedia.org/wiki/Rome";
    static final String EGYPT = "http://en.wiktionary.org/w/index.php?title=Egypt";
    private ActivityController<WebViewMy> controller;
    private WebViewMy browser;

    /** The browser as the first topic row of MainVzorce opens it. */
    @Before
    public void openFirstTopic() {
        // Fresh lists before the activity exists, so history and favourites hold only what
        // onCreate reads back, not the previous test's entries.
        WebViewMy.historyUrls = new ArrayList();
        WebViewMy.favoriteUrls = new ArrayList();
        WebViewMy.currentUrl = "";
        MainVzorce main = Robolectric.buildActivity(MainVzorce.class).setup().get();
        ListView list = main.findViewById(cz.obteren.dejepis_6.R.id.listViewMesta);
        // Position 0 is Pravěk; the click records the intent the activity is then built from.
        list.performItemClick(null, 0, 0);
        controller = Robolectric.buildActivity(WebViewMy.class, shadowOf(main).getNextStartedActivity()).setup();
        browser = controller.get();
        // From here every load reaches the app's WebViewClient; the page that onCreate loaded is
        // loaded again to finish it.
        shadowOf(browser.webView).performSuccessfulPageLoadClientCallbacks();
        visit(shadowOf(browser.webView).getLastLoadedUrl());
    }

    private void visit(String url) {
        browser.webView.loadUrl(url);
        // Idling runs the page-load callbacks, which add the URL to historyUrls, before the test
        // looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        browser.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void backAndForwardWalkTheHistory() {
        visit(ROME);
        visit(EGYPT);
        assertEquals(Arrays.asList(PRAVEK, ROME, EGYPT), WebViewMy.historyUrls);
        click(ViewIds.imgBtnBrowserBack);
        assertEquals(ROME, shadowOf(browser.webView).getLastLoadedUrl());
        click(ViewIds.imgBtnBrowserBack);
        assertEquals(PRAVEK, WebViewMy.currentUrl);
        // Two steps back reached the first entry; a third finds nothing before it and only shows a
        // toast.
        click(ViewIds.imgBtnBrowserBack);
        assertEquals("Is Not History URL Item", ShadowToast.getTextOfLatestToast());
        click(ViewIds.imgBtnBrowserForward);
        click(ViewIds.imgBtnBrowserForward);
        assertEquals(EGYPT, WebViewMy.currentUrl);
        // Cleared so the next assertion sees a toast from the forward end, not the one left by the
        // back end.
        ShadowToast.reset();
        click(ViewIds.imgBtnBrowserForward);
        assertEquals("Is Not History URL Item", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(PRAVEK, ROME, EGYPT), WebViewMy.historyUrls);
        visit(PRAVEK);
        // Revisiting a URL already listed moves it to the end instead of adding a copy: [PRAVEK,
        // ROME, EGYPT] becomes [ROME, EGYPT, PRAVEK], while walking back and forward above left
        // the order alone.
        assertEquals(Arrays.asList(ROME, EGYPT, PRAVEK), WebViewMy.historyUrls);
    }

    @Test
    public void historyDialogShowsShortLabelsLoadsThePickAndClearHistEmptiesIt() {
        visit(ROME);
        visit(EGYPT);
        click(ViewIds.imgBtnBrowserHistory);
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // Labels are shortened forms of each URL, oldest first.
        assertEquals(Arrays.asList("Pravek.htm", "wikipedia...Rome", "en.wiktio...Egypt"),
                Arrays.asList(Arrays.stream(dialog.getItems()).map(CharSequence::toString).toArray()));
        dialog.clickOnItem(1);
        assertEquals(ROME, shadowOf(browser.webView).getLastLoadedUrl());
        // Menu item 3 clears the history.
        shadowOf(browser).clickMenuItem(3);
        assertTrue(WebViewMy.historyUrls.isEmpty());
    }

    /** The add-favourite button's SearchDialog, its result delivered back as the platform does. */
    private void addFavourite(String query, int button) {
        click(ViewIds.imgBtonAddToFavorite);
        // Robolectric only records startActivityForResult, so the test builds the SearchDialog
        // from that intent itself.
        Intent toDialog = shadowOf(browser).getNextStartedActivityForResult().intent;
        SearchDialog dialog = Robolectric.buildActivity(SearchDialog.class, toDialog).setup().get();
        ((EditText) dialog.findViewById(ViewIds.search_query)).setText(query);
        dialog.findViewById(button).performClick();
        assertTrue(dialog.isFinishing());
        // Passing the dialog's result code and intent to receiveResult runs the browser's result
        // handler as if the platform had returned them.
        shadowOf(browser).receiveResult(toDialog, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
    }

    @Test
    public void searchDialogStoresAFavouriteThatOpenFavouriteShows() {
        visit(ROME);
        // Cancel stores nothing; only the search button adds an entry.
        addFavourite("rome", ViewIds.cancel);
        assertTrue(WebViewMy.favoriteUrls.isEmpty());
        addFavourite("rome", ViewIds.search);
        // A favourite is stored as the URL, a semicolon and the typed text.
        assertEquals(Arrays.asList(ROME + ";rome"), WebViewMy.favoriteUrls);
        click(ViewIds.imgBtnBrowserOpenFavorite);
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("rome...Rome", dialog.getItems()[0].toString());
        // Going to another page while the dialog is open shows that the pick loads the stored URL,
        // not the current one.
        visit(EGYPT);
        dialog.clickOnItem(0);
        assertEquals(ROME, shadowOf(browser.webView).getLastLoadedUrl());
    }

    @Test
    public void clearFavorDeletesTheCheckedFavourites() {
        WebViewMy.favoriteUrls.addAll(Arrays.asList(ROME + ";rome", EGYPT + ";egypt", PRAVEK + ";pravek"));
        // Menu item 4 opens a checklist of favourites; ticking items 0 and 2 and confirming
        // deletes those two and keeps the middle one.
        shadowOf(browser).clickMenuItem(4);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView items = dialog.getListView();
        items.performItemClick(items.getChildAt(0), 0, 0);
        items.performItemClick(items.getChildAt(2), 2, 2);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(EGYPT + ";egypt"), WebViewMy.favoriteUrls);
    }

    @Test
    public void pageButtonsScrollThePage() {
        click(ViewIds.imgBtnBrowserPageDown);
        // One page-down scrolls by a fixed amount, so two give twice that, page-up takes one back,
        // and the top button returns to 0.
        int onePage = browser.webView.getScrollY();
        assertTrue(onePage > 0);
        click(ViewIds.imgBtnBrowserPageDown);
        assertEquals(2 * onePage, browser.webView.getScrollY());
        click(ViewIds.imgBtnBrowserPageUp);
        assertEquals(onePage, browser.webView.getScrollY());
        click(ViewIds.imgBtnBrowserPageScrollOnTop);
        assertEquals(0, browser.webView.getScrollY());
    }

    /** Records what the app asks of the renderer. */
    static class RecordingWebView extends WebView {
        /**
         * Calls are recorded in order; zoomIn and zoomOut return the result of add, which is true.
         */
        final List<String> calls = new ArrayList<String>();
        RecordingWebView(Context context) { super(context); }
        @Override public int findAll(String find) { calls.add("findAll " + find); return 0; }
        @Override public void findNext(boolean forward) { calls.add("findNext " + forward); }
        @Override public boolean zoomIn() { return calls.add("zoomIn"); }
        @Override public boolean zoomOut() { return calls.add("zoomOut"); }
    }

    @Test
    public void findSearchesThePageAndMenuZooms() {
        RecordingWebView renderer = new RecordingWebView(browser);
        // Swapping the field works only because the activity reaches the renderer through webView
        // when a button is pressed.
        browser.webView = renderer;
        ((EditText) browser.findViewById(ViewIds.editTextFindTextBrowserLibrary)).setText("Pravěk");
        click(ViewIds.imgBtnFindBrowserLibrary);
        click(ViewIds.imgBtnFindNextBrowserLibrary);
        // Menu items 5 and 6 zoom in and out.
        shadowOf(browser).clickMenuItem(5);
        shadowOf(browser).clickMenuItem(6);
        assertEquals(Arrays.asList("findAll Pravěk", "findNext true", "zoomIn", "zoomOut"), renderer.calls);
    }

    @Test
    public void menuDictionaryOpensTheDictionary() {
        // Menu item 1 starts the dictionary activity.
        shadowOf(browser).clickMenuItem(1);
        assertEquals(EnglishToLibraryActivity.class.getName(),
                shadowOf(browser).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void historyAndFavouritesComeBackAfterARestart() {
        visit(ROME);
        addFavourite("Rome, Italy", ViewIds.search);
        // After the activity is destroyed, the lists are emptied here and again in openFirstTopic,
        // so what comes back must come from what the activity stored.
        controller.pause().stop().destroy();
        WebViewMy.historyUrls = new ArrayList();
        WebViewMy.favoriteUrls = new ArrayList();
        openFirstTopic();
        // History was [PRAVEK, ROME] when the activity closed; reading it back and loading Pravek
        // again, which moves it to the end, gives [ROME, PRAVEK].
        assertEquals(Arrays.asList(ROME, PRAVEK), WebViewMy.historyUrls);
        assertEquals(Arrays.asList(ROME + ";Rome, Italy"), WebViewMy.favoriteUrls);
    }
}
