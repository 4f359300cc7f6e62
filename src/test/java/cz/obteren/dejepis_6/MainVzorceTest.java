/*
 * Robolectric tests of the start screen MainVzorce, built with a launcher intent for each test.
 * They check the eleven list rows with their labels and icons, that each of the nine topic rows
 * shows a toast and starts WebViewMy with its asset page's URL under the key extra, that row 10
 * opens a donation page, and that the options menu shows the about and license dialogs and opens
 * the update page.
 */
package cz.obteren.dejepis_6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cz.obteren._library.ViewIds;
import cz.obteren._library.WebViewMy;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainVzorceTest {
    /**
     * Field initializers run for every test, as JUnit makes a new instance per test method, so
     * each test gets its own activity.
     */
    private final MainVzorce activity = Robolectric.buildActivity(MainVzorce.class,
            new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
    private final ListView list = activity.findViewById(R.id.listViewMesta);

    private View row(int position) {
        // The row is built by the adapter with no view to reuse, so rows below the visible part of
        // the list can be checked too.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void listShowsElevenTopicsWithIconsAndDescriptions() {
        assertEquals(11, list.getAdapter().getCount());
        View pravek = row(0);
        assertEquals("Pravěk", ((TextView) pravek.findViewById(R.id.labelRowLayoutMainStartMenu)).getText().toString());
        assertEquals("Česká Wikipedie", ((TextView) pravek.findViewById(R.id.labelMalePismo)).getText().toString());
        // getCreatedFromResId tells which drawable resource the icon was made from.
        assertEquals(R.drawable.czech, shadowOf(((ImageView) pravek.findViewById(R.id.iconRowMainStartMenu)).getDrawable()).getCreatedFromResId());
        View slovnik = row(9);
        assertEquals("Online Slovník", ((TextView) slovnik.findViewById(R.id.labelMalePismo)).getText().toString());
        assertEquals(R.drawable.book_red_32x32, shadowOf(((ImageView) slovnik.findViewById(R.id.iconRowMainStartMenu)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void topicRowsOpenTheirAssetPagesInTheBrowser() throws Exception {
        String[] pages = {"Pravek", "Starovek", "Doba_bronzova", "Doba_zelezna", "Perska_rise",
                "Staroveky_Egypt", "Dejiny_Recka", "Alexandr_Veliky", "Staroveky_Rim"};
        Intent intent = null;
        for (int i = 0; i < pages.length; i++) {
            list.performItemClick(row(i), i, i);
            // Each click shows the row's topic name as a toast.
            assertEquals(activity.topics[i], ShadowToast.getTextOfLatestToast());
            intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebViewMy.class.getName(), intent.getComponent().getClassName());
            String url = "file:///android_asset/" + pages[i] + ".htm";
            assertEquals(url, intent.getStringExtra("key"));
            // Opening the asset throws if no page of that name is bundled, so each URL is checked
            // to point at a real file.
            activity.getAssets().open(pages[i] + ".htm").close();
        }
        // The last intent, for Staroveky_Rim, starts the browser, which loads the URL from its key
        // extra.
        WebViewMy browser = Robolectric.buildActivity(WebViewMy.class, intent).setup().get();
        WebView page = browser.findViewById(ViewIds.webViewMyBrowserLibrary);
        assertEquals("file:///android_asset/Staroveky_Rim.htm", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void donationRowOpensTheDonationPage() {
        list.performItemClick(row(10), 10, 10);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.getDataString().startsWith("http://wikimediafoundation.org/"));
    }

    private String dialogText() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return ((TextView) dialog.findViewById(ViewIds.text_about)).getText().toString();
    }

    @Test
    public void menuShowsAboutLicenseAndSoftware() {
        // Menu item IDs go straight to onOptionsItemSelected: 1 is about, 2 the license, 3 the
        // update page.
        activity.onOptionsItemSelected(new RoboMenuItem(1));
        assertTrue(dialogText().contains("Dějepis 6"));
        assertTrue(dialogText().contains("Version: 1.6"));
        activity.onOptionsItemSelected(new RoboMenuItem(2));
        assertTrue(dialogText().contains("Apache License, Version 2.0"));
        activity.onOptionsItemSelected(new RoboMenuItem(3));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://apps.example/android-market.html", intent.getDataString());
    }
}
