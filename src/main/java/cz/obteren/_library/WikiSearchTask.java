/*
 * Fetches a Wiktionary page for a query in the background, cuts out its search form and search
 * box, and shows it on the activity. doInBackground appends the first string parameter to the
 * configured Wiktionary URL and retries once with the query lowercased if that request fails.
 * onPreExecute shows the progress bar and slides the title bar in. The published query becomes the
 * entry title, and onPostExecute slides the title out and passes the page to showPage in "wiki"
 * mode.
 */
package cz.obteren._library;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

class WikiSearchTask extends AsyncTask {
	final EnglishToLibraryActivity activity;

	WikiSearchTask(EnglishToLibraryActivity activity) {
		this.activity = activity;
	}
	protected String fetchWikiPage(String... queries) {
	    String query = queries[0];
	    String url = DictionaryConfig.getWiktionaryUrl() + query;
	    String definitionWikiString = null;
	    
	    if (query != null) {
	    try {
	      publishProgress(new String[]{query});
	      definitionWikiString = HtmlStyles.fetchHtml(url);
	    } catch (LibraryException e) {
	       Log.e("EnglishToLibraryActivity", "Problem making wiktionary request", e);
	       try {
			   // If the lowercase retry also fails, the result stays null.
			   definitionWikiString = HtmlStyles.fetchHtml(DictionaryConfig.getWiktionaryUrl() + query.toLowerCase());
	    } catch (LibraryException e1) {
		    		e1.printStackTrace();
		        Log.e("EnglishToLibraryActivity", "Problem making wiktionary request 2", e1);
		    }
	    }
	    }
	    // The result is null only when both requests failed or the query was null. It then becomes
	    // the empty-result resource text and skips the trimming.
	    if (definitionWikiString == null) definitionWikiString = activity.getString(StringIds.empty_result);
	    else {
	    	// Cuts from the first "<form" through the next "form>", so "a<form x>b</form>c"
	    	// becomes "ac". The searchbox div is removed only when a form was cut.
	    	int cutStart = definitionWikiString.indexOf("<form");
			int cutEnd = definitionWikiString.indexOf("form>", cutStart);
			if (cutStart!=-1 && cutEnd!=-1) {
				definitionWikiString = definitionWikiString.substring(0, cutStart) + definitionWikiString.substring(cutEnd+"form>".length());			
				cutStart = definitionWikiString.indexOf("<div id='searchbox'");
				if (cutStart!=-1) {
					// The cut runs from the searchbox div's start through the first "</div>" after
					// it.
					cutEnd = definitionWikiString.indexOf("</div>", cutStart);
					if (cutStart!=-1 && cutEnd!=-1) definitionWikiString = definitionWikiString.substring(0, cutStart) + definitionWikiString.substring(cutEnd+"</div>".length());
				}
			}
	    	// Renames every occurrence of the menu-button class, so styles or scripts that target
	    	// that class no longer match it.
	    	definitionWikiString = definitionWikiString.replace("mw-mf-main-menu-button","nic_moje");
	    }
	    return definitionWikiString;
	 }
	
	protected void showWikiPage(String definitionWikiString) {
		
		 activity.titleBar.startAnimation(activity.slideOutFirst);

		 activity.showPage(definitionWikiString, "wiki");
	}
	
	 protected void updateWikiProgress(String... newQ) {
		 String newQuery = newQ[0];
		 // The query is URL-decoded for display, so "ice%20cream" shows as "ice cream".
		 activity.showEntryTitle(Uri.decode(newQuery));
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		return fetchWikiPage((String[]) params);
	}
    @Override
    protected void onPostExecute(Object result) {
    	showWikiPage((String)result);
  	} 
    @Override
    protected void onPreExecute() {
      activity.progressBar.setVisibility(View.VISIBLE);
      activity.titleBar.startAnimation(activity.slideInFirst);
    }
    @Override
    protected void onProgressUpdate(Object... newQ) {
    	updateWikiProgress((String[])newQ);
	 }
}
