/*
 * Activity that shows the URL it was launched with under the extra key, reads a search query and
 * hands both back to the caller. The search and cancel buttons each get a listener built with this
 * activity. sendResult returns the displayed URL as LINK and the typed text as SEARCH_DIALOG with
 * RESULT_OK, while cancelSearch simply finishes.
 */
package cz.obteren._library;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class SearchDialog extends Activity {

	    private Button searchButton, cancelButton;
	    private EditText searchQueryInput;

	    private TextView urlTextView;
	    Bundle extras;
	    String url;
	    /**
	     * Reads the URL back from the text view rather than from the url field; finish then
	     * delivers the intent to the caller's onActivityResult.
	     */
	    final void sendResult(){
	        Intent i = new Intent(this, SearchDialog.class);
	        i.putExtra("LINK", urlTextView.getText().toString());
	        i.putExtra("SEARCH_DIALOG", searchQueryInput.getText().toString());
	        setResult(Activity.RESULT_OK, i);
	        finish();
	    }
	    /**
	     * Finishing without setResult makes the caller receive RESULT_CANCELED.
	     */
	    final void cancelSearch(){
	        finish();
	    }
	    
	    @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
		        // Get the extras (if any)
		        extras = getIntent().getExtras();
		        // The launching intent must carry extras, because getExtras returns null otherwise
		        // and this line throws.
		        url = extras.getString("key");

	        setContentView(LayoutIds.search_dialog_library);
	        urlTextView = (TextView) findViewById(ViewIds.textViewUrl_library);
	        urlTextView.setText(url);
	        searchButton = (Button) findViewById(ViewIds.search);
	        searchButton.setOnClickListener(new SearchDialogSearchClickListener(this));
	        cancelButton = (Button) findViewById(ViewIds.cancel);
	        cancelButton.setOnClickListener(new SearchDialogCancelClickListener(this));
	        searchQueryInput = (EditText)findViewById(ViewIds.search_query);
	        getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
	    }

	}
