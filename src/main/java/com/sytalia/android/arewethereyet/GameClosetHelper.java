/*
 * Creates and seeds the local SQLite file that GameCloset reads. SQLiteOpenHelper calls onCreate
 * the first time a connection is opened on a device that has no such file. onCreate builds the
 * games and winners tables, then inserts 21 games whose text comes from string resources and whose
 * ages and times are fixed numbers. getContentValues turns each Game into ContentValues and leaves
 * out the id, so SQLite assigns 1 to 21 in list order. Later opens find the file already at
 * VERSION and run neither creation nor seeding again.
 */
package com.sytalia.android.arewethereyet;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Handles only creating the schema; opening and holding the connection is left to whoever calls
 * getWritableDatabase, which GameCloset does once.
 */
public class GameClosetHelper extends SQLiteOpenHelper {

    /**
     * Stored in the file; a higher value makes SQLiteOpenHelper call onUpgrade instead of onCreate
     * on the next open.
     */
    private static final int VERSION = 1;
    /**
     * File name in the app's private database directory; the same name is reopened on every later
     * start.
     */
    private static final String DATABASE_NAME = "gameCloset.db";
    /**
     * Used only to read the game strings while seeding.
     */
    private Context context;

    /**
     * Passes null for the cursor factory, so cursors are the platform's default kind.
     */
    public GameClosetHelper(Context context) {
        super(context, DATABASE_NAME, null, VERSION);
        // Application context, so the helper keeps no activity alive.
        this.context = context.getApplicationContext();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The columns after _id have no declared type, so SQLite keeps each value in the type it
        // was inserted with. Ages and times arrive as text from getContentValues and are converted
        // back when GameCursorWrapper calls getInt.
        db.execSQL("CREATE TABLE " + GameClosetDbSchema.GameTable.TABLE_NAME + "(" +
                " _id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                GameClosetDbSchema.GameTable.Columns.NAME + ", " +
                GameClosetDbSchema.GameTable.Columns.AGE + ", " +
                GameClosetDbSchema.GameTable.Columns.CALC_TIME + ", " +
                GameClosetDbSchema.GameTable.Columns.DISPLAY_TIME + ", " +
                GameClosetDbSchema.GameTable.Columns.INSTRUCTIONS + ", " +
                GameClosetDbSchema.GameTable.Columns.WINNING +
                ")"
        );

        // Winners get their own autoincrementing _id, which getWinners sorts on to list the newest
        // first.
        db.execSQL("CREATE TABLE " + GameClosetDbSchema.WinnersTable.TABLE_NAME + "(" +
                " _id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                GameClosetDbSchema.WinnersTable.Columns.WINNER_NAME + ", " +
                GameClosetDbSchema.WinnersTable.Columns.GAME_NAME + ", " +
                GameClosetDbSchema.WinnersTable.Columns.WHEN +
                ")"
        );

        // Runs inside the transaction SQLiteOpenHelper opens for onCreate, so the tables and seed
        // rows are committed together, or not at all if reading a resource throws.
        populateInitialValues(db);
    }

    /**
     * Leaves the file as it is; with VERSION at 1, a fresh install never reaches this.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Maps a Game to a row for the games table. No _id is put, so the Game's id (0 for seeded
     * games) is ignored and SQLite assigns the next one.
     */
    private static ContentValues getContentValues(Game game) {
        ContentValues values = new ContentValues();

        // Numbers are put as strings, so age 4 becomes "4"; the untyped column keeps it as text.
        values.put(GameClosetDbSchema.GameTable.Columns.AGE, String.valueOf(game.getGameMinimumAge()));
        // Calculation time follows the same rule, so 20 becomes "20".
        values.put(GameClosetDbSchema.GameTable.Columns.CALC_TIME, String.valueOf(game.getGameCalculationTime()));
        // Display time and instructions are stored exactly as the resource strings were read.
        values.put(GameClosetDbSchema.GameTable.Columns.DISPLAY_TIME, game.getGameDisplayTime());
        values.put(GameClosetDbSchema.GameTable.Columns.INSTRUCTIONS, game.getGameInstructions());
        values.put(GameClosetDbSchema.GameTable.Columns.NAME, game.getGameName());
        values.put(GameClosetDbSchema.GameTable.Columns.WINNING, game.getGameWinning());

        // A new ContentValues is made for each call, so each insert in the loop gets its own
        // values.
        return values;
    }

    /**
     * Reads every string from resources at creation time and stores the text itself, so rows keep
     * the wording of the locale active on first open even if the device language changes later.
     */
    private void populateInitialValues(SQLiteDatabase database) {
        // Each entry gives name, instructions, winning text, minimum age, calculation time and
        // display text; for example, the third has age 4 and time 30 and becomes the row with _id
        // 3.
        Game[] initialGameList = {
                new Game(context.getResources().getString(R.string.game1_name),
                        context.getResources().getString(R.string.game1_instructions),
                        context.getResources().getString(R.string.game1_winning),
                        4,
                        20,
                        context.getResources().getString(R.string.game1_time)
                ),
                new Game(context.getResources().getString(R.string.game2_name),
                        context.getResources().getString(R.string.game2_instructions),
                        context.getResources().getString(R.string.game2_winning),
                        8,
                        20,
                        context.getResources().getString(R.string.game2_time)
                ),
                new Game(context.getResources().getString(R.string.game3_name),
                        context.getResources().getString(R.string.game3_instructions),
                        context.getResources().getString(R.string.game3_winning),
                        4,
                        30,
                        context.getResources().getString(R.string.game3_time)
                ),
                new Game(context.getResources().getString(R.string.game4_name),
                        context.getResources().getString(R.string.game4_instructions),
                        context.getResources().getString(R.string.game4_winning),
                        6,
                        10,
                        context.getResources().getString(R.string.game4_time)
                ),
                new Game(context.getResources().getString(R.string.game5_name),
                        context.getResources().getString(R.string.game5_instructions),
                        context.getResources().getString(R.string.game5_winning),
                        4,
                        10,
                        context.getResources().getString(R.string.game5_time)
                ),
                new Game(context.getResources().getString(R.string.game6_name),
                        context.getResources().getString(R.string.game6_instructions),
                        context.getResources().getString(R.string.game6_winning),
                        4,
                        15,
                        context.getResources().getString(R.string.game6_time)
                ),
                new Game(context.getResources().getString(R.string.game7_name),
                        context.getResources().getString(R.string.game7_instructions),
                        context.getResources().getString(R.string.game7_winning),
                        6,
                        10,
                        context.getResources().getString(R.string.game7_time)
                ),
                new Game(context.getResources().getString(R.string.game8_name),
                        context.getResources().getString(R.string.game8_instructions),
                        context.getResources().getString(R.string.game8_winning),
                        4,
                        15,
                        context.getResources().getString(R.string.game8_time)
                ),
                new Game(context.getResources().getString(R.string.game9_name),
                        context.getResources().getString(R.string.game9_instructions),
                        context.getResources().getString(R.string.game9_winning),
                        6,
                        15,
                        context.getResources().getString(R.string.game9_time)
                ),
                new Game(context.getResources().getString(R.string.game10_name),
                        context.getResources().getString(R.string.game10_instructions),
                        context.getResources().getString(R.string.game10_winning),
                        4,
                        15,
                        context.getResources().getString(R.string.game10_time)
                ),
                new Game(context.getResources().getString(R.string.game11_name),
                        context.getResources().getString(R.string.game11_instructions),
                        context.getResources().getString(R.string.game11_winning),
                        6,
                        20,
                        context.getResources().getString(R.string.game11_time)
                ),
                new Game(context.getResources().getString(R.string.game12_name),
                        context.getResources().getString(R.string.game12_instructions),
                        context.getResources().getString(R.string.game12_winning),
                        8,
                        20,
                        context.getResources().getString(R.string.game12_time)
                ),
                new Game(context.getResources().getString(R.string.game13_name),
                        context.getResources().getString(R.string.game13_instructions),
                        context.getResources().getString(R.string.game13_winning),
                        8,
                        20,
                        context.getResources().getString(R.string.game13_time)
                ),
                new Game(context.getResources().getString(R.string.game14_name),
                        context.getResources().getString(R.string.game14_instructions),
                        context.getResources().getString(R.string.game14_winning),
                        8,
                        10,
                        context.getResources().getString(R.string.game14_time)
                ),
                new Game(context.getResources().getString(R.string.game15_name),
                        context.getResources().getString(R.string.game15_instructions),
                        context.getResources().getString(R.string.game15_winning),
                        6,
                        15,
                        context.getResources().getString(R.string.game15_time)
                ),
                new Game(context.getResources().getString(R.string.game16_name),
                        context.getResources().getString(R.string.game16_instructions),
                        context.getResources().getString(R.string.game16_winning),
                        4,
                        15,
                        context.getResources().getString(R.string.game16_time)
                ),
                new Game(context.getResources().getString(R.string.game17_name),
                        context.getResources().getString(R.string.game17_instructions),
                        context.getResources().getString(R.string.game17_winning),
                        4,
                        10,
                        context.getResources().getString(R.string.game17_time)
                ),
                new Game(context.getResources().getString(R.string.game18_name),
                        context.getResources().getString(R.string.game18_instructions),
                        context.getResources().getString(R.string.game18_winning),
                        8,
                        10,
                        context.getResources().getString(R.string.game18_time)
                ),
                new Game(context.getResources().getString(R.string.game19_name),
                        context.getResources().getString(R.string.game19_instructions),
                        context.getResources().getString(R.string.game19_winning),
                        6,
                        10,
                        context.getResources().getString(R.string.game19_time)
                ),
                new Game(context.getResources().getString(R.string.game20_name),
                        context.getResources().getString(R.string.game20_instructions),
                        context.getResources().getString(R.string.game20_winning),
                        8,
                        10,
                        context.getResources().getString(R.string.game20_time)
                ),
                new Game(context.getResources().getString(R.string.game21_name),
                        context.getResources().getString(R.string.game21_instructions),
                        context.getResources().getString(R.string.game21_winning),
                        6,
                        15,
                        context.getResources().getString(R.string.game21_time)
                )
        };

        // Inserts in array order, one row per game; insert returns -1 for a failed row, and the
        // loop goes on to the next game.
        for (Game game : initialGameList) {
            // Fields are read from the Game built just above, so the stored age and time match the
            // numbers in the array.
            ContentValues values = getContentValues(game);
            database.insert(GameClosetDbSchema.GameTable.TABLE_NAME, null, values);
        }
    }
}
