/*
 * Drives GameDetailsActivity under Robolectric with a playlist of two stored games. It checks what
 * the screen shows, how the play, skip and save buttons replace one another, and what reaches
 * GameCloset's winners. Each test first clears the GameCloset singleton. start builds the same
 * intent that MainActivity sends, and later screens are built by hand from the intents the
 * activity records rather than from a real back stack.
 */
package com.sytalia.android.arewethereyet;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.sytalia.android.arewethereyet.MainActivityTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GameDetailsActivityTest {

    private GameCloset closet;
    private String firstGame;
    private String secondGame;

    @Before
    public void setUp() throws Exception {
        // Clearing the singleton stops GameCloset.get from handing back the instance left over
        // from an earlier test.
        MainActivityTest.resetGameCloset();
        closet = GameCloset.get(RuntimeEnvironment.getApplication());
        // The names come from the resources for games 2 and 7, and the assertions below expect
        // GameCloset to hold games under exactly these names.
        firstGame = RuntimeEnvironment.getApplication().getString(R.string.game2_name);
        secondGame = RuntimeEnvironment.getApplication().getString(R.string.game7_name);
    }

    private GameDetailsActivity start(String... names) {
        // MainActivity's own intent builder is used so that the extra key and the array shape
        // match what the app sends.
        Intent intent = MainActivity.newGameDetailsIntent(RuntimeEnvironment.getApplication(), names);
        return Robolectric.buildActivity(GameDetailsActivity.class, intent).setup().get();
    }

    private int winnerCount() {
        Cursor cursor = closet.getWinners();
        try {
            return cursor.getCount();
        } finally {
            cursor.close();
        }
    }

    @Test
    public void showsTheStoredGameThenPlaysAndSkipsThroughTheList() {
        GameDetailsActivity activity = start(firstGame, secondGame);
        View screen = activity.getWindow().getDecorView();
        Game game = closet.getGame(firstGame);
        assertEquals(game.getGameName(), text(screen, R.id.app_title_heading));
        assertEquals(game.getGameInstructions(), text(screen, R.id.how_to_play_details));
        assertEquals(game.getGameWinning(), text(screen, R.id.winning_the_game_details));
        // The four text views show the stored game's fields. Playing time is compared with a
        // literal, so it is tied to the stored length of the first game.
        assertEquals("20 minutes", text(screen, R.id.playing_time_details));

        // Before play, the name field is INVISIBLE rather than GONE, so it still takes up its
        // space in the layout.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.text_winner_name).getVisibility());
        // Play hides play and skip as GONE and shows the name field and the submit and skip-save
        // buttons.
        screen.findViewById(R.id.button_play_game).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.button_play_game).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.button_skip_game).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.text_winner_name).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.button_submit_winner).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.button_skip_save).getVisibility());

        // Skip-save starts a new GameDetailsActivity that carries only the names after the current
        // one, so {first, second} becomes {second}.
        screen.findViewById(R.id.button_skip_save).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertArrayEquals(new String[]{secondGame}, next.getStringArrayExtra(MainActivity.EXTRA_GAME_NAME));

        // Robolectric only records the started intent, so the next screen is built from it here.
        GameDetailsActivity last = Robolectric.buildActivity(GameDetailsActivity.class, next).setup().get();
        assertEquals(secondGame, text(last.getWindow().getDecorView(), R.id.app_title_heading));
        // On the last game, skip returns to MainActivity with FLAG_ACTIVITY_CLEAR_TOP, so
        // activities above an existing MainActivity are cleared instead of another copy being
        // stacked.
        last.findViewById(R.id.button_skip_game).performClick();
        Intent home = shadowOf(last).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // Neither kind of skip stores a winner.
        assertEquals(0, winnerCount());
    }

    @Test
    public void savingAWinnerStoresItAndMovesOnButAnEmptyNameIsRefused() {
        GameDetailsActivity activity = start(firstGame, secondGame);
        // Play has to be pressed first, because the submit button is hidden until then.
        activity.findViewById(R.id.button_play_game).performClick();

        activity.findViewById(R.id.button_submit_winner).performClick();
        // Idling the main looper lets the snackbar post and attach its view before its text is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // An empty name stores nothing, shows the enter_winner_name snackbar, and starts no next
        // activity.
        assertEquals(0, winnerCount());
        assertEquals(activity.getString(R.string.enter_winner_name),
                text(activity.getWindow().getDecorView(), android.support.design.R.id.snackbar_text));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        ((EditText) activity.findViewById(R.id.text_winner_name)).setText("Sam");
        activity.findViewById(R.id.button_submit_winner).performClick();
        // A valid name is stored with the game being shown, is confirmed by a toast, and moves on
        // to the remaining names, here only the second game.
        assertEquals(activity.getString(R.string.winner_added), ShadowToast.getTextOfLatestToast());
        Cursor cursor = closet.getWinners();
        cursor.moveToFirst();
        assertEquals(1, cursor.getCount());
        // Columns are looked up by name, so the test depends on the table using WinnerName and
        // GameName.
        assertEquals("Sam", cursor.getString(cursor.getColumnIndex("WinnerName")));
        assertEquals(firstGame, cursor.getString(cursor.getColumnIndex("GameName")));
        cursor.close();
        assertArrayEquals(new String[]{secondGame},
                shadowOf(activity).getNextStartedActivity().getStringArrayExtra(MainActivity.EXTRA_GAME_NAME));

        // One particular name gets a line of its own instead of the usual toast, and is saved too.
        ((EditText) activity.findViewById(R.id.text_winner_name)).setText("pat SAMPLE");
        activity.findViewById(R.id.button_submit_winner).performClick();
        // The first check proves only that the usual toast was not the latest one; the count of 2
        // shows that this name was stored alongside Sam.
        assertNotEquals(activity.getString(R.string.winner_added), ShadowToast.getTextOfLatestToast());
        assertEquals(2, winnerCount());
    }
}
