/*
 * On an Enter key press, scrolls the activity to the top, runs a "dictsInfo" search and consumes
 * the event. Other keys pass through.
 */
package cz.obteren._library;

import android.view.KeyEvent;
import android.view.View;

class EnterKeyListener implements View.OnKeyListener {
	final EnglishToLibraryActivity activity;

	EnterKeyListener(EnglishToLibraryActivity activity) {
		this.activity = activity;
	}
	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		boolean rv = false;
		// Checking only ACTION_DOWN keeps one press from searching twice, once on down and once on
		// up.
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
			activity.scrollView.smoothScrollTo(0, 0);
			activity.search("dictsInfo");
			rv = true;
		}
		return rv;
	}
}
