/*
 * Runs a dictionary lookup off the UI thread and shows the HTML on the activity. doInBackground
 * expects a String array of query, mode and URL. It publishes the query as progress so the title
 * shows it, fetches the URL only in "dictsInfo" mode, and falls back to the empty-result string.
 * onPreExecute shows the secondary progress bar, slides the title bar in and blanks the dictionary
 * web view. onPostExecute hides the bar, slides the title out, stores the text in firstText and
 * passes it to showDefinitionPage.
 */
package cz.obteren._library;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

class DictInfoTask extends AsyncTask {
	final EnglishToLibraryActivity activity;

	DictInfoTask(EnglishToLibraryActivity activity) {
		this.activity = activity;
	}
	protected String fetchDictionary(String... queries) {
	    String query = queries[0].trim();
	    String mode = queries[1];
	    String url = queries[2];
		String dictString = null;
	    
	    if (query != null) {
	    try {
	      // Progress is published before the fetch, so the title shows the query while the request
	      // runs.
	      publishProgress(new String[]{query});
	      if (!TextUtils.isEmpty(mode) && mode.equals("dictsInfo")) {
	    	  dictString = HtmlStyles.fetchHtml(url).trim();
	    	  // Decodes the query from URL form for display, so "caf%C3%A9" becomes "café".
	    	  String decodedQuery = URLDecoder.decode(query, "UTF-8");
	     	  // If the page has neither the API error text nor a bold tag, the bold decoded query
	     	  // and the not-found message are appended, so the page shows which word missed.
	     	  if (!dictString.contains("Problem communicating with API") && dictString.indexOf("<b>")==-1) dictString += "<br><b>"+decodedQuery+"</b>"+DictionaryConfig.getNotFoundMessage();  // add query 
	      }
	    } catch (LibraryException e) {
	       Log.e("EnglishToLibraryActivity", "Problem making wiktionary request", e);
	    } catch (UnsupportedEncodingException e) {
	      e.printStackTrace();
		}
	    }
	    // An exception or a mode other than "dictsInfo" leaves dictString null, which returns the
	    // empty-result resource string.
	    return dictString != null ? dictString : activity.getString(StringIds.empty_result);
	 }
	
	protected void showDictionary(String dictString) {
		
		 activity.titleBar1.startAnimation(activity.slideOutSecond);
		
		 activity.progressBarSecondary.setVisibility(View.INVISIBLE);
		 activity.firstText = dictString;
		 activity.showDefinitionPage(dictString, "dictsInfo");
	}
	
	 protected void updateProgress(String... newQ) {
		 String newQuery = newQ[0];
		 activity.titleView1.setText(newQuery);
	 }
	
	@Override
	protected Object doInBackground(Object... params) {
		return fetchDictionary((String[]) params);
	}
    @Override
    protected void onPostExecute(Object result) {
    	showDictionary((String)result);
  	} 
    @Override
    protected void onPreExecute() {
      activity.progressBarSecondary.setVisibility(View.VISIBLE);
      activity.titleBar1.startAnimation(activity.slideInSecond);
      activity.dictWebView.loadData("", "text/html", "utf-8");

    }
    @Override
    protected void onProgressUpdate(Object... newQ) {
    	updateProgress((String[])newQ);
	 }
}
