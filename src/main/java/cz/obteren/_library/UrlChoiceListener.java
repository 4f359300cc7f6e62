/*
 * Loads the URL chosen from a dialog list into the web view, showing a loading title and a toast
 * of the URL, then closes the dialog.
 */
package cz.obteren._library;

import android.content.DialogInterface;
import android.widget.Toast;

class UrlChoiceListener implements DialogInterface.OnClickListener {
	final WebViewMy webView;
	private final CharSequence[] items;
	
	UrlChoiceListener (WebViewMy webView, CharSequence[] items) {
		this.webView = webView;
		this.items = items;
	}
	public void onClick(DialogInterface dialog,int index) {
        String str = items[index].toString();
        // Items are split on semicolons with the URL first, so "page;Label" loads "page". An item
        // without a semicolon is used whole.
        String[] parts = str.split(";");
        webView.setTitle("Loading Data..");
        webView.webView.loadUrl(parts[0]);
        Toast.makeText(webView, parts[0], Toast.LENGTH_SHORT).show();
        dialog.dismiss();
	}	
}
