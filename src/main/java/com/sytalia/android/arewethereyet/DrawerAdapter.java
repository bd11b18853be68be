/*
 * Supplies one row per navigation label to a list: it inflates nav_item_row and puts the label at
 * the same position in the array into that row's rowText view.
 */
package com.sytalia.android.arewethereyet;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class DrawerAdapter extends ArrayAdapter<String> {

    /**
     * Must be an Activity, since getView casts it to get the layout inflater.
     */
    private Context context;
    private String[] navItems;

    public DrawerAdapter(Context context, int viewResourceId,
                       String[] navItems) {
        super(context, viewResourceId, navItems);
        this.context = context;
        this.navItems = navItems;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when the list passes one and inflates only when there is none; a
        // reused row has its old text overwritten below.
        View v = convertView;

        if (v == null) {
            LayoutInflater inflater = ((Activity)context).getLayoutInflater();
            v = inflater.inflate(R.layout.nav_item_row, parent, false);
        }

        String gameName = navItems[position];

        TextView textGameName = v.findViewById(R.id.rowText);
        textGameName.setText(gameName);

        return v;
    }
}
