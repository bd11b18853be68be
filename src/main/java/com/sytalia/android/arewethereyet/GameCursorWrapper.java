/*
 * Turns the current row of a games-table cursor into a Game, so callers never touch column
 * indexes. Each field is looked up by column name, so the order of columns in the query result
 * does not matter, but the cursor must already sit on a row.
 */
package com.sytalia.android.arewethereyet;

import android.database.Cursor;
import android.database.CursorWrapper;

public class GameCursorWrapper extends CursorWrapper {

    public GameCursorWrapper(Cursor cursor) {
        super(cursor);
    }

    public Game getGame() {
        Game game = new Game();

        // getInt parses the text stored by getContentValues, so "20" becomes 20.
        game.setGameCalculationTime(
                getInt(getColumnIndex(GameClosetDbSchema.GameTable.Columns.CALC_TIME))
        );

        game.setGameDisplayTime(
                getString(getColumnIndex(GameClosetDbSchema.GameTable.Columns.DISPLAY_TIME))
        );

        game.setGameId(
                getInt(getColumnIndex(GameClosetDbSchema.GameTable.Columns.ID))
        );

        game.setGameInstructions(
                getString(getColumnIndex(GameClosetDbSchema.GameTable.Columns.INSTRUCTIONS))
        );

        game.setGameMinimumAge(
                getInt(getColumnIndex(GameClosetDbSchema.GameTable.Columns.AGE))
        );

        game.setGameName(
                getString(getColumnIndex(GameClosetDbSchema.GameTable.Columns.NAME))
        );

        game.setGameWinning(
                getString(getColumnIndex(GameClosetDbSchema.GameTable.Columns.WINNING))
        );

        return game;
    }
}
