/*
 * Dialog click listener with an empty onClick; the web view it holds is never read.
 */
package cz.obteren._library;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
	final WebViewMy webView;
	NoOpClickListener(WebViewMy webView) {
		this.webView = webView;
	}
	public void onClick(DialogInterface dialog,int id) {

	}	
}
