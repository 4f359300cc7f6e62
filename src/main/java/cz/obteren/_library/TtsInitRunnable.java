/*
 * Creates the shared text-to-speech helper from the application context when none exists yet, and
 * only logs otherwise. Any failure goes to the activity's error log.
 */
package cz.obteren._library;

import android.util.Log;

class TtsInitRunnable implements Runnable {
	final EnglishToLibraryActivity activity;

	TtsInitRunnable(EnglishToLibraryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			// The check reads TtsHelper's static engine, while the new helper goes into the
			// activity's static field.
			if (TtsHelper.getTts() == null) {
				EnglishToLibraryActivity.ttsHelper = new TtsHelper(EnglishToLibraryActivity.appContext);
				Log.i("EnglishToLibraryActivity", "mTts was null new _ttsHelperClass OK");

			} else {
				Log.i("EnglishToLibraryActivity", "_ttsHelperClass not null");
			}
		} catch (Exception err) {
			activity.logError(err, "run()_tts Error 924");
		}
	}
}
