/*
 * Builds each row of the topic list: the title text, plus an icon and a short description chosen
 * from the title's prefix. The prefixes are checked in order, and the first match wins. The
 * dictionary row, titles starting with 9 or 8, and four formula titles get the red book icon;
 * every other title gets the Czech flag with "Česká Wikipedie".
 */
package cz.obteren.dejepis_6;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class TopicAdapter extends ArrayAdapter {

    private final Activity activity;
    /**
     * The same array is passed to the superclass, so position here indexes the rows the list
     * shows.
     */
    private final String[] items;

    public TopicAdapter(final Activity activity, final String[] items) {
        super(activity, R.layout.rowlayout, items);
        this.activity = activity;
        this.items = items;
    }

    @Override
    public View getView(final int position, final View convertview, final ViewGroup parent) {
        final LayoutInflater inflater = this.activity.getLayoutInflater();
        // A new row view is inflated every time; convertview is not reused
        View rowView = inflater.inflate(R.layout.rowlayout, null, true);

        final TextView txtTitle = (TextView) rowView.findViewById(R.id.labelRowLayoutMainStartMenu);
        final TextView txtDescription = (TextView) rowView.findViewById(R.id.labelMalePismo);
        final ImageView imageView = (ImageView) rowView.findViewById(R.id.iconRowMainStartMenu);
        // Example: "Slovník" gets the book and "Online Slovník", while "Pravěk" and "Podpořit
        // Wikipedii" match no prefix and fall to the last branch.
        final String item = this.items[position];

        txtTitle.setText(item);

        if (item.startsWith("Slovník") || (item.startsWith("9")) || (item.startsWith("8"))) {
            imageView.setImageResource(R.drawable.book_red_32x32);
            txtDescription.setText("Online Slovník");// Change description
        }
        else {
            // These four formula prefixes are the same ones MainVzorceItemClickListener sends to
            // Obrazek.
            if (item.startsWith("Plocha Objem")) {
                imageView.setImageResource(R.drawable.book_red_32x32);
                txtDescription.setText("S Obsah O Obvod V Objem");// Change description

            }
            else
            if (item.startsWith("Algebra")) {
                imageView.setImageResource(R.drawable.book_red_32x32);
                txtDescription.setText("(a+b), mocniny, odmocniny");// Change description

            }
            else
            if (item.startsWith("Jednotky SI")) {
                imageView.setImageResource(R.drawable.book_red_32x32);
                txtDescription.setText("m, kg, W ....");// Change description

            }
            else
            if (item.startsWith("Práce Pohyb")) {
                imageView.setImageResource(R.drawable.book_red_32x32);
                txtDescription.setText("Veličiny, vzorce");// Change description

            }

                else
                        {

            imageView.setImageResource(R.drawable.czech);
            txtDescription.setText("Česká Wikipedie");
        }
        }
        
        return rowView;
}
}
