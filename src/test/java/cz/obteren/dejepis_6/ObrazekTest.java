/*
 * Robolectric test of Obrazek's zoom menu: item 1 sets the image's layout size to 1.2 times its
 * measured size, item 2 back to that size, and item 3 to 0.8 times it.
 */
package cz.obteren.dejepis_6;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ObrazekTest {
    @Test
    public void menuGrowsResetsAndShrinksTheImage() {
        // Started as MainVzorceItemClickListener starts it: the title under "key".
        Intent intent = new Intent(Robolectric.setupActivity(MainVzorce.class), Obrazek.class);
        Bundle dataBundle = new Bundle();
        dataBundle.putString("key", "Algebra");
        intent.putExtras(dataBundle);
        Obrazek activity = Robolectric.buildActivity(Obrazek.class, intent).setup().get();
        ImageView image = activity.findViewById(R.id.imageViewObrazekGeometrie);
        // Measured after setup has laid the activity out; these are the base sizes every menu item
        // is compared with.
        int width = image.getMeasuredWidth();
        int height = image.getMeasuredHeight();
        shadowOf(activity).clickMenuItem(1);
        ViewGroup.LayoutParams size = image.getLayoutParams();
        // Sizes are truncated to int: a 101-pixel width gives (int) 121.2 = 121, and later (int)
        // 80.8 = 80.
        assertEquals((int) (width * 1.2F), size.width);
        assertEquals((int) (height * 1.2F), size.height);
        shadowOf(activity).clickMenuItem(2);
        assertEquals(width, image.getLayoutParams().width);
        assertEquals(height, image.getLayoutParams().height);
        shadowOf(activity).clickMenuItem(3);
        assertEquals((int) (width * 0.8F), image.getLayoutParams().width);
        assertEquals((int) (height * 0.8F), image.getLayoutParams().height);
    }
}
