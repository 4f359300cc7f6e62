/*
 * Applies a language picked in a single-choice dialog. It finds the name's position among the
 * configured language names, selects it in the first or second language spinner by preference key,
 * and records it in the matching history. It then saves the name to private preferences, shows it
 * in a toast and dismisses the dialog. Any exception goes to the activity's error log instead of
 * escaping the click.
 */
package cz.obteren._library;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Toast;

class FavoriteLangListener implements DialogInterface.OnClickListener {
	final EnglishToLibraryActivity activity;
	private final CharSequence[] items;
	private final String prefKey;
	private final Context context;

	FavoriteLangListener(EnglishToLibraryActivity activity, CharSequence[] items, String pref, Context context) {
		this.activity = activity;
		this.items = items;
		this.prefKey = pref;
		this.context = context;
	}
	public void onClick(DialogInterface dialog, int index) {
        try {
        	String st = items[index].toString();
        	int i    = 0;
        	for (final String stArr : DictionaryConfig.getLanguageNamesArray()) {
        			 // i counts positions in step with the loop, so on a match it is the spinner
        			 // index. For example, a match on the third name selects position 2 and stores
        			 // 2 as the saved position.
        			 if (i < DictionaryConfig.getLanguageNamesArray().length && st.equals(stArr)) {
				        	// The "_sFirstLang" key drives the first spinner and language history; any
				        	// other key drives the second spinner and its history.
				        	if (prefKey.equals("_sFirstLang")) { 
				        		EnglishToLibraryActivity.firstLangSpinner.setSelection(i);
				        		EnglishToLibraryActivity.firstLangPos = i;
				        		// The contains check keeps each name in the history at most once.
				        		if (!DictionaryConfig.firstLangHistory.contains(st)) DictionaryConfig.firstLangHistory.add(st);
				        	}
				        	else {
				        		EnglishToLibraryActivity.secondLangSpinner.setSelection(i);
				        		EnglishToLibraryActivity.secondLangPos = i;
				        		if (!DictionaryConfig.secondLangHistory.contains(st)) DictionaryConfig.secondLangHistory.add(st);
				        	}
				      }
				      i++;
                   }	                    
                // The choice is saved under prefKey even when no name matched.
                SharedPreferences settings = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
                SharedPreferences.Editor prefsPrivateEditor = settings.edit();
                prefsPrivateEditor.putString(prefKey, st);
                // commit writes synchronously, so the value is stored before the toast and the
                // dismiss.
                prefsPrivateEditor.commit();
                Toast.makeText(context, st, Toast.LENGTH_SHORT).show();
                dialog.dismiss();
        	}  
        	catch (Exception err) {
        		activity.logError(err, "dialog favorite err");	
        	}
	}	
}
