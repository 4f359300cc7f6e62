/*
 * In-app browser activity built on a WebView, with toolbar buttons routed through myClickHandler
 * and further actions in an options menu. History and favourites are static lists shared with
 * WebViewMyClient, which appends each finished page to the history and records it in currentUrl.
 * goBack and goForward find currentUrl in that history and load its neighbour, setting
 * navigatingHistory first so the client leaves the list alone. Favourites are url;label strings
 * that come back from SearchDialog. Both lists are merged in from SharedPreferences in onStart and
 * written back as JSON arrays in onPause, onStop and after each toolbar click.
 */
package cz.obteren._library;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;

public class WebViewMy  extends   Activity {
	private final String logTag = "_lib.WebViewMy";
	WebView webView;
	ProgressBar progressBar;  
	/**
	 * Shared with WebViewMyClient: pageLoaded is cleared when a load starts and set when it
	 * finishes, and userNavigated marks a link followed before the previous page finished.
	 */
	boolean pageLoaded = true;
	boolean userNavigated = false;
    private   EditText findTextInput;
	/**
	 * Index in historyUrls of the entry last loaded by goBack or goForward.
	 */
	private static int historyPosition = 0;

	
	/**
	 * URL of the last finished page, written by WebViewMyClient and used to find the current place
	 * in the history.
	 */
	static String currentUrl = "";
	/**
	 * Set just before a back or forward load and cleared by WebViewMyClient when that page
	 * finishes, so such a load does not reorder the history.
	 */
	static Boolean navigatingHistory = false;
	/**
	 * Static lists outlive the activity and are written to preferences as JSON arrays, e.g.
	 * ["a","b"].
	 */
	static List historyUrls = new ArrayList();
	/**
	 * Entries have the form url;label, as built in onActivityResult and split again in
	 * showUrlListDialog.
	 */
	static List favoriteUrls = new ArrayList();
	 


/**
 * Lists every item unchecked in a multi-choice dialog. The same selectedStrings list goes to both
 * the selection listener and the OK listener, so the choices gathered by one are available to the
 * other. Items must be Strings; otherwise toArray throws ArrayStoreException and the error is only
 * logged.
 */
private void deleteSelectedItems(final List stringListInput) {
	
	try {

					String[] items = (String[])stringListInput.toArray(new String[stringListInput.size()]);
					boolean[] itemsChecked = new boolean[stringListInput.size()];
					final ArrayList selectedStrings = new ArrayList();
					for (int i = 0; i < itemsChecked.length; i++)
					 itemsChecked[i] = false;
			
					AlertDialog dialog = new AlertDialog.Builder(WebViewMy.this)
					.setTitle("Delete Selected Items")
					.setMultiChoiceItems(items, itemsChecked, new ChoiceSelectionListener(this, selectedStrings))
					.setPositiveButton(StringIds.alert_dialog_ok, new ClearSelectedListener(this, selectedStrings))
					.setNegativeButton(StringIds.alert_dialog_cancel, new NoOpClickListener(this))
					.create();
					dialog.show();

									
} // try

catch(Exception e){	 
	Log.e(logTag + "dialogDeleteSelectedFavorite", e.toString(), e);
}

}

/**
 * Scans the history from the end for currentUrl and loads the entry after it. With history [A, B,
 * C] and current B it loads C, while current C only shows a Toast. If currentUrl is not in the
 * history, nothing happens.
 */
private void goForward() {
	try{

		for(int i = (historyUrls.size()-1);i>-1; i--){
			if( currentUrl.equals(historyUrls.get(i) )){
				if(i >= (historyUrls.size() - 1)){
					Toast.makeText(getApplicationContext(), "Is Not History URL Item", Toast.LENGTH_LONG).show();
					break;
				}
				else
				{
					historyPosition = i+1;
					Toast.makeText(getApplicationContext(), (String) historyUrls.get(historyPosition), Toast.LENGTH_LONG).show();
					navigatingHistory = true; // only a history load leaves the history list as it is
					webView.loadUrl((String) historyUrls.get(historyPosition) );
					break;
				}
			}
		}
	}catch(Exception e){	 
		String debug = "Error";
		if(e.toString() !=  null) debug = e.toString();
        if(e != null) e.printStackTrace();
        Log.e("_lib.WebViewMy",debug );
	}
}

/**
 * Mirror of goForward: with history [A, B, C] and current C it loads B, while current A, at index
 * 0, only shows a Toast.
 */
private void goBack() {
	try{
			for(int i = (historyUrls.size()-1);i>-1; i--){
				if( currentUrl.equals(historyUrls.get(i) )){
					if(i<=0){
						Toast.makeText(getApplicationContext(), "Is Not History URL Item", Toast.LENGTH_LONG).show();
						break;
					}
					else
					{
						historyPosition = i-1;
						Toast.makeText(getApplicationContext(), (String) historyUrls.get(historyPosition), Toast.LENGTH_LONG).show();
						navigatingHistory = true;
						webView.loadUrl((String) historyUrls.get(historyPosition) );
						break;
					}
				}
			}
	
	} // try
	catch(Exception e){	 
		String debug = "Error";
		if(e.toString() !=  null) debug = e.toString();
        if(e != null)  e.printStackTrace();
        Log.e("_lib.WebViewMy",debug );
	}
}

/**
 * onActivityResult turns results for request code 0 into a new favourite. The current URL travels
 * under key, which SearchDialog reads.
 */
private void openSearchDialog(){

	Intent i = new Intent(WebViewMy.this, SearchDialog.class);
	Bundle bundle = new Bundle();
	bundle.putString("key", currentUrl); 
	i.putExtras(bundle);
	
    startActivityForResult(i, 0);
}
public String extractUrlAfter(String urlInput , String searchString){
    String extractedUrl = "";
   if(urlInput.indexOf(searchString) != -1){ // contains
		    // at most 9 characters after the search string
		    extractedUrl = urlInput.substring(urlInput.indexOf(searchString)+searchString.length(), Math.min(urlInput.indexOf(searchString)+searchString.length()+9, urlInput.length()) );
		    }
 return extractedUrl ;
}

public void openDictionary(){
	try {
		// A failure to start the activity is shown as a Toast instead of ending this one.
		Intent myIntent = new Intent(this, EnglishToLibraryActivity.class);
		        this.startActivity(myIntent);}
	        catch (Exception e) {
	        		        e.printStackTrace();
             Toast.makeText(getApplicationContext(), e.toString() , Toast.LENGTH_LONG).show();
}  // catch clause
} // public void open dictionary

/**
 * Builds a short label for each entry and shows the labels as single-choice items. It pre-selects
 * the entry whose URL part equals currentUrl; the last one wins if several match, and the first
 * item is used if none does. The listener gets the full entries, including any ;label part.
 */
public void showUrlListDialog(final String titleInput, final List urlListInput) {

	try {
		String extractedShortTextSecond = "";

		CharSequence[] urlArray = (CharSequence[])urlListInput.toArray(new CharSequence[urlListInput.size()]);
		CharSequence[] shortUrlArray = new CharSequence[urlListInput.size()];
		String urlFirst = "";
		String urlSecond = "";


            int selectedPosition = 0;
            int counter = 0;
	// The cast is unchecked, so a non-String element throws ClassCastException here and the dialog
	// is not shown.
	for(final String urlStringInput : (List<String>) urlListInput ) {

		urlFirst = urlStringInput;
		String[] parts = urlFirst.split(";");
		urlFirst = parts[0]; // text 1st part
		if(parts.length >1)  urlSecond = parts[1]; // text 2nd part
		else urlSecond = "";

		extractedShortTextSecond = urlSecond;
		if(extractedShortTextSecond.length() == 0)  extractedShortTextSecond = extractUrlAfter(urlFirst, "//www.");
		if(extractedShortTextSecond.length()==0)  extractedShortTextSecond = extractUrlAfter(urlFirst,"http://en.m.");
		if(extractedShortTextSecond.length()==0)  extractedShortTextSecond = extractUrlAfter(urlFirst,"http://mobile.");
		if(extractedShortTextSecond.length()==0)  extractedShortTextSecond = extractUrlAfter(urlFirst,"http://");
		if(extractedShortTextSecond.length()==0)  extractedShortTextSecond = extractUrlAfter(urlFirst,"https://");
		// add next fragment ...
		if(extractedShortTextSecond.length()>0)  extractedShortTextSecond += "...";

		// Asset pages replace the whole label with their path below the asset folder.
		if(urlFirst.startsWith("file:///android_asset/"))
		{	
		 extractedShortTextSecond = urlFirst.substring( urlFirst.indexOf("file:///android_asset/")+ "file:///android_asset/".length());
		}
		else if(urlFirst.contains("title="))
		{
			// Appends everything after title=, including any parameters that follow it.
			extractedShortTextSecond += urlFirst.substring( urlFirst.indexOf("title=")+ "title=".length());
		}
		else if(urlFirst.contains("?"))
		{

			// Appends the query string, starting with the question mark.
			extractedShortTextSecond += urlFirst.substring(urlFirst.indexOf("?") );
		}		
		// A web URL shows its last path segment.
		else if(urlFirst.startsWith("//www.") || urlFirst.startsWith("http://en.m.") || urlFirst.startsWith("http://") || urlFirst.startsWith("https://"))
		{

			// A URL ending in a slash has an empty last segment, so the label becomes the whole
			// URL.
			if(urlFirst.substring( urlFirst.lastIndexOf("/")+1).length() > 0 ) extractedShortTextSecond += urlFirst.substring( urlFirst.lastIndexOf("/")+1);
			else  extractedShortTextSecond = urlFirst;
			}
		else // only text not url
		    {

			extractedShortTextSecond = urlFirst;

		    }
      								
		shortUrlArray[counter] = extractedShortTextSecond;
        if(urlFirst.equals(currentUrl) ) selectedPosition=counter;

		counter++;
	} // for urls
	

	AlertDialog.Builder builder = new AlertDialog.Builder(this);
	builder.setTitle(titleInput);

	builder.setSingleChoiceItems(shortUrlArray, selectedPosition, new UrlChoiceListener(this, urlArray));
	AlertDialog alert = builder.create();
	alert.show(); // done

} catch(Exception e) {

	String debug = "Error";
	if(e.toString() !=  null) debug = e.toString();
    if(e != null)  e.printStackTrace();
    Log.e("_lib.WebViewMy",debug );
}
}

public void loadPreferences() {

try{

        // When a key is missing, the fallback is the list as it stands, so merging it adds
        // nothing.
        SharedPreferences settings = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);

        addStoredItems(settings.getString("_listFavorite", new JSONArray(favoriteUrls).toString()), favoriteUrls);
        addStoredItems(settings.getString("_listHistoryUrl", new JSONArray(historyUrls).toString()), historyUrls);

	}
		catch(Exception e) {e.printStackTrace();
	Log.e("_lib.WebViewMy loadPreferences",e.toString(),e);
	}

}

// parses a stored JSON array like ["a","b"], or an older list string like "[a, b]" split on its
// commas, and adds the missing items to the list
public void addStoredItems(String storedList, List parsedList) throws JSONException {
		// The old-format path turns [a, b] into the items a and b after trimming. An empty array
		// [] also takes this path and yields one empty item, which the length check below drops.
		if (!storedList.startsWith("[\"")) storedList = new JSONArray(Arrays.asList(storedList.replace("[", "").replace("]", "").split(","))).toString();
		JSONArray parsedSigns = new JSONArray(storedList);
		for (int i = 0; i < parsedSigns.length(); i++) {
			
			String trimSign = parsedSigns.getString(i).trim();
				    // Skips items of two characters or fewer and items already in the list.
				    if (trimSign.length() > 2 && !parsedList.contains(trimSign)) parsedList.add(trimSign);		    
				}
		// Removes one entry, at index 1, per call, so a list of 53 items leaves with 52; the first
		// entry is kept.
		if(parsedList.size()>50){ parsedList.remove(1);
	}
}


/**
 * commit writes synchronously, so the lists are stored before the calling lifecycle method
 * continues.
 */
public void savePreferences(){
	try{
			SharedPreferences settings = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
	
			editor.putString("_listHistoryUrl", new JSONArray(historyUrls).toString());
			editor.putString("_listFavorite", new JSONArray(favoriteUrls).toString());
	
			editor.commit();
	}
		catch(Exception e){e.printStackTrace();}
}


/**
 * getActiveNetworkInfo returns null when there is no active network. The chained call on the next
 * line then throws, and the catch turns that into false, the same answer as the explicit check
 * below.
 */
public boolean isNetworkAvailable() {

				try {
						ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
						boolean isAccessible = connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting();
						Log.d("_lib.WebViewMy","Net avail:" +connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting()  );
						
					    NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
					    if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
					    	Log.d("_lib.WebViewMy","Network available");
					    	isAccessible = true;
					    } else {
					    	Log.d("_lib.WebViewMy","Network not available");
					    	isAccessible = false;
					}
					    return isAccessible;
					    } catch (Exception e) {}
					        return false;
			}


/**
 * Dispatches on the clicked view's id. Whatever the id, even an unmatched one, both lists are
 * saved afterwards.
 */
public void myClickHandler(View v){
	
	int id = v.getId();
	if(id == ViewIds.imgBtnBrowserBack) {
		goBack();
	}
	else if(id == ViewIds.imgBtnBrowserForward) {
		goForward();
	}
	else if(id == ViewIds.imgBtnBrowserHistory) {
		showUrlListDialog("Url History Clear By Menu",historyUrls);
	}
	else if(id == ViewIds.imgBtonAddToFavorite) {
		openSearchDialog();
	}
	else if(id == ViewIds.imgBtnBrowserOpenFavorite) {
		showUrlListDialog("Open Favorite",favoriteUrls);
	}
	else if(id == ViewIds.imgBtnBrowserPageUp) {
		//  full -  real visible   = toolbar and title
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int scrWebViewParentHeight = metrics.heightPixels; 
		Rect rectangle= new Rect();
		LinearLayout myWebviewLinearLayout = (LinearLayout)findViewById(ViewIds.linearLayoutMainWebViewMyLibrary);
		LinearLayout myWebviewLinearLayoutTools = (LinearLayout)findViewById(ViewIds.linearLayoutWebViewMyToolsLibrary);		 
		Window window= getWindow();		
		myWebviewLinearLayout.getWindowVisibleDisplayFrame(rectangle);
		int statusBarHeight= rectangle.top;
		int contentViewTop= window.findViewById(Window.ID_ANDROID_CONTENT).getTop();
		// The title bar is taken as the gap between the bottom of the status bar and the top of
		// the content view.
		int titleBarHeight= contentViewTop - statusBarHeight;

		int toolBarHeight = myWebviewLinearLayoutTools.getHeight();
        // The page step is the display height less the status bar, title bar and toolbar. With a
        // display of 800, a status bar of 25, no title bar and a 50-pixel toolbar it is 725, so a
        // scroll offset of 1000 becomes 275 and one of 500 becomes 0.
        int fullScrHeight=  (statusBarHeight+toolBarHeight+titleBarHeight) ;
  		int scrPageUpHeight= scrWebViewParentHeight - fullScrHeight ;
  		
		int scrollX = webView.getScrollX();
		int scrollY = webView.getScrollY();
		// Scrolls up one page, or to the top when less than a page remains above.
		if(scrollY > scrPageUpHeight) 
		webView.scrollTo(scrollX, scrollY - (scrWebViewParentHeight - fullScrHeight ));
		else 	webView.scrollTo(scrollX, 0);
		
	}
	else if(id == ViewIds.imgBtnBrowserPageDown) {
		
		//  full -  real visible   = toolbar and title
		DisplayMetrics metricsPageDown = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metricsPageDown);
		int scrWebViewParentHeightPageDown = metricsPageDown.heightPixels; 
		Rect rectanglePageDown= new Rect();
		LinearLayout myWebviewLinearLayoutPageDown = (LinearLayout)findViewById(ViewIds.linearLayoutMainWebViewMyLibrary);
		LinearLayout myWebviewLinearLayoutToolsPageDown = (LinearLayout)findViewById(ViewIds.linearLayoutWebViewMyToolsLibrary);		 
		Window windowPageDown= getWindow();		
		myWebviewLinearLayoutPageDown.getWindowVisibleDisplayFrame(rectanglePageDown);
		int statusBarHeightPageDown= rectanglePageDown.top;
		int contentViewTopPageDown= windowPageDown.findViewById(Window.ID_ANDROID_CONTENT).getTop();
		int titleBarHeightPageDown= contentViewTopPageDown - statusBarHeightPageDown;

		int toolBarHeightPageDown = myWebviewLinearLayoutToolsPageDown.getHeight();
 		int fullScrHeightPageDown=  (statusBarHeightPageDown+toolBarHeightPageDown+titleBarHeightPageDown) ;
		
		int scrollXPageDown = webView.getScrollX();
		int scrollYPageDown = webView.getScrollY();

		// Adds the same visible-height step as page up to the current offset.
		webView.scrollTo(scrollXPageDown, scrWebViewParentHeightPageDown - fullScrHeightPageDown + scrollYPageDown); 
	}
	else if(id == ViewIds.imgBtnBrowserPageScrollOnTop) {
				webView.scrollTo(0, 0);
	}
	else if(id == ViewIds.imgBtnFindNextBrowserLibrary) {
				webView.findNext(true);
	}
	else if(id == ViewIds.imgBtnFindBrowserLibrary) {
				   String findTextInputString = findTextInput.getText().toString();
			        // An empty search box steps back to the previous match; otherwise findAll
			        // searches for the typed text.
			        if(findTextInputString.length() == 0) {
			        	webView.findNext(false); } 
			        else {
			            webView.findAll(findTextInputString);   }
	}
			savePreferences();
	
	}

@Override
public void onActivityResult(int requestCode, int resultCode, Intent i) {
    super.onActivityResult(requestCode, resultCode, i);
    switch ( requestCode )
    {
            case ( 0 ) :
            {
                // Only request 0 from openSearchDialog is handled, and a cancelled dialog adds
                // nothing. The favourite is stored as link;query with no duplicate check and
                // reaches storage at the next savePreferences.
                if( resultCode == Activity.RESULT_OK ){
                	Log.d("ANDRO_DIALOG","Coming back from the search dialog..");
                    String link = i.getStringExtra("LINK");
                    String searchQuery = i.getStringExtra("SEARCH_DIALOG");
                    favoriteUrls.add(link + ";" + searchQuery );
                    Log.d("ANDRO_DIALOG","Search query result: "+ searchQuery);
                }
             
            } // case between dialog requests
            break;

    } // switch

} // onActivityResult

@Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Window features are requested before the content is set.
    requestWindowFeature(Window.FEATURE_PROGRESS);
    setContentView(LayoutIds.browser);

    getWindow().setFeatureInt(Window.FEATURE_PROGRESS,Window.PROGRESS_VISIBILITY_ON);

   progressBar = (ProgressBar) findViewById(ViewIds.progressBarWebViewMyLibrary);

    try{
        webView = (WebView)findViewById(ViewIds.webViewMyBrowserLibrary);

    }
    catch(Exception e) {
        e.printStackTrace();
        // Without the WebView, the rest of setup is skipped.
        return;
        }

    try{

        setTitle("Loading data.....");

        findTextInput =(EditText) findViewById(ViewIds.editTextFindTextBrowserLibrary);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportZoom(true);
        Bundle extras = getIntent().getExtras();
        // The start URL must come under key. An intent without extras throws here, and the
        // exception is caught and shown as a Toast.
        String loadPage = extras.getString("key");
        webView.loadUrl(loadPage);  
    }catch(Exception e) { e.printStackTrace();
        Toast.makeText(getApplicationContext(), e.toString() , Toast.LENGTH_LONG).show();
        }

    // The connection check only warns, because the load has already been requested.
    if( isNetworkAvailable() )     {   } // ok
        else {Toast.makeText(getApplicationContext(), "Internet Problem Check Connection", Toast.LENGTH_LONG).show();    }
    	

    // WebViewMyClient keeps followed links inside this WebView and keeps the history, title and
    // progress in step.
    webView.setWebViewClient(new WebViewMyClient(this));
    webView.setWebChromeClient(new ProgressChromeClient(this,this));

} // on create



//// MENU
@Override
public boolean onCreateOptionsMenu(Menu menu) {
      super.onCreateOptionsMenu(menu);

        // Item ids 1 to 6 are the cases handled in onOptionsItemSelected.
        menu.add(0, 1, 0, "Dictionary").setShortcut('1', 'd');
        menu.add(0, 2, 0, "History").setShortcut('2', 'h');
        menu.add(0, 3, 0, "Clear Hist").setShortcut('3', 's');
        menu.add(0, 4, 0, "Clear Favor").setShortcut('4', 'f');    
        menu.add(0, 5, 0, "+ zoom").setShortcut('5', 'z');
        menu.add(0, 6, 0, "- zoom").setShortcut('6', 'm'); 
      
return true;
}

@Override
public boolean onPrepareOptionsMenu(Menu menu) {
	super.onPrepareOptionsMenu(menu);

	return true;
}

@Override
public boolean onOptionsItemSelected(MenuItem item) {
	// Handle item selection
	switch (item.getItemId()) {

          case 1: openDictionary(); return true;
          case 2: showUrlListDialog("Url History Clear By Menu",historyUrls); return true;
          // Clears only the in-memory history; storage changes at the next save.
          case 3: historyUrls.clear(); return true;
          case 4: deleteSelectedItems(favoriteUrls); return true;       
          case 5: webView.zoomIn(); return true;
          case 6: webView.zoomOut(); return true;

default:
return super.onOptionsItemSelected(item);
}
}


@Override
protected void onPause(){
// Saved in onPause as well as onStop, so the lists are stored as soon as the activity loses focus.
savePreferences();
super.onPause(); 
}

@Override
protected void onStart(){
	// Merging instead of replacing matters because the static lists survive between activity
	// instances, and addStoredItems skips items already present.
	loadPreferences();
super.onStart(); 
}

@Override
protected void onStop()
{
savePreferences();
super.onStop(); 
}


} // public class
