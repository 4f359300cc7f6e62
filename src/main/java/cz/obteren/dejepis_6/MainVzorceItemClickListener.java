/*
 * Turns a tap on a topic row into a new screen, choosing the target by the prefix of the tapped
 * title. The donation title opens a Wikimedia page in a browser. Four formula titles open Obrazek
 * with the title as the "key" extra. The dictionary title opens the dictionary activity. Any other
 * title becomes an asset page name shown in WebViewMy. After whichever branch runs, the title is
 * shown as a toast; an exception anywhere is caught and shown as a toast instead.
 */
package cz.obteren.dejepis_6;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import cz.obteren._library.DictionaryConfig;
import cz.obteren._library.EnglishToLibraryActivity;
import cz.obteren._library.WebViewMy;

import java.util.Arrays;

class MainVzorceItemClickListener implements AdapterView.OnItemClickListener {
	final MainVzorce activity;

	MainVzorceItemClickListener(final MainVzorce activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(final AdapterView parent, final View view, final int position, final long id) {
		try {
			String selectedItem = "";			
			// position is the row index, and it matches this array because TopicAdapter is built
			// from the same array.
			selectedItem = this.activity.topics[position];
			// The titles hold no tab, so data[0] is the whole title.
			String[] data = selectedItem.split("\t");


			if (selectedItem.startsWith("Podpoř")) {
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW, 
							Uri.parse("http://wikimediafoundation.org/w/index.php?title=WMFJA085/en&utm_source=donate&utm_medium=sidebar&uselang=en")); 
					activity.startActivity(intent);
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
			else if ((selectedItem.startsWith("Plocha Objem"))|| 
				(selectedItem.startsWith("Algebra"))||
				(selectedItem.startsWith("Jednotky SI"))||
				(selectedItem.startsWith("Práce Pohyb"))) {
				Intent imageactivity = new Intent(this.activity,Obrazek.class);
				Bundle dataBundle = new Bundle();
				dataBundle.putString("key", selectedItem);	 /* Put string to bundle */		               
				imageactivity.putExtras(dataBundle);//Put bundle to intent								
				this.activity.startActivity(imageactivity);
			}
			else if (selectedItem.startsWith("Slovník")) {
				Intent dictionaryactivity = new Intent(this.activity,EnglishToLibraryActivity.class);
				Bundle dataBundle = new Bundle();
				dataBundle.putString("key", "cone");	 /* Put string to bundle */		               
				dictionaryactivity.putExtras(dataBundle);//Put bundle to intent								
				this.activity.startActivity(dictionaryactivity);
			}
			else if (selectedItem.startsWith("Podpoř")) {
				
			}
			else {
				// Topic title becomes an asset file name: accents handled by DictionaryConfig, spaces
				// turned to underscores, then ".htm" appended.
				String indexFileNameStr = data[0];

				indexFileNameStr = DictionaryConfig.replaceAccents(indexFileNameStr);

				//replace space with _			
				indexFileNameStr = indexFileNameStr.replace(" ", "_");

				// Example: "Doba bronzová" becomes its accent-replaced form with an underscore in
				// place of the space, and then ".htm" is added.
				indexFileNameStr += ".htm";

				String routeFileNameUri = "file:///android_asset/"+ indexFileNameStr;

		    	// This only logs whether the page exists in the asset root; WebViewMy is started
		    	// either way. list can throw IOException, which the outer catch turns into a
		    	// toast.
		    	if(Arrays.asList(this.activity.getAssets().list("")).contains(indexFileNameStr)) {
		    		Log.e("MainVzorce", "Valid :"+routeFileNameUri);
		    	}
		        else
		        	Log.e("MainVzorce", "InValid :"+routeFileNameUri);

				Intent webview = new Intent(this.activity,WebViewMy.class);
				Bundle dataBundle = new Bundle();
				dataBundle.putString("key", routeFileNameUri);	 /* Put string to bundle */		               
				webview.putExtras(dataBundle);//Put bundle to intent

				this.activity.startActivity(webview);

			}
			Toast toast = Toast.makeText(this.activity.getApplicationContext(), selectedItem, Toast.LENGTH_LONG);
			toast.show();
		}
		catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this.activity.getApplicationContext(), "onItemClick: "+e.toString(), Toast.LENGTH_LONG).show();
		}
	}
}
