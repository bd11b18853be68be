/*
 * Names every table and column the database uses, so GameClosetHelper, GameCloset and
 * GameCursorWrapper build SQL and read cursors from one set of strings.
 */
package com.sytalia.android.arewethereyet;

public class GameClosetDbSchema {

    public static final class GameTable {
        public static final String TABLE_NAME = "games";

        public static final class Columns {
            /**
             * Must equal the literal _id in GameClosetHelper.onCreate, which does not use this
             * constant.
             */
            public static final String ID = "_id";
            public static final String NAME = "GameName";
            public static final String AGE = "MinimumAge";
            public static final String CALC_TIME = "PlayingCalculationTime";
            public static final String DISPLAY_TIME = "PlayingDisplayTime";
            public static final String INSTRUCTIONS = "HowToPlayDetails";
            public static final String WINNING = "Winning";
        }
    }

    public static final class WinnersTable {
        public static final String TABLE_NAME = "winners";

        public static final class Columns {
            public static final String ID = "_id";
            public static final String WINNER_NAME = "WinnerName";
            /**
             * Holds the game's name as text, as shown in the details heading, not the game's _id.
             */
            public static final String GAME_NAME = "GameName";
            public static final String WHEN = "Timestamp";
        }
    }
}
