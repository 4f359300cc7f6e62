/*
 * WebViewClient that keeps link navigation inside the owning browser's WebView and moves each
 * ordinary finished load to the end of the shared static history. It also updates the owner's
 * title, progress bar and load flags.
 */
package cz.obteren._library;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

// useWebViewClient required for onPageFinished
class WebViewMyClient extends WebViewClient {
final  WebViewMy owner;

WebViewMyClient(final WebViewMy owner) {
    this.owner = owner;
} // WebViewMyClient

// onPageFinished
@Override
public void onPageFinished(WebView view, String url) {

	// A load not made by goBack or goForward moves its URL to the end, so history [A, B, C]
	// becomes [A, C, B] when B finishes again.
	if(WebViewMy.navigatingHistory == false){
	if(WebViewMy.historyUrls.contains(url)){
		// if url not duplicite
		WebViewMy.historyUrls.remove(url); // ensure space for future urls
		}
		// add new url
		WebViewMy.historyUrls.add(url);
	}
			      
	WebViewMy.currentUrl = url;
	// Cleared here so that only that one history load is skipped.
	WebViewMy.navigatingHistory = false;

     if(!owner.userNavigated){    owner.pageLoaded = true;             if( url.startsWith("htt") )    owner.setTitle( url );
                                    else                   owner.setTitle("Page Loaded" );   }
                  owner.progressBar.setProgress(0);
             if(  owner.pageLoaded         && !owner.userNavigated){


             }
             else  owner.userNavigated = false;

             

       }// onPageFinished

// onPageStarted
@Override
public void onPageStarted(WebView view, String url, Bitmap favicon) {
	owner.pageLoaded = false;
                     owner.setTitle("Loading Page Started...");

}// onPageStarted


// shouldOverrideUrlLoading
@Override
public boolean shouldOverrideUrlLoading(WebView view, String url) {

         // Loading the URL directly and returning true keeps the link in this WebView. A link
         // taken while a page is still loading sets userNavigated.
         if( !owner.pageLoaded ) owner.userNavigated = true;
          owner.pageLoaded = false;
            owner.webView.loadUrl(url);
              return true;
}// shouldOverrideUrlLoading

} // class
