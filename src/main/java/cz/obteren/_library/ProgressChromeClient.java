/*
 * Mirrors page-load progress onto the web view's progress bar and the activity's window progress,
 * and empties the bar when loading completes.
 */
package cz.obteren._library;

import android.app.Activity;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressChromeClient extends WebChromeClient {
    private final Activity activity;
	final WebViewMy webView;

    ProgressChromeClient(WebViewMy webView, Activity activity) {
        this.webView = webView;
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        try {
            // Resetting to 0 before adding newProgress makes the bar show the latest value instead
            // of a running total.
            webView.progressBar.setProgress(0);
            // Window progress uses a 0–10000 scale, so the 0–100 page progress is multiplied by
            // 100; for example, 45 becomes 4500.
            activity.setProgress(newProgress * 100);
            webView.progressBar.incrementProgressBy(newProgress);
            // At 100 the bar is emptied again, so a finished load shows no progress.
            if (newProgress == 100) {
            	webView.progressBar.setProgress(0);
            }
        } catch (Exception e) {e.printStackTrace();
        Log.e("Err:",e.getMessage()!=null?e.getMessage():"Err");
        }
    }
}
