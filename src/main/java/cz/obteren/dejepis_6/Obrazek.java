/*
 * Shows an image that the user can grow, shrink or reset from the options menu. The sizes live in
 * static fields shared with PreDrawSizeListener, which replaces the 400 by 800 defaults with the
 * view's measured size before the first draw of each new instance. Each resize step multiplies the
 * current size and applies it as new layout parameters. The result carries over to a later
 * instance only until that instance measures the view again.
 */
package cz.obteren.dejepis_6;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class Obrazek extends Activity {
	 static float originalWidth = 400;
	 static float originalHeight = 800;

	 static float currentWidth = originalWidth;
	 static float currentHeight = originalHeight;
	ImageView imageView;

	/**
	 * This flag belongs to each instance and starts false, so every new activity measures once,
	 * while the size fields it fills are static.
	 */
	boolean sizeMeasured = false;

	
	// Ad
	private com.google.android.gms.ads.c adView = null;
	private Boolean adShown = false;
	private LinearLayout adLayout;
	
	public void resetSize() {
		try {
			currentWidth = originalWidth;
			currentHeight = originalHeight;
			// Returns to the measured size, or to 400 by 800 if no measurement has run yet; the
			// float values are truncated to whole pixels.
			LinearLayout.LayoutParams layoutParams =  new LinearLayout.LayoutParams(
					(int)originalWidth, 
					(int)originalHeight );		

			imageView.setLayoutParams(layoutParams);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void resizeImage(boolean largerB) {
		LinearLayout.LayoutParams layoutParams =  new LinearLayout.LayoutParams(50, 50);
		if (largerB) {
			// Example: a width of 400 grows to 480, then to 576; there is no upper limit.
			currentWidth *= 1.2F;	
			currentHeight *= 1.2F;			

			layoutParams =  new LinearLayout.LayoutParams(
					(int)currentWidth, 
					(int)currentHeight );			
		}
		else {//smaller
			// Shrinking stops once the current width is below 150.
			if (currentWidth < 150) {
				return;
			}
			currentWidth *= 0.8F;	
			currentHeight *= 0.8F;

			layoutParams =  new LinearLayout.LayoutParams(
					(int)currentWidth, 
					(int)currentHeight );
		}

		imageView.setLayoutParams(layoutParams);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.image_layout);

		imageView = (ImageView) findViewById(R.id.imageViewObrazekGeometrie);

		Bundle extras = getIntent().getExtras(); 
		String keyStr = extras.getString("key");

		//Adjust sizes if picture loaded
		ViewTreeObserver imageObserver = imageView.getViewTreeObserver();
		// The listener stays registered, but it measures only while sizeMeasured is false.
		imageObserver.addOnPreDrawListener(new PreDrawSizeListener(Obrazek.this));

		try {
			if (keyStr.startsWith("Algebr")) {
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		// Ad layout
		adLayout = (LinearLayout) findViewById(R.id.idReklamaLayout);
		try {
			if (Build.MANUFACTURER.equals("unknown") == false) {
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		//Create menu
		menu.add(0, 1, Menu.NONE, " + ") .setShortcut('1', 'p');
		menu.add(0, 2, Menu.NONE, " Normal ") .setShortcut('2', 'n');
		menu.add(0, 3, Menu.NONE, " - ") .setShortcut('3', 'm');

		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;

		// The ids match onCreateOptionsMenu: 1 enlarges, 2 resets and 3 shrinks.
		switch (item.getItemId()) {
			case 1:
				resizeImage(true);
				result = true;
				break;
			case 2:					
				resetSize();
				result = true;
				break;
			case 3:					
				resizeImage(false);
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
	
	//Stop
	@Override
	protected void onStop() {
		//Stop animation
		imageView.setImageResource(R.drawable.nic);
		imageView.clearAnimation();
		
		super.onStop();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// The image that onStop cleared is shown again.
		imageView.setImageResource(R.drawable.icon);
	}
}
