/*
 * Binds each row of a winners cursor to one list item view. The superclass first fills the views
 * named in the from/to arrays, and bindView then sets each text from named table columns, adding a
 * one-letter initial and a fallback for a missing winner name.
 */
package com.sytalia.android.arewethereyet;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

/**
 * Winner adapter class.  Nothing much interesting here either.
 */
public class WinnerAdapter extends SimpleCursorAdapter {
    private final LayoutInflater inflater;
    /**
     * Kept so that newView can inflate the row layout itself.
     */
    private int layout;

    public WinnerAdapter(Context context, int layout, Cursor c, String[] from, int[] to) {
        super(context, layout, c, from, to);
        inflater = LayoutInflater.from(context);
        this.layout = layout;
    }// WinnerAdapter

    @Override
    public View newView(Context ctx, Cursor cur, ViewGroup parent) {
        // A null parent means the row's root is never attached here, and its own layout parameters
        // are not resolved against the list.
        return inflater.inflate(layout, null);
    }// newView

    @Override
    public void bindView(View v, Context ctx, Cursor cur) {
        // Runs the superclass column-to-view mapping first, so the explicit setText calls below
        // overwrite it.
        super.bindView(v, ctx, cur);

        TextView initialText = v.findViewById(R.id.text_winner_initial);
        TextView gameNameText = v.findViewById(R.id.text_winner_game);
        TextView winnerNameText = v.findViewById(R.id.text_winner_name);
        TextView winnerDateText = v.findViewById(R.id.text_winner_date);
        TextView winnerIdText = v.findViewById(R.id.text_winner_id);

        String nameText = cur.getString(cur.getColumnIndex(GameClosetDbSchema.WinnersTable.Columns.WINNER_NAME));
        // For example, "alice" shows "alice" with initial "A", while null or "" shows "Anonymous"
        // with "?".
        if (nameText != null && nameText.length() > 0) {
            winnerNameText.setText(nameText);
            initialText.setText(nameText.substring(0,1).toUpperCase());
        } else {
            winnerNameText.setText("Anonymous");
            initialText.setText("?");
        }

        gameNameText.setText(cur.getString(cur.getColumnIndex(GameClosetDbSchema.WinnersTable.Columns.GAME_NAME)));
        winnerDateText.setText(cur.getString(cur.getColumnIndex(GameClosetDbSchema.WinnersTable.Columns.WHEN)));
        // The ID column is read as a string, so it needs no number formatting.
        winnerIdText.setText(cur.getString(cur.getColumnIndex(GameClosetDbSchema.WinnersTable.Columns.ID)));
    }// bindView
}// WinnerAdapter
