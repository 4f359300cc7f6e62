/*
 * Static holder of dictionary settings: URL templates for Wiktionary and two other dictionary
 * lookups, fixed language name lists, and an accent-stripping helper backed by AccentReplacements.
 * Every member is static, so the two history lists are shared by all code that touches the class.
 * The URL getters return either a prefix that a word is appended to or a format string whose %s
 * slots are filled in order.
 */
package cz.obteren._library;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DictionaryConfig {
    /**
     * Mutable and shared by every caller through the class; raw List, so entries are not typed.
     */
    public static List firstLangHistory = new ArrayList();
    public static List secondLangHistory = new ArrayList();

    /**
     * Three names in alphabetical order, each also present in languageNames.
     */
    private static final String[] shortLanguageNames = {
        "Chinese", "English", "Hindi"};
    /**
     * English comes first and the rest follow alphabetically; getLanguageNamesArray hands out this
     * array, so this order is what callers see.
     */
    private static final String[] languageNames = {
	       "English", "Afrikaans",
	        "Albanian", "Arabic", "Armenian", "Basque", "Bengali", "Bosnian",
	        "Breton", "Bulgarian", "Catalan", "Chinese", "Croatian", "Czech",
	        "Danish", "Dutch", "Esperanto", "Estonian", "Faroese", "Finnish",
	        "French", "Galician", "Georgian", "German", "Greek", "Hebrew",
	        "Hindi", "Hungarian", "Icelandic", "Indonesian", "Irish", "Italian",
	        "Japanese", "Korean", "Latin", "Latvian", "Lithuanian", "Macedonian",
	        "Malay", "Maltese", "Norwegian Bokmal", "Persian", "Polish",
	        "Portuguese", "Romanian", "Russian", "Serbian", "Slovak",
	        "Spanish", "Swahili", "Swedish", "Tagalog", "Tamil",
	        "Telugu", "Thai", "Turkish", "Urdu", "Vietnamese",
	        "Welsh"};
    /**
     * Same entries in the same order as languageNames.
     */
    private static final String[] languageNamesAlt = {
        "English", "Afrikaans",
        "Albanian", "Arabic", "Armenian", "Basque", "Bengali", "Bosnian",
        "Breton", "Bulgarian", "Catalan", "Chinese", "Croatian", "Czech",
        "Danish", "Dutch", "Esperanto", "Estonian", "Faroese", "Finnish",
        "French", "Galician", "Georgian", "German", "Greek", "Hebrew",
        "Hindi", "Hungarian", "Icelandic", "Indonesian", "Irish", "Italian",
        "Japanese", "Korean", "Latin", "Latvian", "Lithuanian", "Macedonian",
        "Malay", "Maltese", "Norwegian Bokmal", "Persian", "Polish",
        "Portuguese", "Romanian", "Russian", "Serbian", "Slovak",
        "Spanish", "Swahili", "Swedish", "Tagalog", "Tamil",
        "Telugu", "Thai", "Turkish", "Urdu", "Vietnamese",
        "Welsh" };

    // Language names and codes, separated by a tab character ('\t').
    private static final String[] languageCodes = {
        "Chinese (Simplified)\tzh-CN","Czech\tcs","German\tde","Japanese\tja","Polish\tpl","Russian\tru",
        "Afrikaans\taf", "Albanian\tsq", "Arabic\tar", "Armenian\thy", "Azerbaijani\taz", "Basque\teu", "Belarusian\tbe",
        "Bengali\tbn", "Bulgarian\tbg", "Catalan\tca", "Chinese (Simplified)\tzh-CN", "Chinese (Traditional)\tzh-TW", "Croatian\thr",
        "Czech\tcs", "Danish\tda", "Dutch\tnl", "English\ten", "Esperanto\teo", "Estonian\tet", "Filipino\ttl", "Finnish\tfi", "French\tfr",
        "Galician\tgl", "Georgian\tka", "German\tde", "Greek\tel", "Gujarati\tgu", "Haitian Creole\tht", "Hebrew\tiw", "Hindi\thi", "Hungarian\thu",
        "Icelandic\tis", "Indonesian\tid", "Irish\tga", "Italian\tit", "Japanese\tja", "Kannada\tkn", "Korean\tko", "Lao\tlo",
        "Latin\tla", "Latvian\tlv", "Lithuanian\tlt", "Macedonian\tmk", "Malay\tms", "Maltese\tmt", "Norwegian\tno", "Persian\tfa",
        "Polish\tpl", "Portuguese\tpt", "Romanian\tro", "Russian\tru", "Serbian\tsr", "Slovak\tsk", "Slovenian\tsl",
        "Spanish\tes", "Swahili\tsw", "Swedish\tsv", "Tamil\tta", "Telugu\tte", "Thai\tth", "Turkish\ttr",
        "Ukrainian\tuk", "Urdu\tur", "Vietnamese\tvi", "Welsh\tcy", "Yiddish\tyi"
    };

    /**
     * Prefix only: title is the last query parameter, so a caller appends the page title directly,
     * e.g. prefix + "house".
     */
    public static String getWiktionaryUrl() {
        return "http://en.wiktionary.org/w/index.php?useformat=mobile&title=";
    }

    // Base for the relative links of a Wiktionary page: the site that getWiktionaryUrl names.
    public static String getBaseUrl() {
        return "http://en.wiktionary.org/";
    }

    /**
     * Builds a fresh AccentReplacements map on each call and applies each pair in turn with
     * replaceAll, which reads the key as a regular expression and the value as a replacement
     * string. Empty input comes back empty; a null text throws NullPointerException at the first
     * replaceAll.
     */
    public static String replaceAccents(String text) {
        LinkedHashMap<String,String> hash = new AccentReplacements();
        Iterator iter = hash.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry mEntry = (Map.Entry) iter.next();
            // Every value is an ASCII letter and every key lies above the ASCII range, so no
            // replacement creates text that a later key would match; the order of pairs therefore
            // does not change the result.
            text = text.replaceAll((String) mEntry.getKey(), (String) mEntry.getValue());
        }
        return text;
    }

    /**
     * Format template with three %s slots filled positionally by String.format, taking the values
     * for l1, l2 and w in that order.
     */
    public static String getWoordenboekUrl() {
        return "http://www.woordenboek.eu/_pda/android.php?l1=%s&l2=%s&w=%s";
    }
    /**
     * Prefix form with a single w parameter at the end, so the word is appended directly rather
     * than formatted in.
     */
    public static String getWoordenboekEnglishUrl() {
        return "http://www.woordenboek.eu/_pda/android-english.php?w=";
    }
    /**
     * Same three-slot shape as getWoordenboekUrl, filled in the same order.
     */
    public static String getDictsInfoUrl() {
        return "http://www.dicts.info/pda/android3.php?l1=%s&l2=%s&w=%s";
    }


    /**
     * Returns the private array itself, not a copy, so callers must treat it as read-only; writing
     * into it changes the list every later caller sees.
     */
    public static String[] getLanguageNamesArray() {
        return languageNames;
    }

	/**
	 * HTML fragment that starts with a space so it can follow the searched word directly; the
	 * italic tags only render where the text is displayed as HTML.
	 */
	public static String getNotFoundMessage() {
		return " <i>not found.</i>.";
	}

}
