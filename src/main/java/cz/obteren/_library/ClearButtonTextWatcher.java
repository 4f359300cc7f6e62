/*
 * Shows the right-hand clear drawable on the activity's search field only while the field holds
 * text, and updates it on every text change.
 */
package cz.obteren._library;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;

class ClearButtonTextWatcher implements TextWatcher {
	final EnglishToLibraryActivity activity;
	private final Drawable drawable;

	ClearButtonTextWatcher(EnglishToLibraryActivity activity, Drawable drawable) {
		this.activity = activity;
		this.drawable = drawable;
	}
	@Override
	public void afterTextChanged(Editable arg0) {}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Reads the field's current text instead of s. An empty string passes null for the right
		// slot, which hides the drawable, and any other text shows it. The other three slots are
		// always null.
		activity.searchInput.setCompoundDrawables(null, null, activity.searchInput.getText().toString().equals("") ? null : drawable, null);
	}
}
