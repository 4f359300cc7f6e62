/*
 * Hosts a word-lookup screen that translates between two chosen languages through an online
 * dictionary, can also load a wiki page for the term, offers tap-to-speak buttons for the found
 * headword and translation, and remembers searched words, result history and favourite languages.
 * Button clicks arrive in myClickHandler, which calls search(source); search builds a URL and
 * starts a background task. Result HTML comes back through showDefinitionPage or showPage, and
 * showDefinitionPage hands the first result to showDictionaryResult, which fills the speech
 * buttons and the history. onCreate reads the language settings, binds the views and calls
 * loadPreferences before any launch-time search. onPause and onDestroy write the state back with
 * savePreferences, and onResume starts speech setup on a new thread.
 */
package cz.obteren._library;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Hlavní aktivita: vyhledání slova v on-line slovníku a na Wiki, výslovnost přes TTS,
 * historie hledání a oblíbené jazyky.
 */
public class EnglishToLibraryActivity extends Activity implements
        AdapterView.OnItemSelectedListener, Animation.AnimationListener
{

    /**
     * Static, so it keeps its value while the process lives. onCreate sets it from the class name,
     * then loadPreferences overrides it with "_TTSpovoleno", and onResume reads it to decide
     * whether to start speech setup.
     */
    static boolean ttsEnabled = true;
    /**
     * onDestroy closes speech through TtsHelper only when this reference is non-null.
     */
    static TtsHelper ttsHelper = null;
    /**
     * Entries are "headword translation" strings appended by showDictionaryResult. The list is
     * capped at 350 by dropping the oldest entry, shown newest first in the history dialog, and
     * stored as a JSON array under "_listHistorie".
     */
    static List tabHistory = new ArrayList();
    /**
     * URL of the current dictionary lookup. search clears it to "" and then sets it to the request
     * URL. showDictionaryResult checks it for "=english" to decide whether to fetch an English
     * definition.
     */
    private static String savedDictUrl = null;
    private static String requester = "dictsInfo";
    /**
     * Spinner positions restored from preferences. onCreate falls back to 0 and 10 when a stored
     * position is past the end of the language array.
     */
    static int firstLangPos = 0;
    static int secondLangPos = 45;
    /**
     * An empty search picks one of these words at random while the intro is enabled. Searches for
     * these words are never added to the autocomplete list.
     */
    static String[] suggestedWords = {"love", "honey", "milk", "job", "house", "head", "girl", "world", "water"};
    static Context appContext;
    static Spinner firstLangSpinner;
    static Spinner secondLangSpinner;
    ProgressBar progressBar;         // KOLEČKO v titulním záhlaví
    ProgressBar progressBarSecondary;
    /**
     * Source tags set in the constructor. search and showPage compare the source argument with
     * them to choose the wiki or the dictionary path.
     */
    private final String dictsInfoSource;
    private final String wikiSource;
    private static int wikiLoadCount = 0; // počet načtení stránky definice od posledního hledání
    /**
     * Words offered by the autocomplete field. search appends new terms, loadPreferences merges
     * the stored list, and refreshSuggestions rebuilds the adapter from it.
     */
    List usedWords = new ArrayList();
    AutoCompleteTextView searchInput;
    View titleBar1;        // TITULNÍ ZÁHLAVÍ
    TextView titleView1;
    View titleBar;         // TITULNÍ ZÁHLAVÍ
    private TextView titleView;
    ScrollView scrollView;
    private WebView wikiWebView;
    WebView dictWebView;
    /**
     * Set once the speech buttons have been handled for the current search, so later page loads
     * don't rebuild them. search resets it to false, and a parse failure also resets it.
     */
    private Boolean buttonsCreated = false;
    private Boolean isEmulator = false;
    /**
     * While false, an empty search is replaced by a random suggested word.
     */
    private Boolean introDisabled = false;
    /**
     * Dictionary page fragments. showDefinitionPage includes the first two only when they contain
     * "<b>", and the third only when it is longer than 20 characters. search clears the second and
     * third but not the first.
     */
    String firstText = "";
    private String secondText = "";
    String thirdText = "";
    /**
     * Set by search to the dictsInfo base URL plus the encoded term, and persisted as
     * "_sUrl3definice".
     */
    private String definitionUrl = "";
    private String entryTitle;
    Animation slideInFirst;
    Animation slideInSecond;
    Animation slideOutFirst;
    Animation slideOutSecond;
    private TextView definitionView;
    private TextView mainTextView;
    private TextView textView2, textView3;
    private TextView firstTtsText;
    private TextView secondTtsText;
    private CheckBox dictsCheckBox;
    private CheckBox wikiHtmlCheckBox;
    private CheckBox wikiTextCheckBox;
    private LinearLayout ttsLayout;
    private EditText wikiHtmlEdit;
    SharedPreferences prefs;
    boolean initialFlag = true;
    private InputMethodManager inputMethodManager;
    private String helpText = "";
    /**
     * Value of the intent extra "key". When it is present, onCreate puts it into the input and
     * runs a dictionary search at once.
     */
    private String launchQuery = null;
    private String firstLang = "English";
    private String secondLang = "Russian";
    /**
     * onCreate shows the clear icon in the input only when this is non-empty.
     */
    private String lastQuery = "";

    public EnglishToLibraryActivity()
    {
        super();
        // Final fields, so they can only be assigned here. Their values are compared by equals in
        // search and showPage.
        wikiSource = "wiki";
        dictsInfoSource = "dictsInfo";
    }

    /**
     * Převede text na malá písmena, mezery nahradí podtržítky a výsledek zakóduje pro URL.
     *
     * @param toTerm vstupní text
     * @return zakódovaný řetězec, při chybě jen převedený text
     */
    private String toUrlTerm(String toTerm)
    {
        String terms;
        try
        {
            // Example: "New York" becomes "new_york", and the encoder then leaves it unchanged.
            // Non-ASCII letters become percent-encoded UTF-8 bytes.
            toTerm = toTerm.toLowerCase(Locale.getDefault()).replace(" ", "_");
            terms = URLEncoder.encode(toTerm, "utf-8");
        } catch (Exception e)
        {
            // If encoding throws, the lowercased and underscored text is returned unencoded.
            terms = toTerm;
            Log.e("upravStrNaUrl", e.toString(), e);
        }
        return terms;
    }

    boolean ttsReady = false;
    /**
     * Created with this activity as its argument, and run on a fresh thread named "_ttsHelper"
     * from onResume whenever ttsEnabled is true.
     */
    Runnable ttsInitRunnable = new TtsInitRunnable(this);

    // TTS
    private void showDictionaryResult(String html)
    {
        try
        {
            // Splits the first line of the dictionary result into the headword and its
            // translation. Example: "<style>..</style><b>house</b> dům<br>..." gives firstLine up
            // to the first "<br", sPrvni "<b>house</b>" and sDruhy "dům". If there is no "<br",
            // substring receives -1 and throws, and the catch sets buttonsCreated back to false.
            if (html.indexOf(DictionaryConfig.getNotFoundMessage()) == -1) // jen pokud nejde o hlášku "nenalezeno"
            {
                String firstLine = html.substring(0, html.indexOf("<br"));
                int lastBold = firstLine.lastIndexOf("</b>");
                // Without a closing bold tag the parsing is skipped, but the layout is still sized
                // and buttonsCreated is set below.
                if (lastBold != -1)
                {
                    String headwordPart = firstLine.substring(0, lastBold + "</b>".length());
                    int styleEnd = headwordPart.indexOf("</style>");
                    String sPrvni = (styleEnd != -1 ? headwordPart.substring(styleEnd + "</style>".length()) : headwordPart)
                            .replace("Android dictionary", "").trim();
                    String sDruhy = firstLine.substring(lastBold + "</b>".length()).trim();

                    // The first button shows the headword rendered from HTML, so the bold tags
                    // disappear. The second shows the translation as plain text.
                    firstTtsText.setText(Html.fromHtml(sPrvni));
                    secondTtsText.setText(sDruhy);
                    // The stored entry keeps the headword's tags, so the HTML history dialog shows
                    // it in bold.
                    tabHistory.add(sPrvni + " " + sDruhy);
                    // Removing index 0 drops the oldest entry, which keeps at most 350 items.
                    if (tabHistory.size() > 350)
                    {
                        tabHistory.remove(0);
                    }
                    // pro anglické slovo stáhni jeho definici
                    if (savedDictUrl.toLowerCase(Locale.getDefault()).indexOf("=english") != -1 && !TextUtils.isEmpty(sPrvni) && !TextUtils.isEmpty(sDruhy))
                    {
                        String englishWord = savedDictUrl.toLowerCase().contains("l1=english") ? firstTtsText.getText().toString() : secondTtsText.getText().toString();

                        // Example: "house; home" is cut to "house" before encoding.
                        int i = englishWord.indexOf(";"); // jen text před prvním středníkem
                        if (i != -1)
                        {
                            englishWord = englishWord.substring(0, i);
                        }
                        String urlTerm = toUrlTerm(englishWord.trim());
                        String booksUrl = DictionaryConfig.getWoordenboekEnglishUrl() + urlTerm;
                        // Single-character words are not looked up. Fetching is skipped when the
                        // trimmed word has length 0 or 1.
                        if (englishWord.trim().length() > 1)
                        {
                            // The task receives the word, the dictsInfo source tag, the definition
                            // URL and the label "Definice", in that order.
                            new PlainDictInfoTask(this).execute(new String[]{englishWord, "dictsInfo", booksUrl, "Definice"});
                        }
                    }

                    // TTS
                    if (TtsHelper.getState() == TextToSpeech.SUCCESS && TtsHelper.getTts() != null)
                    {
                        Drawable speakerIcon = getApplicationContext().getResources().getDrawable(DrawableIds.say16x16);

                        // Clearing the icons first keeps an icon from a previous result off a
                        // language that has no locale now.
                        firstTtsText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        secondTtsText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        try
                        {
                            Set<Map.Entry<String, Locale>> localeEntries = TtsHelper.getLocalesByName().entrySet();
                            // A button gets the speaker icon when the locale map has a key equal
                            // to its language name, for example "English".
                            for (Map.Entry<String, Locale> localeEntry : localeEntries)
                            {
                                if (localeEntry.getKey().equals(firstLang))
                                {
                                    firstTtsText.setCompoundDrawablesWithIntrinsicBounds(null, null, speakerIcon, null);
                                }
                                if (localeEntry.getKey().equals(secondLang))
                                {
                                    secondTtsText.setCompoundDrawablesWithIntrinsicBounds(null, null, speakerIcon, null);
                                }
                            }
                        }
                        catch (Exception e)
                        {
                            logError(e, "vytvorButtonyFindLocale");
                        }
                        // Full-size parameters undo the zero height that hideTtsButtons sets.
                        LinearLayout.LayoutParams btnLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
                        btnLayoutParams.setMargins(10, 2, 10, 2);
                        firstTtsText.setLayoutParams(btnLayoutParams);
                        secondTtsText.setLayoutParams(btnLayoutParams);

                    }
                    else
                    {
                        buttonsCreated = true;
                        hideTtsButtons();
                        return;
                    }
                }
                // Wrap-content height makes the speech row visible again after it was collapsed.
                ttsLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                buttonsCreated = true;
            }
            else
            {
                // The result is the "not found" message, so there is nothing to speak.
                hideTtsButtons();
            }
        }
        catch (Exception e)
        {
            buttonsCreated = false;
            logError(e, "vytvorButtony");
        }
    }

    // Aplikuj nová slova do AutoComplete adaptéru
    public void refreshSuggestions()
    {
        // The adapter is rebuilt from the whole usedWords list on every call, so new words appear
        // only after this runs.
        String[] arrayWords = (String[]) usedWords.toArray(new String[usedWords.size()]);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, arrayWords);
        searchInput.setAdapter(adapter);
        // With fewer than 100 words the popup opens after one typed character. From 100 words on
        // it needs two, which keeps the popup smaller.
        if (usedWords.size() < 100)
        {
            searchInput.setThreshold(1);
        }
        else
        {
            searchInput.setThreshold(2);
        }
    }

    public void showLanguageDialog(Context context, String title, String firstLang, String optionText, CharSequence[] listOfCS)
    {
        // najdi index předvybrané položky, jinak první
        int checked = 0;
        boolean found = false;
        for (CharSequence seq : listOfCS)
        {
            if (seq.equals(firstLang))
            {
                found = true;
                break;
            }
            else
            {
                checked++;
            }
        }
        if (!found)
        {
            checked = 0;
        }
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setTitle(title);
        // single-choice
        dialogBuilder.setSingleChoiceItems(listOfCS, checked, new FavoriteLangListener(this, listOfCS, optionText, context));
        AlertDialog alert = dialogBuilder.create();
        alert.show();
    }

    // TTS si řekni co je zapsáno
    public void speakWord(View buttonView, String sLangCountry)
    {
        // Speaks only when the language name is a key of getCountryLocales and a Locale is found
        // under the same name in getLocalesByName. The spoken text is the tapped TextView's text.
        if (TtsHelper.getTts() != null)
        {
            Boolean canSpeak = false;
            Set<Map.Entry<String, Locale>> countryEntries = TtsHelper.getCountryLocales().entrySet();
            for (Map.Entry<String, Locale> countryEntry : countryEntries)
            {
                if (countryEntry.getKey().equals(sLangCountry))
                {
                    Locale locale = null;
                    Set<Map.Entry<String, Locale>> localeEntries = TtsHelper.getLocalesByName().entrySet();
                    for (Map.Entry<String, Locale> localeEntry : localeEntries)
                    {
                        if (localeEntry.getKey().equals(sLangCountry))
                        {
                            locale = localeEntry.getValue();
                        }
                    }
                    try
                    {
                        if (locale != null && TtsHelper.setLocaleAndSayWord(locale, ((TextView) buttonView).getText().toString()))
                        {
                            canSpeak = true;
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        canSpeak = false;
                    }
                }
            }

            String msg = "TTS: " + sLangCountry;
            // A toast is shown in both cases, naming the language and adding "not available" when
            // speaking failed.
            if (!canSpeak)
            {
                msg = "TTS: " + sLangCountry + " not available";
            }
            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
        }
        else
        {
            Log.e("doSayWord", "_ttsHelper is null");
            Toast.makeText(getApplicationContext(), "Problem with TTS may be still not loaded.", Toast.LENGTH_LONG).show();
        }
    }

    public void logError(Exception e, String source)
    {
        String sChyba = "";
        // The message is the exception text, or the source tag when that text is null. The stack
        // trace and the tagged message go to the log.
        sChyba = e.toString() != null ? e.toString() : source;
        if (e != null)
        {
            e.printStackTrace();
            Log.e("EnglishToLibraryActivity", source + " " + sChyba);
        }
    }

    public void search(String sSource)
    {
        try
        {
            String searchRequest = searchInput.getText().toString();
            // The random index is chosen on every call, even when the input is not empty.
            int randomWord = new Random().nextInt(suggestedWords.length);
            if (sSource.equals(wikiSource))
            {
                // The wiki view is cleared to grey before a new wiki load, so the previous page is
                // not shown during the fetch.
                wikiWebView.clearView();
                wikiWebView.setBackgroundColor(Color.GRAY);
            }
            // Example: an empty input picks a word such as "milk", puts it into the input and uses
            // it as the title. With the intro disabled, an empty string is searched instead.
            if (searchRequest.length() == 0 && !introDisabled)
            {
                String sDefinition = suggestedWords[randomWord];
                searchRequest = sDefinition;
                searchInput.setText(sDefinition);
                entryTitle = sDefinition; // aby něco bylo titlovaný když není co hledati
            }
            // přidej hledané slovo do nabídky AutoCompleteTextView
            if (!usedWords.contains(searchRequest))
            {
                Boolean isContainInSuggList = false;
                for (String suggestedWord : suggestedWords)
                {
                    if (suggestedWord.trim().equals(searchRequest.trim()))
                    {
                        isContainInSuggList = true;
                    }
                }
                if (!isContainInSuggList)
                {
                    usedWords.add(searchRequest);
                }
                // Reparsing the list's own JSON adds only trimmed copies of untrimmed entries and
                // applies the size cap in parseHistoryList. refreshSuggestions then publishes the
                // list.
                parseHistoryList(new JSONArray(usedWords).toString(), usedWords);
                refreshSuggestions();
            }
            if (sSource.equals(wikiSource))
            {
                showEntryTitle(searchRequest);
                // For the wiki source, spaces become underscores and the term is URL-encoded.
                new WikiSearchTask(this).execute(new String[]{URLEncoder.encode(searchRequest.replace(" ", "_"), "utf-8"), wikiSource, null});
            }
            else if (sSource.equals(dictsInfoSource))
            {
                // Per-search reset: a zero load count lets showDefinitionPage parse the first
                // result again, the speech buttons are marked as not built, and they are hidden.
                wikiLoadCount = 0;
                secondText = "";
                buttonsCreated = false;
                definitionUrl = "";
                savedDictUrl = "";
                hideTtsButtons();
                thirdText = "";
                String booksUrl = "";
                String encodedTerm = URLEncoder.encode(searchRequest, "utf-8");

                // The language names go through toUrlTerm, so they are lowercased, underscored and
                // encoded. The term is only URL-encoded. Example: "English", "Russian" and "ice
                // cream" give "english", "russian" and "ice+cream", because URLEncoder turns a
                // space into "+".
                booksUrl = String.format(DictionaryConfig.getWoordenboekUrl(), toUrlTerm(firstLang), toUrlTerm(secondLang), encodedTerm);
                new DictInfoTask(this).execute(new String[]{searchRequest, "dictsInfo", booksUrl, "BrozWiki"});
                // savedDictUrl is set after the task starts. showDictionaryResult later reads it
                // to choose the English definition lookup.
                savedDictUrl = booksUrl;
                definitionUrl = DictionaryConfig.getDictsInfoUrl() + encodedTerm;

            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
        }
    }

    protected void showPage(String fromWiki, String sSource)
    {
        try
        {
            // Only wiki content is loaded here. The base URL from DictionaryConfig plus "blabol"
            // is used to resolve relative links in the page. The scroll goes to the bottom of the
            // dictionary view, where the wiki view begins.
            if (sSource.equals(wikiSource))
            {
                wikiWebView.loadDataWithBaseURL(DictionaryConfig.getBaseUrl() + "blabol", fromWiki, null, "utf-8", null);
                wikiWebView.requestFocus();
                int wikiHeight = dictWebView.getBottom();
                scrollView.smoothScrollTo(0, wikiHeight);
            }
            // The soft keyboard is hidden for every source.
            inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        }
        catch (Exception e)
        {
            String sChyba = "";
            sChyba = e.toString() != null ? e.toString() : "Error load Wiki page content";
            if (e != null)
            {
                e.printStackTrace();
                Log.e("EnglishToLibraryActivity", sChyba);
                Toast.makeText(getApplicationContext(), sChyba, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Parses a JSON array such as ["a","b"] and adds its entries to listSlov. A list saved in
     * List.toString form such as "[a, b]" is split on its commas.
     * Entries of two characters or less, and duplicates, are skipped.
     */
    public void parseHistoryList(String hlas, List listSlov) throws JSONException
    {
        // Example: "[love, milk]" loses its brackets, is split on commas into "love" and " milk",
        // and is rebuilt as a JSON array. The entries are trimmed below. An empty "[]" becomes a
        // single empty string, which the length check skips. A word containing a comma would be
        // split in two.
        if (!hlas.startsWith("[\""))
        {
            hlas = new JSONArray(Arrays.asList(hlas.replace("[", "").replace("]", "").split(","))).toString();
        }
        JSONArray remember = new JSONArray(hlas);
        for (int i = 0; i < remember.length(); i++)
        {
            String s = remember.getString(i).trim();
            if (s.length() > 2)
            {
                if (!listSlov.contains(s))
                {
                    listSlov.add(s);
                }
            }
        }
        // Each call removes at most one element, the one at index 900, once the list is over 1000
        // entries.
        if (listSlov.size() > 1000)
        {
            listSlov.remove(900);
        }
    }

    public void loadPreferences()
    {
        try
        {
            // Every read falls back to the current field value, so missing keys keep the in-memory
            // defaults.
            introDisabled = prefs.getBoolean("_bZakazatUvod", introDisabled);

            savedDictUrl = prefs.getString("_sUrlProUlozeniHistorieDoWebViewDictsInfo", savedDictUrl);
            introDisabled = prefs.getBoolean("_bZakazatUvod", introDisabled);
            // Optional views are filled only when they are non-null.
            if (definitionView != null)
            {
                definitionView.setText(prefs.getString("_definition", ""));
            }
            if (wikiHtmlEdit != null)
            {
                wikiHtmlEdit.setText(prefs.getString("_editWikiAsHtml", ""));
            }
            if (dictsCheckBox != null)
            {
                dictsCheckBox.setChecked(prefs.getBoolean("_checkDicts", true));
            }
            if (wikiHtmlCheckBox != null)
            {
                wikiHtmlCheckBox.setChecked(prefs.getBoolean("_checkWikiHtml", true));
            }
            if (wikiTextCheckBox != null)
            {
                wikiTextCheckBox.setChecked(prefs.getBoolean("_checkWikiText", true));
            }

            firstLangPos = prefs.getInt("_nPosFirstLang", firstLangPos);
            secondLangPos = prefs.getInt("_nPosSecondLang", secondLangPos);
            secondText = prefs.getString("_sDruhyText", secondText);
            entryTitle = prefs.getString("_sEntryTitle", entryTitle);
            firstLang = prefs.getString("_sFirstLang", firstLang);
            firstText = prefs.getString("_sPrvniText", firstText);
            secondLang = prefs.getString("_sSecondLang", secondLang);
            thirdText = prefs.getString("_sTretiText", thirdText);
            ttsEnabled = prefs.getBoolean("_TTSpovoleno", ttsEnabled);
            definitionUrl = prefs.getString("_sUrl3definice", definitionUrl);

            if (mainTextView != null)
            {
                mainTextView.setText(prefs.getString("_textViewMain", ""));
            }
            if (textView2 != null)
            {
                textView2.setText(prefs.getString("_word_title", ""));
            }
            if (textView3 != null)
            {
                textView3.setText(prefs.getString("_word_type", ""));
            }

            // historie
            parseHistoryList(prefs.getString("_listPouzitychSlov", new JSONArray(usedWords).toString()), usedWords);
            refreshSuggestions();
            parseHistoryList(prefs.getString("_listHistorie", new JSONArray(tabHistory).toString()), tabHistory);
            parseHistoryList(prefs.getString("_listFirstLangHistory", new JSONArray(DictionaryConfig.firstLangHistory).toString()), DictionaryConfig.firstLangHistory);
            parseHistoryList(prefs.getString("_listSecondLangHistory", new JSONArray(DictionaryConfig.secondLangHistory).toString()), DictionaryConfig.secondLangHistory);
        }
        catch (Exception e)
        {
            logError(e, "loadPreferences");
        }
    }

    protected void showEntryTitle(String title)
    {
        entryTitle = title;
        titleView.setText(entryTitle);
    }

    protected void showDefinitionPage(String fromWiki, String source)
    {
        try
        {
            String html = "";
            // Resets the style state before getStyleHeader is prepended to the new page.
            HtmlStyles.reset();

            if (firstText.contains("<b>"))
            {
                html += firstText;
            }

            if (secondText.contains("<b>"))
            {
                html += secondText;
            }

            // When neither fragment has a bold headword, the page becomes the "not found" message.
            // A long third fragment is still appended after it.
            if (!firstText.contains("<b>") && !secondText.contains("<b>"))
            {
                html = DictionaryConfig.getNotFoundMessage();
            }

            if (thirdText.length() > 20)
            {
                html += thirdText;
            }
            html = HtmlStyles.getStyleHeader() + html;
            // The page is built from the stored fragments, not from the fromWiki argument.
            // Clearing history, form data and cache afterwards keeps back navigation and cached
            // content from older lookups out of this view.
            dictWebView.loadDataWithBaseURL("wiktionary", html, "text/html", "utf-8", null);
            dictWebView.clearHistory();
            dictWebView.clearFormData();
            dictWebView.clearCache(true);
            wikiLoadCount += 1;
            // The argument is parsed for the speech buttons only on the first load after a search
            // (the count is 1 then), only when it contains bold text, and only if the buttons have
            // not been built yet.
            if (fromWiki.contains("<b>") && !buttonsCreated && wikiLoadCount < 2)
            {
                showDictionaryResult(fromWiki);
            }
            inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        }
        catch (Resources.NotFoundException e)
        {
            String sChyba = "";
            sChyba = e.toString() != null ? e.toString() : "Error load  page content";
            if (e != null)
            {
                e.printStackTrace();
                Log.e("EnglishToLibraryActivity", sChyba);
                Toast.makeText(getApplicationContext(), "Error load page", Toast.LENGTH_LONG).show();
            }
        }
    }

    public void savePreferences()
    {
        try
        {
            // Within one editor a later put for the same key replaces an earlier one, so
            // "_bZakazatUvod" ends up holding introDisabled rather than true.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("_nPosFirstLang", firstLangPos);
            editor.putInt("_nPosSecondLang", secondLangPos);
            editor.putString("_sFirstLang", firstLang);
            editor.putString("_sSecondLang", secondLang);
            editor.putBoolean("_TTSpovoleno", ttsEnabled);
            // Intro flag and lists are stored as JSON arrays, and loadPreferences merges them back
            // through parseHistoryList.
            editor.putBoolean("_bZakazatUvod", true);
            editor.putString("_listPouzitychSlov", new JSONArray(usedWords).toString());
            editor.putString("_listHistorie", new JSONArray(tabHistory).toString());
            editor.putString("_listFirstLangHistory", new JSONArray(DictionaryConfig.firstLangHistory).toString());
            editor.putString("_listSecondLangHistory", new JSONArray(DictionaryConfig.secondLangHistory).toString());

            if (requester != null)
            {
                editor.putString("_sKdoZada", requester);
            }
            if (savedDictUrl != null)
            {
                editor.putString("_sUrlProUlozeniHistorieDoWebViewDictsInfo", savedDictUrl);
            }
            if (buttonsCreated != null)
            {
                editor.putBoolean("_bButtonyTTSvytvoreny", buttonsCreated);
            }
            if (isEmulator != null)
            {
                editor.putBoolean("_bEmulator", isEmulator);
            }
            if (introDisabled != null)
            {
                editor.putBoolean("_bZakazatUvod", introDisabled);
            }

            if (definitionView != null)
            {
                editor.putString("_definition", definitionView.getText().toString());
            }
            if (wikiHtmlEdit != null)
            {
                editor.putString("_editWikiAsHtml", wikiHtmlEdit.getText().toString());
            }
            if (dictsCheckBox != null)
            {
                editor.putBoolean("_checkDicts", dictsCheckBox.isChecked());
            }
            if (wikiHtmlCheckBox != null)
            {
                editor.putBoolean("_checkWikiHtml", wikiHtmlCheckBox.isChecked());
            }
            if (wikiTextCheckBox != null)
            {
                editor.putBoolean("_checkWikiText", wikiTextCheckBox.isChecked());
            }

            editor.putInt("_nPosFirstLang", firstLangPos);
            editor.putInt("_nPosSecondLang", secondLangPos);
            if (secondText != null)
            {
                editor.putString("_sDruhyText", secondText);
            }
            if (entryTitle != null)
            {
                editor.putString("_sEntryTitle", entryTitle);
            }
            if (firstLang != null)
            {
                editor.putString("_sFirstLang", firstLang);
            }
            if (firstText != null)
            {
                editor.putString("_sPrvniText", firstText);
            }
            if (secondLang != null)
            {
                editor.putString("_sSecondLang", secondLang);
            }
            if (thirdText != null)
            {
                editor.putString("_sTretiText", thirdText);
            }
            if (definitionUrl != null)
            {
                editor.putString("_sUrl3definice", definitionUrl);
            }

            if (firstTtsText != null)
            {
                editor.putString("_textFirstTTS", firstTtsText.getText().toString());
            }
            if (secondTtsText != null)
            {
                editor.putString("_textSecondTTS", secondTtsText.getText().toString());
            }
            if (mainTextView != null)
            {
                editor.putString("_textViewMain", mainTextView.getText().toString());
            }
            if (textView2 != null)
            {
                editor.putString("_word_title", textView2.getText().toString());
            }
            if (textView3 != null)
            {
                editor.putString("_word_type", textView3.getText().toString());
            }
            if (titleView != null)
            {
                editor.putString("mTitle", titleView.getText().toString());
            }
            if (titleView1 != null)
            {
                editor.putString("mTitle1", titleView1.getText().toString());
            }
            // commit writes synchronously, so the values are on disk before onPause or onDestroy
            // continues.
            editor.commit();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public void hideTtsButtons()
    {
        try
        {
            // Empty text and zero height collapse both buttons. showDictionaryResult restores
            // their size when a result arrives.
            firstTtsText.setText("");
            secondTtsText.setText("");
            firstTtsText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 0));
            secondTtsText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 0));
        }
        catch (Exception e)
        {
            logError(e, "hideButtonsTTS");
        }
    }

    public void myClickHandler(View v)
    {

        int id = v.getId();
        // Dispatches clicks by view id. Each branch handles one button or speech label.
        if (id == ViewIds.imageButtonFirstLangFavorite)
        {
            // The current spinner choice becomes the language and is preselected in the favourites
            // dialog.
            String value = firstLangSpinner.getSelectedItem().toString();

            if (value != null)
            {
                firstLang = value;
                CharSequence[] listOfCS = (CharSequence[]) DictionaryConfig.firstLangHistory.toArray(new CharSequence[DictionaryConfig.firstLangHistory.size()]);
                showLanguageDialog(appContext, "First Lang", firstLang, "_sFirstLang", listOfCS);
            }
            else
            {
                Log.e("EnglishToLibraryActivity", " NULL_sFirstLang myClickHandler");
            }

        }
        else if (id == ViewIds.imageButtonSecondLangFavorite)
        {
            String value = secondLangSpinner.getSelectedItem().toString();
            if (value != null)
            {
                secondLang = value;
                CharSequence[] listOfCS = (CharSequence[]) DictionaryConfig.secondLangHistory.toArray(new CharSequence[DictionaryConfig.secondLangHistory.size()]);
                showLanguageDialog(appContext, "Second Lang", secondLang, "_sSecondLang", listOfCS);
            }
            else
            {
                Log.e("EnglishToLibraryActivity", " NULL_sSecondLang myClickHandler");
            }
        }
        else if (id == ViewIds.imageButtonHistory)
        {
            // History is listed newest first, one entry per HTML line. When it is empty, a toast
            // is shown, but the dialog still opens with empty content.
            StringBuilder historyText = new StringBuilder();
            if (tabHistory.size() == 0)
            {
                Toast.makeText(getApplicationContext(), "No items in the history", Toast.LENGTH_LONG).show();
            }
            for (int i = tabHistory.size() - 1; i > -1; i--)
            {
                String s;
                try
                {
                    s = (String) tabHistory.get(i);
                    // Entries that are not Strings make the cast throw and are skipped.
                    historyText.append(s + "<br>");
                }
                catch (Exception e)
                {
                }
            }
            DialogHelper.showHtmlDialog(appContext, historyText.toString());
        }
        else if (id == ViewIds.textViewPrvniTTS)
        {
            speakWord(v, firstLang);
        }
        else if (id == ViewIds.textViewDruhyTTS)
        {
            speakWord(v, secondLang);
        }
        else if (id == ViewIds.btnGo)
        {
            // Scrolls to the top before a dictionary search so the result area is in view.
            scrollView.smoothScrollTo(0, 0);
            search(dictsInfoSource);
        }
        else if (id == ViewIds.btnWiktionaryGo)
        {
            search(wikiSource);
            inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        }
        else if (id == ViewIds.imageButtonTop || id == ViewIds.btnTopScroll)
        {
            // Focus returns to the search input together with the scroll to the top.
            searchInput.requestFocus();
            scrollView.smoothScrollTo(0, 0);

        }
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);// from intent
        // If the intent has no extras, getExtras returns null, the call throws, the exception is
        // swallowed and launchQuery stays null.
        Bundle extras = getIntent().getExtras();
        try
        {
            launchQuery = extras.getString("key");
        }
        catch (Exception e)
        {
        }

        // The layout and the default speech setting depend on the runtime class name. A class
        // named EnglishToDictionaryActivity gets the main layout with speech on, and any other
        // class gets the English layout with speech off.
        Boolean isDictionaryActivity = getClass().getName().contains("EnglishToDictionaryActivity");

        if (isDictionaryActivity)
        {
            setContentView(LayoutIds.main);
            ttsEnabled = true;
        }
        else
        {
            setContentView(LayoutIds.english_to);
            ttsEnabled = false; // default false
        }
        // Static context used by the dialogs that myClickHandler and the menu open.
        appContext = this;
        prefs = this.getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        // Language settings are read here so the spinners can be positioned before loadPreferences
        // runs.
        firstLangPos = prefs.getInt("_nPosFirstLang", firstLangPos);
        secondLangPos = prefs.getInt("_nPosSecondLang", secondLangPos);
        firstLang = prefs.getString("_sFirstLang", firstLang);
        secondLang = prefs.getString("_sSecondLang", secondLang);
        introDisabled = prefs.getBoolean("_bZakazatUvod", introDisabled);

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        scrollView = (ScrollView) this.findViewById(ViewIds.scrollView1);
        dictWebView = (WebView) findViewById(ViewIds.webView1);
        wikiWebView = (WebView) findViewById(ViewIds.webViewWiki);
        searchInput = (AutoCompleteTextView) findViewById(ViewIds.autoCompleteTextView1);
        mainTextView = (TextView) findViewById(ViewIds.textViewMain);
        ttsLayout = (LinearLayout) findViewById(ViewIds.linearLayoutTTS);
        firstTtsText = (TextView) findViewById(ViewIds.textViewPrvniTTS);
        secondTtsText = (TextView) findViewById(ViewIds.textViewDruhyTTS);
        slideInFirst = AnimationUtils.loadAnimation(this, SlideAnimIds.slide_in);
        slideInSecond = AnimationUtils.loadAnimation(this, SlideAnimIds.slide_in);
        slideOutFirst = AnimationUtils.loadAnimation(this, SlideAnimIds.slide_out);
        slideOutSecond = AnimationUtils.loadAnimation(this, SlideAnimIds.slide_out);
        slideInFirst.setAnimationListener(this);
        slideInSecond.setAnimationListener(this);
        titleBar1 = this.findViewById(ViewIds.title_bar1);
        titleView1 = (TextView) findViewById(ViewIds.textTitle1);

        progressBarSecondary = (ProgressBar) this.findViewById(ViewIds.ProgressBar01);

        // TITULNÍ ZÁHLAVÍ
        titleBar = this.findViewById(ViewIds.title_bar);
        titleView = (TextView) this.findViewById(ViewIds.title);
        progressBar = (ProgressBar) this.findViewById(ViewIds.progress);

        // SPINNERY SE SELEKCÍ JAZYKŮ
        firstLangSpinner = (Spinner) findViewById(ViewIds.spinLangFirst);
        secondLangSpinner = (Spinner) findViewById(ViewIds.spinLangSecond);
        // One adapter is shared by both spinners, so they list the same languages.
        ArrayAdapter adapter = new ArrayAdapter(this, LayoutIds.spinner_en_to, DictionaryConfig.getLanguageNamesArray());
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // PŘIPOJ ADAPTÉR DO SPINNERU
        firstLangSpinner.setAdapter(adapter);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        secondLangSpinner.setAdapter(adapter);
        // nastav uložené pozice jazyků
        if (firstLangPos < DictionaryConfig.getLanguageNamesArray().length)
        {
            firstLangSpinner.setSelection(firstLangPos);
        }
        else
        {
            firstLangSpinner.setSelection(0);
        }
        if (secondLangPos < DictionaryConfig.getLanguageNamesArray().length)
        {
            secondLangSpinner.setSelection(secondLangPos);
        }
        else
        {
            secondLangSpinner.setSelection(10);
        }
        firstLangSpinner.setOnItemSelectedListener(this);
        secondLangSpinner.setOnItemSelectedListener(this);
        // Suggested words
        refreshSuggestions();
        HtmlStyles.init(this);
        dictWebView.setBackgroundColor(Color.BLACK);

        WebSettings settings = dictWebView.getSettings();
        // JavaScript is enabled on both web views before any content is loaded into them.
        settings.setJavaScriptEnabled(true);
        settings = wikiWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        loadPreferences();
        try
        {
            // Builds the help text for menu item 7. The dictionary view starts with the history,
            // newest first. Example: ["a x", "b y"] becomes "The History:<br />[b y<br />a x]",
            // with the list brackets kept.
            StringBuilder sb = new StringBuilder();
            sb.append("<br>The <b>Top</b> button (blue arrow) to scrolling page to up.<br>");
            sb.append("The <b>Go</b> will lookup in the on-line database.<br>");
            sb.append("The <b>Home</b> hides this application without the data loss.<br>");
            sb.append("The <b>Clock</b> shows the search history.<br>");
            sb.append("The <b>Stars</b> shows the favorite languages.<br>");
            sb.append("The <b>Spinners</b> shows the languages.<br>");
            sb.append("The <b>Menu buttons:</b><br>");
            sb.append("The <b>Settings</b> can setup Text To Speach.<br>");
            sb.append("The <b>Clear What?</b> can clearing of lists.<br>");
            sb.append("The <b>Close</b> closes this application.<br>");
            sb.append("Download other a <b>Android free software</b> can be from:<br>");
            sb.append("<a href=\"http://apps.example/android-market.html\">apps.example/android-market.html</a>");
            List logList = new ArrayList(tabHistory);
            Collections.reverse(logList);
            String seznam = "The History:<br />" + logList.toString().replace(", ", "<br />");
            helpText = sb.toString();
            dictWebView.loadDataWithBaseURL("wiktionary", HtmlStyles.getStyleHeader() + seznam, "text/html", "utf-8", null);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        Drawable crossIcon = this.getResources().getDrawable(DrawableIds.cross);
        // setCompoundDrawables uses the drawable's bounds, so they are set to the intrinsic size
        // first. The touch listener and the text watcher get the same icon.
        crossIcon.setBounds(0, 0, crossIcon.getIntrinsicWidth(), crossIcon.getIntrinsicHeight());
        searchInput.setCompoundDrawables(null, null, lastQuery.equals("") ? null : crossIcon, null);
        searchInput.setOnTouchListener(new ClearTextTouchListener(this, crossIcon));
        searchInput.addTextChangedListener(new ClearButtonTextWatcher(this, crossIcon));
        searchInput.setOnKeyListener(new EnterKeyListener(this));
        // The speech row starts collapsed until a result is parsed.
        hideTtsButtons();
        if (launchQuery != null)
        {
            searchInput.setText(launchQuery);
            search(dictsInfoSource);
        }
        // Shows a toast asking about the connection when the device appears offline.
        if (!ConnectionChecker.isOnline(appContext))
        {
            Toast.makeText(getApplicationContext(), "Have you an Internet connection?", Toast.LENGTH_LONG).show();
        }
        Log.i("EnglishToLibraryActivity", "onCreate OK");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        super.onCreateOptionsMenu(menu);
        // The item ids 1 to 7 are the cases handled in onOptionsItemSelected.
        menu.add(0, 7, 0, "Help").setShortcut('7', 'h');
        menu.add(0, 6, 0, "Settings").setShortcut('6', 's');
        menu.add(0, 5, 0, "Clear What?").setShortcut('5', 'e');
        menu.add(0, 4, 0, "Close").setShortcut('4', 'c');
        menu.add(0, 3, 0, "Update Page").setShortcut('3', 'u');
        menu.add(0, 1, 0, "About").setShortcut('1', 'a');
        menu.add(0, 2, 0, "License").setShortcut('2', 'l');
        return true;
    }

    @Override
    public void onDestroy()
    {
        // Speech is closed before the state is saved and the activity is torn down.
        if (ttsHelper != null)
        {
            TtsHelper.closeTts();
        }
        Log.i("onDestroy", "OK");
        savePreferences();
        super.onDestroy();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        // Both spinners share this listener, so the parent's id tells which language changed. The
        // chosen name is added to that side's favourites, which are kept sorted, and the state is
        // saved at once.
        if (firstLangSpinner.getId() == parent.getId())
        {
            firstLang = firstLangSpinner.getSelectedItem().toString();
            firstLangPos = position;
            // The first language is trimmed before the favourites check and add. The second
            // language is used as it is.
            if (!DictionaryConfig.firstLangHistory.contains(firstLang.trim()))
            {
                DictionaryConfig.firstLangHistory.add(firstLang.trim());
                Collections.sort(DictionaryConfig.firstLangHistory);
            }
            savePreferences();
        }
        if (secondLangSpinner.getId() == parent.getId())
        {
            secondLang = secondLangSpinner.getSelectedItem().toString();
            secondLangPos = position;

            if (!DictionaryConfig.secondLangHistory.contains(secondLang))
            {
                DictionaryConfig.secondLangHistory.add(secondLang);
                Collections.sort(DictionaryConfig.secondLangHistory);
            }
            savePreferences();
        }
        switch (position)
        {
            case 0:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0)
    {
        return;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean ret = true;
        switch (item.getItemId())
        {
            case 1:
                DialogHelper.showAboutDialog(appContext);
                break;
            case 2:
                DialogHelper.showLicenceDialog(appContext);
                break;
            case 3:
                try
                {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("http://apps.example/android-market.html"));
                    startActivity(intent);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
                }
                break;
            // Saves state and closes speech before System.exit ends the whole process.
            case 4:
                savePreferences();
                TtsHelper.closeTts();
                System.exit(0);
                break;
            case 5:
                AlertDialog.Builder clearMenu2 = new AlertDialog.Builder(appContext);
                clearMenu2.setTitle("Clear");
                final CharSequence[] clearOptions = {"AutoComplete", "Favorite Lang", "History Text"};
                boolean[] clearSelection = new boolean[5];
                clearMenu2.setMultiChoiceItems(clearOptions, clearSelection, new ClearOptionsListener(this, clearOptions));
                clearMenu2.show();
                break;
            case 6:
                AlertDialog.Builder ttsSettingsDialog = new AlertDialog.Builder(appContext);
                ttsSettingsDialog.setTitle("Settings");
                final CharSequence[] ttsSettings = {"TTS"};
                // The checkbox starts from the current ttsEnabled value, and TtsToggleListener
                // receives the option labels.
                boolean[] ttsSettingsBool = {ttsEnabled};
                ttsSettingsDialog.setMultiChoiceItems(ttsSettings, ttsSettingsBool, new TtsToggleListener(this, ttsSettings));
                ttsSettingsDialog.show();
                break;

            case 7:
                DialogHelper.showHtmlDialog(appContext, helpText);
                break;
            default:
                ret = super.onOptionsItemSelected(item);
                break;
        }
        return ret;
    }

    @Override
    protected void onPause()
    {
        // Saving on every pause keeps the state even if the process is killed later without
        // onDestroy.
        savePreferences();
        Log.i("onPause", "OK");
        super.onPause();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        super.onPrepareOptionsMenu(menu);
        return true;
    }

    @Override
    protected void onResume()
    {
        // Each resume starts a new thread running ttsInitRunnable while speech is enabled. Errors
        // when starting the thread are only logged.
        if (ttsEnabled)
        {
            try
            {
                new Thread(null, ttsInitRunnable, "_ttsHelper").start();
                Log.i("EnglishToLibraryActivity", "onResume OK");
            }
            catch (Exception e)
            {
                logError(e, "onResume");
            }
        }
        super.onResume();
    }

} // END CLASS
