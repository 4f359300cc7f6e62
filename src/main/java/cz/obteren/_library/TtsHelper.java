package cz.obteren._library;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Random;

/**
 * Evaluates Text To Speech, Locales.
 * Handles it in static context. There is one static instance of text to speech, which is handled globally.
 */
public class TtsHelper implements TextToSpeech.OnInitListener {
	/**
	 * Single TextToSpeech shared by all instances; each constructor call replaces it, so only the
	 * newest engine is stopped by closeTts.
	 */
	static private TextToSpeech mTts = null;

	/**
	 * Stays ERROR until onInit sets SUCCESS; closeTts puts it back to ERROR.
	 */
	static private int state = TextToSpeech.ERROR;
	static private List mPending = new ArrayList();

	private static HashMap localesByName = new HashMap();

	private static HashMap countryLocales = new HashMap(); // hashmap for country locales

	/**
	 * Read once when the class loads; the constructor walks this whole list against every line of
	 * the table below.
	 */
	private static Locale[] allLocales = Locale.getAvailableLocales();

	private static final Random random = new Random();
	private static final String[] greetings = {
			"Hello",
			"Salutations",
			"Greetings",
			"Howdy",
			"What's crack-a-lackin?",
			"That explains the stench!",
	};

	// Country, language and ISO 3 letter country code
	private final String[] lines = { // be aware: parsing with "\t" delimiter
		"Afghanistan\tPersian\tAFG",
		"Australia	English\tAUS",
		"Austria	German\tAUT",
		"Belgium	Dutch\tBEL",
		"Belgium	English\tBEL",
		"Belgium	French\tBEL",
		"Belgium	German\tBEL",
		"Belize	English\tBLZ",
		"Botswana	English\tBWA",
		"Brazil	Portuguese\tBRA",
		"Bulgaria	Bulgarian\tBGR",
		"Canada	English\tCAN",
		"Canada	French\tCAN",
		"Czech Republic	Czech\tCZE",
		"Denmark	Danish\tDNK",
		"France	French\tFRA",
		"Germany	German\tDEU",
		"Greece	Greek\tGRC",
		"Hong Kong SAR China	English\tHKG",
		"China	Chinese\tCHN",
		"India	English\tIND",
		"India	Hindi\tIND",
		"Iran	Persian\tIRN",
		"Ireland	English\tIRL",
		"Italy	Italian\tITA",
		"Jamaica	English\tJAM",
		"Japan	Japanese\tJPN",
		"Latvia	Latvian\tLVA",
		"Liechtenstein	German\tLIE",
		"Lithuania	Lithuanian\tLTU",
		"Luxembourg	French\tLUX",
		"Luxembourg	German\tLUX",
		"Malta	English\tMLT",
		"Marshall Islands	English\tMHL",
		"Monaco	French\tMCO",
		"Namibia	English\tNAM",
		"Netherlands	Dutch\tNLD",
		"New Zealand	English\tNZL",
		"Norway	Norwegian Bokmål\tNOR",
		"Pakistan	English\tPAK",
		"Philippines	English\tPHL",
		"Philippines	Filipino\tPHL",
		"Poland	Polish\tPOL",
		"Portugal	Portuguese\tPRT",
		"Russia	Russian\tRUS",
		"Singapore	English\tSGP",
		"Slovenia	Slovenian\tSVN",
		"South Africa	English\tZAF",
		"South Korea	Korean\tKOR",
		"Spain	Catalan\tESP",
		"Spain	Spanish\tESP",
		"Sweden	Swedish\tSWE",
		"Switzerland	French\tCHE",
		"Switzerland	German\tCHE",
		"Switzerland	Italian\tCHE",
		"Taiwan	Chinese\tTWN",
		"Trinidad and Tobago	English\tTTO",
		"Turkey	Turkish\tTUR",
		"U.S. Virgin Islands	English\tVIR",
		"United Kingdom	English\tGBR",
		"United States	English\tUSA",
		"Vietnam	Vietnamese\tVNM",
		"Zimbabwe	English\tZWE",
	};

	public TtsHelper(Context context) {
		mTts = new TextToSpeech(context, this);
		//populate HashMap of supported languages by name
		localesByName.put("Chinese", Locale.CHINESE);
		localesByName.put("French", Locale.FRENCH);
		localesByName.put("German", Locale.GERMAN);
		localesByName.put("Italian", Locale.ITALIAN);		
		localesByName.put("Japanese", Locale.JAPANESE);
		localesByName.put("Korean", Locale.KOREAN);
		localesByName.put("English", Locale.US);

		//loop through locales to find out available ones
		for (Locale locale : allLocales) {
			try {
				locale.getISO3Country();
			} catch (MissingResourceException e) {
				continue; // a locale with no ISO 3 country code (es_419, en_001, ...) is skipped
			}
			// Nested over all locales and all table lines; a later locale of the same language and
			// ISO3 country overwrites an earlier entry for that language name.
			for (int i = 0; i < lines.length; i++) {
				String[] tmpValues = lines[i].split("\t");//split Line by \t 
				// Lines with fewer than three tab-separated fields are skipped rather than failing
				// on index 2.
				if (tmpValues.length > 2) {
					String isoCountry = tmpValues[2].trim();
					if (locale.getISO3Country().equals(isoCountry) == true && locale.getDisplayLanguage(Locale.ENGLISH).equals(tmpValues[1].trim())) {
						//add available languages
						countryLocales.put(tmpValues[1].trim(), locale);
					}
				}
			}
		}
	}

	/**
	 * get whether desired locale is available for use
	 * @param locale
	 * @return Boolean whether locale is supported or not
	 * 
	 */
	private static Boolean isLocaleAvailable(Locale locale) {
		// The boxed Boolean returned here is never null.
		Boolean availabilityBoolean = false;
		// Checking availability has a side effect: on success the engine is left set to this
		// locale, which the later speak call relies on.
		int isAvailable = mTts.setLanguage(locale);
		Log.i("_lib.TtsHelper", "isAvilableMy result:" + isAvailable);
		// Any other result, including LANG_AVAILABLE or LANG_COUNTRY_AVAILABLE, counts as usable.
		if ((isAvailable != TextToSpeech.LANG_MISSING_DATA) && (isAvailable != TextToSpeech.LANG_NOT_SUPPORTED)) {
			availabilityBoolean = true;
		}
		else {
			availabilityBoolean = false;
		}
		return availabilityBoolean;
	}

	/**
	 * Sets the locale and says the word, if the locale is available
	 * @param locale
	 * @param wordStr
	 * @return whether the word was said
	 */
	public static Boolean setLocaleAndSayWord(Locale locale, String wordStr) {
		// Stays false if an exception is thrown, so callers see "not said" on any failure.
		Boolean isSaid = false;
		try {			
			Boolean localeIsAvailable = TtsHelper.isLocaleAvailable(locale);
			if (localeIsAvailable) {//try to say it
				// speak handles its own exceptions, so true here means the request was handed
				// over, not that it was heard.
				TtsHelper.speak(wordStr);
				isSaid = true;
			}
			else {
				isSaid = false;
			}
		}
		catch (Exception ex) {//Report errors
			if (ex != null) {
				Log.e("_lib.TtsHelper setLocaleAndSayWordMy", ex.toString(), ex);
			}
		}
		return isSaid;
	}

	public static HashMap getLocalesByName() {
		return localesByName;
	}

	public static void setState(int state) {
		TtsHelper.state = state;
	}

	public static void speak(String text) {
		try {
			// QUEUE_FLUSH drops any utterance still queued, so fast repeated calls only voice the
			// latest text.
			mTts.speak(text,TextToSpeech.QUEUE_FLUSH, null);
		}
		catch (Exception ex) {
			if (ex != null) {
				ex.printStackTrace();
			}
		}
	}

	
	public static HashMap getCountryLocales() {		
		return countryLocales;
	}

	/**
	 * Close Tts = Call this at the end
	 */
	public static void closeTts() {
		try {
			if ( mTts != null ) {//Tts is loaded
				// Stop comes before shutdown so nothing is still playing when the engine is
				// released.
				mTts.stop();//first stops
				mTts.shutdown();//then shutdown
				// Clearing the reference makes a second closeTts a no-op, but later speak calls
				// throw inside their own try and are only printed.
				mTts=null;
				state = TextToSpeech.ERROR;//such state we are after shutdown
				Log.i("_lib.TtsHelper", "mTts shutdown OK");
			}
		}
		catch (Exception ex) {
			if (ex != null) {
				ex.printStackTrace();
				Log.e("_lib.TtsHelper closeTTS", ex.toString(), ex);
			}
		}
	}

    public static TextToSpeech getTts() {
        return mTts;
    }

	public static int getState() {
		return state;
	}

	
	// Implements TextToSpeech.OnInitListener.
	@Override
	public void onInit(int status) {
		// status can be either TextToSpeech.SUCCESS or TextToSpeech.ERROR.		
		if (status == TextToSpeech.SUCCESS) {
			try {
				setState(TextToSpeech.SUCCESS);
				// US English is the starting language; setLocaleAndSayWord switches it per call
				// afterwards.
				int result = mTts.setLanguage(Locale.US);//set initial default preference

				// When US data is missing, state was already set to 0 just above, so getState
				// cannot tell this case apart from success.
				if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
					// Language data is missing or the language is not supported.
					Log.e("_lib.TtsHelper", "Language is not available.");					
				}
				else {
					state = TextToSpeech.SUCCESS;//Everything is OK
				}
			}
			catch (Exception ex) {
				String errorMessageStr = ex.toString();
				if (errorMessageStr == null) {
					errorMessageStr = "Error";
				}
				if (ex != null) {
					ex.printStackTrace();
					Log.e("_lib.TtsHelper onInit", errorMessageStr);
				}
			}
		}
		else {//status other than SUCCESS 			
			Log.e("_lib.TtsHelper", "Could not initialize TextToSpeech.");
		}
	}
}
