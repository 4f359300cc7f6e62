/*
 * When the dialog button is pressed, rebuilds the static favorite URL list without the entries
 * whose positions are in the selected list.
 */
package cz.obteren._library;

import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

class ClearSelectedListener implements DialogInterface.OnClickListener {
	final WebViewMy webView;
	private final List selectedList;
	
	ClearSelectedListener (WebViewMy webView, List selectedList) {
		this.webView = webView;
		this.selectedList = selectedList;
	}
	public void onClick(DialogInterface dialog,int id) {
		 int cntChoice = 0;
		 
		 List<String> keptFavorites = new ArrayList<String>();
		 
		 // cntChoice counts positions in step with the loop. For example, favorites [a, b, c] with
		 // selected {1} keep [a, c]. The static field then gets a new list rather than being
		 // edited in place.
		 for (String st : (List<String>) WebViewMy.favoriteUrls) {
			if (!selectedList.contains(cntChoice)) keptFavorites.add(st);
			cntChoice++;
		 }
		 WebViewMy.favoriteUrls  = keptFavorites;
	}
}
