/*
 * Shows the start screen: a list of history topics drawn by TopicAdapter, whose taps go to
 * MainVzorceItemClickListener, and an options menu with About, License and Software entries. The
 * listener reads this activity's topics array when a row is tapped, so the order and exact titles
 * in the array decide which screen each row opens.
 */
package cz.obteren.dejepis_6;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import cz.obteren._library.DialogHelper;

@TargetApi(9)
public class MainVzorce extends Activity {
	/**
	 * Built in the constructor, before onCreate, and attached to the list only once the layout
	 * exists.
	 */
	private AdapterView.OnItemClickListener itemClickListener;
	private ListView topicList;
	/**
	 * Package-visible so the click listener can index it by list position. Titles are matched by
	 * prefix there and in TopicAdapter, so renaming a title can change what its row shows and
	 * opens.
	 */
	final String[] topics = {//
		"Pravěk", //0
		"Starověk", 
		"Doba bronzová",
		"Doba železná", 
		"Perská říše", 
		"Starověký Egypt", //5
		"Dějiny Řecka", 
		"Alexandr Veliký", 
		"Starověký Řím", 
		"Slovník", 
		"Podpořit Wikipedii", //10
	};

	
	public MainVzorce() {
		this.itemClickListener = new MainVzorceItemClickListener(this);
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.main_vzorce);
		this.topicList = (ListView) findViewById(R.id.listViewMesta);
		this.topicList.setAdapter(new TopicAdapter(this, this.topics));

		this.topicList.setOnItemClickListener(this.itemClickListener);
	}

	//Activity menu creation
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		//Create menu
		menu.add(0, 1, Menu.NONE, "About") .setShortcut('1', 'a');
		menu.add(0, 2, Menu.NONE, "License") .setShortcut('2', 'h');
		menu.add(0, 3, Menu.NONE, "Software") .setShortcut('3', 's');

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		String errorMessage;
		Intent intent;

		// Ids 1 to 3 are the ones added in onCreateOptionsMenu; any other id goes to the
		// superclass.
		switch (item.getItemId()) {

			case 1:
				DialogHelper.showAboutDialog(MainVzorce.this);
				result = true;
				break;
			case 2:
				DialogHelper.showLicenceDialog(MainVzorce.this);
				result = true;
				break;		
			case 3:
				// If no app can handle the view intent, startActivity throws; the message is shown
				// as a toast and the item still counts as handled.
				try {
					intent = new Intent(Intent.ACTION_VIEW);
					Uri uri = Uri.parse("http://apps.example/android-market.html");
					intent.setData(uri);
					startActivity(intent);
				}
				catch(Exception ex) {
					errorMessage = ex.getMessage();
					ex.printStackTrace();
					Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
				}


				result = true;
				break;
			default:
				result = super.onOptionsItemSelected(item);
		}

		return result;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		// This is called right before the menu is shown
		return true;
	}
}
