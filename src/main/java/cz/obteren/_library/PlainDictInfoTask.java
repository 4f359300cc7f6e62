/*
 * Fetches dictionary HTML in the background and hands it to the activity, with no UI change before
 * the request. doInBackground takes query, mode and URL strings, and only "dictsInfo" mode
 * fetches. A usable page gets the query prepended as a bold heading; otherwise the result is the
 * empty string. onPostExecute hides the secondary progress bar, slides the title out, stores the
 * text in thirdText and shows it.
 */
package cz.obteren._library;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

class PlainDictInfoTask extends AsyncTask {
	final EnglishToLibraryActivity activity;
	
	PlainDictInfoTask(EnglishToLibraryActivity activity) {
		this.activity = activity;
	}
	protected String fetchDictInfo(String... queries) {
	    String query = queries[0].trim();
	    String mode = queries[1];
	    String url = queries[2];
		String dictInfoHtml = null;
	    
	    if (query != null) {
	    try {
	      publishProgress(new String[]{query});
	      if (!TextUtils.isEmpty(mode) && mode.equals("dictsInfo")) {
	    	  dictInfoHtml = HtmlStyles.fetchHtml(url);
	    		// A page counts as usable when its trimmed length is over 10 and it does not start
	    		// with "No entry found". Both "No entry found for x" and "<br/>" become null.
	    		if (dictInfoHtml.trim().length()>10 && !dictInfoHtml.trim().startsWith("No entry found")) {
	    			dictInfoHtml = "<br /><b>"+query + "</b><br />" +dictInfoHtml;
	    		} else dictInfoHtml = null;
	      }
	    } catch (LibraryException e) {
	       Log.e("EnglishToLibraryActivity", "Problem making wiktionary request", e);
	    } 
	    }
	    // Unlike the resource text used for misses elsewhere, a miss here yields an empty string.
	    return dictInfoHtml != null ? dictInfoHtml : "";
	 }
	
	protected void showDictInfo(String dictInfo) {
		 activity.titleBar1.startAnimation(activity.slideOutSecond);
		 activity.progressBarSecondary.setVisibility(View.INVISIBLE);
		 activity.thirdText = dictInfo;
		 activity.showDefinitionPage(dictInfo, "dictsInfo");
	}
	
	/**
	 * The published query is ignored here, so the title is not changed.
	 */
	protected void updateProgress(String... newQ) {
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		return fetchDictInfo((String[]) params);
	}
    @Override
    protected void onPostExecute(Object result) {
    	showDictInfo((String)result);
  	} 
    @Override
    protected void onPreExecute() {}
    @Override
    protected void onProgressUpdate(Object... newQ) {
    	updateProgress((String[])newQ);
	 }
}
