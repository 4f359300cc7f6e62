/*
 * Clears the activity's search field when a touch is released over the right-hand clear drawable,
 * and removes that drawable again.
 */
package cz.obteren._library;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

class ClearTextTouchListener implements View.OnTouchListener {
	final EnglishToLibraryActivity activity;
	private final Drawable drawable;

	ClearTextTouchListener(EnglishToLibraryActivity activity, Drawable drawable) {
		this.activity = activity;
		this.drawable = drawable;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// index 2 is the right compound drawable
		if (activity.searchInput.getCompoundDrawables()[2] != null) {
			// Acts only on ACTION_UP whose x falls within the drawable's intrinsic width of the
			// right padding edge. For example, width 400, padding 10 and drawable 32 need x above
			// 358.
			if (event.getAction() == MotionEvent.ACTION_UP && event.getX() > activity.searchInput.getWidth() - activity.searchInput.getPaddingRight() - drawable.getIntrinsicWidth()) {
				activity.searchInput.setText("");
				activity.searchInput.setCompoundDrawables(null, null, null, null);
			}
		}
		// Returning false leaves the event unconsumed, so the field still gets its normal touch
		// handling.
		return false;
	}	
}
