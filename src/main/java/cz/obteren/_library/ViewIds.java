/*
 * Android view ID constants in decimal, each 2131296256 (0x7f090000: package 0x7f, type 0x09) plus
 * an entry index, for use wherever Android expects a view ID. Each value has to equal the ID given
 * to that view in the resource table packaged with the app; a stale number finds a different view
 * or none. Declarations are grouped loosely rather than in numeric order, and since only the value
 * matters, reordering lines changes nothing.
 */
package cz.obteren._library;

public final class ViewIds {
    /**
     * Entry 35: 2131296291 minus the base 2131296256.
     */
    public static final int linearLayoutWebViewMySearch = 2131296291;
    public static final int autoCompleteTextView1 = 2131296300;
    public static final int btnGo = 2131296301;
    public static final int scrollView1 = 2131296302;
    public static final int imageButtonTop = 2131296299;
    public static final int imageButtonHistory = 2131296305;
    public static final int imageButtonFirstLangFavorite = 2131296306;
    public static final int spinLangFirst = 2131296307;
    public static final int spinLangSecond = 2131296308;
    public static final int imageButtonSecondLangFavorite = 2131296309;
    public static final int title_bar1 = 2131296310;
    public static final int ProgressBar01 = 2131296311;
    public static final int textTitle1 = 2131296312;
    public static final int linearLayoutTTS = 2131296313;
    public static final int textViewPrvniTTS = 2131296314;
    public static final int textViewDruhyTTS = 2131296315;
    public static final int linearLayout3 = 2131296316;
    public static final int title_bar = 2131296318;
    public static final int progress = 2131296319;
    public static final int title = 2131296320;
    public static final int linearLayout6 = 2131296321;
    public static final int webViewWiki = 2131296324;
    public static final int textViewMain = 2131296325;
    public static final int linearLayout8 = 2131296326;
    public static final int linearLayout7 = 2131296327;
    public static final int btnTopScroll = 2131296328;
    /**
     * linearLayoutMain is entry 40 and idReklamaLayout entry 41, lower than several entries
     * declared above them.
     */
    public static final int linearLayoutMain = 2131296296;
    public static final int idReklamaLayout = 2131296297;

    public static final int btnWiktionaryGo = 2131296322;
    /**
     * layout_root is entry 90; search_query, search and cancel follow as 93, 94 and 95, while 91
     * and 92 belong to textViewUrl_library and textViewSaveAs_library, declared further down.
     */
    public static final int layout_root = 2131296346;
    public static final int search_query = 2131296349;
    public static final int search = 2131296350;
    public static final int cancel = 2131296351;
    /**
     * These four are entries 38, 36, 37 and 39, in declaration order.
     */
    public static final int imgBtnFindBrowserLibrary = 2131296294;
    public static final int imgBtnFindNextBrowserLibrary = 2131296292;
    public static final int editTextFindTextBrowserLibrary = 2131296293;
    public static final int webViewMyBrowserLibrary = 2131296295;

    /**
     * The about-screen IDs are entries 20, 22 and 21, in declaration order.
     */
    public static final int layout_root_about = 2131296276;
    public static final int text_about = 2131296278;
    public static final int icon_main = 2131296277;

    public static final int textViewUrl_library = 2131296347;
    public static final int linearLayoutWebViewMyProgressBarLibrary = 2131296280;
    public static final int linearLayoutMainWebViewMyLibrary = 2131296279;
    public static final int progressBarWebViewMyLibrary = 2131296281;
    public static final int linearLayoutWebViewMyToolsLibrary = 2131296282;
    /**
     * The toolbar buttons from imgBtnBrowserBack to imgBtnBrowserPageScrollOnTop occupy
     * consecutive entries 27 to 34, in declaration order.
     */
    public static final int imgBtnBrowserBack = 2131296283;
    public static final int imgBtnBrowserHistory = 2131296284;
    public static final int imgBtnBrowserForward = 2131296285;
    public static final int imgBtonAddToFavorite = 2131296286;
    public static final int imgBtnBrowserOpenFavorite = 2131296287;
    public static final int imgBtnBrowserPageUp = 2131296288;
    public static final int imgBtnBrowserPageDown = 2131296289;
    public static final int imgBtnBrowserPageScrollOnTop = 2131296290;
    public static final int webView1 = 2131296317;
    public static final int horizontalScrollView1 = 2131296329;
    public static final int idButtonyLayout = 2131296332;
    public static final int imageViewImageViewerLib = 2131296331;
    public static final int imageViewObrazekLibClass = 2131296342;
    /**
     * These five controls take entries 77 to 81; imageViewObrazekLibClass, declared just above, is
     * entry 86.
     */
    public static final int imageViewPlusLib = 2131296333;
    public static final int imageViewNormalSizeLib = 2131296334;
    public static final int imageViewMinusLib = 2131296335;
    public static final int imageViewNorthLib = 2131296336;
    public static final int imageViewSouthLib = 2131296337;

    public static final int textViewSaveAs_library = 2131296348;

    /**
     * spinnerTarget, entry 96, is the highest view entry in the table.
     */
    public static final int spinnerTarget = 2131296352;
    public static final int linearLayout1 = 2131296298;

    public static final int linearLayout2 = 2131296303;
    public static final int linearLayout4 = 2131296304;

    public static final int linearLayout5 = 2131296323;

    /**
     * The last three are entries 82, 83 and 84.
     */
    public static final int webViewIrregularVerbsLib = 2131296338;
    public static final int icon = 2131296339;
    public static final int text = 2131296340;
}
