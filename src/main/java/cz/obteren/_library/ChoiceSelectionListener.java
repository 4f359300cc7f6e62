/*
 * Keeps a list of checked item positions in step with a multi-choice dialog, adding a position
 * when its box is ticked and removing it when it is unticked.
 */
package cz.obteren._library;

import android.content.DialogInterface;

import java.util.List;

class ChoiceSelectionListener implements DialogInterface.OnMultiChoiceClickListener {
	final WebViewMy webView;
	private final List selectedList;
	
	ChoiceSelectionListener (WebViewMy webView, List selectedList) {
		this.webView = webView;
		this.selectedList = selectedList;	
	}
	public void onClick(DialogInterface dialog, int which, boolean isChecked) {
		// The contains checks turn repeat ticks or unticks into no-ops, so each position is in the
		// list at most once.
		if(!selectedList.contains(which) && isChecked) {
              selectedList.add(Integer.valueOf(which));
		} 
		else if(selectedList.contains(which) && !isChecked) {
			// remove the stored position itself, not the element at that index
			selectedList.remove(Integer.valueOf(which));
		}
	}
}
