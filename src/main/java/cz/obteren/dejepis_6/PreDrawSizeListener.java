/*
 * Records the image view's measured width and height into Obrazek's static size fields on the
 * first pre-draw, then sets the flag so later passes leave them alone.
 */
package cz.obteren.dejepis_6;

import android.view.ViewTreeObserver;

/**
 * Measures the image view once and stores its size.
 *
 */
class PreDrawSizeListener implements ViewTreeObserver.OnPreDrawListener {
	final Obrazek activity;
	PreDrawSizeListener(final Obrazek activity) {		
		this.activity = activity;		
	}

	@Override
	public boolean onPreDraw() {
		if (this.activity.sizeMeasured == false) {
			this.activity.originalHeight = activity.imageView.getMeasuredHeight();
			this.activity.currentHeight = this.activity.originalHeight;


			this.activity.originalWidth = activity.imageView.getMeasuredWidth();
			this.activity.currentWidth =  this.activity.originalWidth;

			this.activity.sizeMeasured = true;
		}
		// Returning true lets each draw pass go ahead.
		return true;
	}
}
