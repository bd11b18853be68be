/*
 * Gives the app one shared access point to the game database and holds a single writable
 * connection opened through GameClosetHelper. Game reads go through queryGames, which wraps each
 * cursor in a GameCursorWrapper so rows come back as Game objects. Winners are inserted with a
 * formatted time text and read back newest first as a raw cursor. The first call to get needs a
 * Context, and every later call returns the same instance whatever Context is passed.
 */
package com.sytalia.android.arewethereyet;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GameCloset {

    private static GameCloset gameCloset;
    private Context context;
    private SQLiteDatabase database;

    protected static final String[] WINNER_FROM = {
            GameClosetDbSchema.WinnersTable.Columns.ID,
            GameClosetDbSchema.WinnersTable.Columns.WINNER_NAME,
            GameClosetDbSchema.WinnersTable.Columns.GAME_NAME,
            GameClosetDbSchema.WinnersTable.Columns.WHEN
    };

    public static GameCloset get(Context context) {
        if (gameCloset == null) {
            gameCloset = new GameCloset(context);
        }

        return gameCloset;
    }

    private GameCloset(Context context) {
        // The application context outlives any activity, so the process-wide instance keeps no
        // activity alive.
        this.context = context.getApplicationContext();

        GameClosetHelper helper = new GameClosetHelper(this.context);

        // On first install this opens the file and runs GameClosetHelper.onCreate, so the games
        // are seeded before any query.
        database = helper.getWritableDatabase();
    }

    public Game getGame(String gameName) {
        Game game = null;
            // LIKE with the name bound as an argument matches case-insensitively for ASCII
            // letters, so 'tag' finds 'Tag'.
            GameCursorWrapper cursor = queryGames(GameClosetDbSchema.GameTable.Columns.NAME + " LIKE ?",
                    new String[]{gameName},
                    null);
        try {
            if (cursor.getCount() == 0) {
                return game;
            }

            // Only the first matching row is used if several rows match.
            cursor.moveToFirst();
            game = cursor.getGame();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }

        return game;
    }

    public List<Game> getGameList() {
        GameCursorWrapper cursor = queryGames(null, null, null);

        List<Game> gameList = new ArrayList<>();

        try {
            cursor.moveToFirst();

            // On an empty table isAfterLast is true at once, so an empty list is returned.
            while(!cursor.isAfterLast()) {
                gameList.add(cursor.getGame());
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }

        return gameList;
    }

    private GameCursorWrapper queryGames(String whereClause, String[] whereArgs, String orderBy) {
        Cursor cursor = database.query(
                GameClosetDbSchema.GameTable.TABLE_NAME,
                null,
                whereClause,
                whereArgs,
                null,
                null,
                orderBy
        );

        return new GameCursorWrapper(cursor);
    }

    public void addWinner(String winnerName, String gameName) {
        ContentValues values = new ContentValues();
        values.put(GameClosetDbSchema.WinnersTable.Columns.WINNER_NAME, winnerName);
        values.put(GameClosetDbSchema.WinnersTable.Columns.GAME_NAME, gameName);
        // The time is stored as formatted text, which does not sort by time; getWinners orders by
        // _id instead.
        values.put(GameClosetDbSchema.WinnersTable.Columns.WHEN, getDateString());

        database.insert(GameClosetDbSchema.WinnersTable.TABLE_NAME, null, values);
    }

    public String getDateString() {
        // Abbreviated weekday, full month name, day and year, then 12-hour time with AM or PM, in
        // US English and the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("EEE MMMM d, yyyy 'at' hh:mm aaa", Locale.US);
        return sdf.format(System.currentTimeMillis());
    }

    /**
     * Newest winners first, by _id, read through the shared connection. The caller owns the
     * returned cursor and must close it.
     */
    protected Cursor getWinners() {
        return database.query(GameClosetDbSchema.WinnersTable.TABLE_NAME,
                WINNER_FROM,
                null,
                null,
                null,
                null,
                GameClosetDbSchema.WinnersTable.Columns.ID + " DESC");
    }
}
