/*
 * Handles a click on an item in a multi-choice dialog by matching the item's label and clearing
 * the matching store: the activity's used words (followed by a suggestion refresh), both
 * favorite-language histories, or the tab history. Each match shows a toast, and preferences are
 * saved after every click.
 */
package cz.obteren._library;

import android.content.DialogInterface;
import android.widget.Toast;

class ClearOptionsListener implements DialogInterface.OnMultiChoiceClickListener {
	final EnglishToLibraryActivity activity;
	private final CharSequence[] items;

	ClearOptionsListener(EnglishToLibraryActivity activity, CharSequence[] items) {
		this.activity = activity;
		this.items = items;
	}

	/**
	 * isChecked is never read, so unticking an item clears it too. A label that matches none of
	 * the three strings clears nothing, but preferences are still saved.
	 */
	public void onClick(DialogInterface dialog,int which, boolean isChecked) {
		if (items[which].equals("AutoComplete"))  { 
			activity.usedWords.clear();
			activity.refreshSuggestions();
			Toast.makeText(activity.getApplicationContext(), items[which] + " Is Clear", Toast.LENGTH_LONG).show();
        }
        else if (items[which].equals("Favorite Lang")) {
        	DictionaryConfig.firstLangHistory.clear();
        	DictionaryConfig.secondLangHistory.clear();
        	Toast.makeText(activity.getApplicationContext(), items[which] + " Is Clear", Toast.LENGTH_LONG).show();
        }
        else if (items[which].equals("History Text")) {
        	EnglishToLibraryActivity.tabHistory.clear();
        	Toast.makeText(activity.getApplicationContext(), items[which] + " Is Clear", Toast.LENGTH_LONG).show();
        }
	
        activity.savePreferences();
	}
}
