/*
 * Checks nothing: it passes whatever the rows contain, and only the printed lines show what the
 * start screen lists.
 */
package cz.obteren.dejepis_6;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: launches MainVzorce in Robolectric as the launcher does and prints each row it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainVzorce activity = Robolectric.buildActivity(MainVzorce.class, launcher).setup().get();
        ListView list = activity.findViewById(R.id.listViewMesta);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is inflated by the adapter with no view to reuse, so every position is
            // printed, even those off screen.
            View row = list.getAdapter().getView(i, null, list);
            System.out.println(((TextView) row.findViewById(R.id.labelRowLayoutMainStartMenu)).getText()
                    + " - " + ((TextView) row.findViewById(R.id.labelMalePismo)).getText());
        }
    }
}
