/*
 * Reacts to clicks in a settings multi-choice dialog. The "TTS" item sets the activity's static
 * TTS flag: unticking closes the engine, and ticking shows a restart hint. Every click then saves
 * preferences and shows the new state in a toast.
 */
package cz.obteren._library;

import android.content.DialogInterface;
import android.widget.Toast;

class TtsToggleListener implements DialogInterface.OnMultiChoiceClickListener {
	final EnglishToLibraryActivity activity;
	private final CharSequence[] items;

	TtsToggleListener(EnglishToLibraryActivity activity, CharSequence[] items) {
		this.activity = activity;
		this.items = items;
	}
	public void onClick(DialogInterface dialog,int which, boolean isChecked) {
		if (items[which].equals("TTS")) { 
			EnglishToLibraryActivity.ttsEnabled = isChecked;
			if(!isChecked) TtsHelper.closeTts();
			else Toast.makeText(activity.getApplicationContext(), "You have to restart app for uploading of Text To Speach module", Toast.LENGTH_LONG).show();
		}
		
		activity.savePreferences();	  
        // Shows, for example, "TTS set to false" for any item, including items not handled above.
        Toast.makeText(activity.getApplicationContext(), items[which] + " set to " + isChecked, Toast.LENGTH_SHORT).show();
	}
	
}
