/*
 * Exercises MainActivity under Robolectric: its starting screen and labels, the age and time bars
 * and their remembered values, the playlist and random-game launches, the navigation drawer, and
 * the winners and help menus. Every test clears the GameCloset singleton and builds a fresh
 * activity. Launches are checked by reading the next recorded intent and its EXTRA_GAME_NAME array
 * instead of following the navigation. The static helpers resetGameCloset and text are also used
 * by GameDetailsActivityTest, so changing them affects both classes.
 */
package com.sytalia.android.arewethereyet;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    /** GameCloset keeps its instance and connection for as long as its class lives. */
    static void resetGameCloset() throws Exception {
        // Reflection reaches the private static field by its name, gameCloset, so renaming that
        // field makes every test in both classes fail with NoSuchFieldException.
        Field instance = GameCloset.class.getDeclaredField("gameCloset");
        instance.setAccessible(true);
        // The null receiver works because the field is static, and storing null drops the instance
        // that was held.
        instance.set(null, null);
    }

    @Before
    public void setUp() throws Exception {
        resetGameCloset();
        // setup() takes the activity through create, start, resume and visible, so the views, the
        // menu and the drawer all exist before any test body runs.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private String[] startedGameNames() {
        // Each call removes one recorded intent, so a test that launches several times must read
        // the intents in launch order.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameDetailsActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringArrayExtra(MainActivity.EXTRA_GAME_NAME);
    }

    private ListView drawerList() {
        // The drawer fragment's root view is the ListView the fragment built itself, so the cast
        // holds.
        return (ListView) activity.getSupportFragmentManager()
                .findFragmentById(R.id.navigation_drawer).getView();
    }

    /** Robolectric draws no frames, so the drawer's slide is stepped to its end here. */
    private void settleDrawer() {
        // idleFor moves the clock past the slide, computeScroll lets the drawer layout finish its
        // scroll at that time, and the final idle runs any callbacks this posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.drawer_layout).computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int storedMinimumAge(String gameName) {
        return GameCloset.get(activity).getGame(gameName).getGameMinimumAge();
    }

    @Test
    public void startShowsMainScreenAndDrawerListsTheBuiltInGamesInOrder() {
        assertEquals(activity.getString(R.string.title_main_activity),
                activity.getSupportActionBar().getTitle().toString());
        // restoreActionBar, run when the menu is made, shows the drawer's home button.
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // These starting labels match what getAgeText gives for 6 and getTimeText gives for 46 to
        // 60 minutes.
        assertEquals("10 and up", ((TextView) activity.findViewById(R.id.text_player_ages_seek)).getText().toString());
        assertEquals("1 hour", ((TextView) activity.findViewById(R.id.text_time_to_kill_seek)).getText().toString());
        assertNotNull(activity.findViewById(R.id.button_get_playlist));
        assertNotNull(activity.findViewById(R.id.fab_random));

        ListAdapter adapter = drawerList().getAdapter();
        // Row i must show the resource game(i+1)_name, so the stored order follows the resource
        // numbering from game1_name to game21_name.
        assertEquals(21, adapter.getCount());
        for (int i = 0; i < 21; i++) {
            int nameId = activity.getResources().getIdentifier(
                    "game" + (i + 1) + "_name", "string", activity.getPackageName());
            assertEquals(activity.getString(nameId), adapter.getItem(i));
        }
    }

    @Test
    public void ageBarUpdatesLabelAndIsShownAgainOnNextStart() {
        ((SeekBar) activity.findViewById(R.id.seek_ages)).setProgress(3);
        // For progress 1 to 5 the label is progress plus 4, so 3 shows "7". A newly built activity
        // shows the same value, so the setting is kept outside the activity instance.
        assertEquals("7", ((TextView) activity.findViewById(R.id.text_player_ages_seek)).getText().toString());

        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(3, ((SeekBar) next.findViewById(R.id.seek_ages)).getProgress());
        assertEquals("7", ((TextView) next.findViewById(R.id.text_player_ages_seek)).getText().toString());
    }

    @Test
    public void timeBarUpdatesLabelAndIsShownAgainOnNextStart() {
        ((SeekBar) activity.findViewById(R.id.seek_time)).setProgress(100);
        assertEquals("2 hours", ((TextView) activity.findViewById(R.id.text_time_to_kill_seek)).getText().toString());

        // A new activity again gets the time bar's value, in the same way as the age bar.
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(100, ((SeekBar) next.findViewById(R.id.seek_time)).getProgress());
        assertEquals("2 hours", ((TextView) next.findViewById(R.id.text_time_to_kill_seek)).getText().toString());
    }

    @Test
    public void playlistHasOneGameForEachQuarterHourFromTheAgePool() {
        ((SeekBar) activity.findViewById(R.id.seek_ages)).setProgress(0);
        ((SeekBar) activity.findViewById(R.id.seek_time)).setProgress(50);
        // Progress 0 is the "4 and under" band, so every drawn game must have a stored minimum age
        // of 4 or less, and a time of 50 is expected to give four games.
        activity.findViewById(R.id.button_get_playlist).performClick();

        String[] playlist = startedGameNames();
        assertEquals(4, playlist.length);
        for (String name : playlist) {
            assertTrue(name, storedMinimumAge(name) <= 4);
        }
    }

    @Test
    public void playlistRules() {
        // No time counts as 30 minutes: two games.
        ((SeekBar) activity.findViewById(R.id.seek_time)).setProgress(0);
        activity.findViewById(R.id.button_get_playlist).performClick();
        assertEquals(2, startedGameNames().length);

        // Age 6 (progress 2) draws from games for 6 and under.
        ((SeekBar) activity.findViewById(R.id.seek_ages)).setProgress(2);
        ((SeekBar) activity.findViewById(R.id.seek_time)).setProgress(300);
        activity.findViewById(R.id.button_get_playlist).performClick();
        for (String name : startedGameNames()) {
            assertTrue(name, storedMinimumAge(name) <= 6);
        }

        // "10 and up" reaches the games for 8 and up: 60 draws miss all six of them with a
        // chance of about 2 in a billion.
        ((SeekBar) activity.findViewById(R.id.seek_ages)).setProgress(6);
        // oldest holds the highest minimum age over three playlists, so equality with 8 also shows
        // that no game above 8 was drawn.
        int oldest = 0;
        for (int i = 0; i < 3; i++) {
            activity.findViewById(R.id.button_get_playlist).performClick();
            for (String name : startedGameNames()) {
                oldest = Math.max(oldest, storedMinimumAge(name));
            }
        }
        assertEquals(8, oldest);
    }

    @Test
    public void randomButtonAndMenuItemEachOpenOneStoredGame() {
        // The floating button and the menu item each start GameDetailsActivity with a one-name
        // array, and that name must be a stored game.
        activity.findViewById(R.id.fab_random).performClick();
        String[] fromButton = startedGameNames();
        assertEquals(1, fromButton.length);
        assertNotNull(GameCloset.get(activity).getGame(fromButton[0]));

        shadowOf(activity).clickMenuItem(R.id.action_random_game);
        String[] fromMenu = startedGameNames();
        assertEquals(1, fromMenu.length);
        assertNotNull(GameCloset.get(activity).getGame(fromMenu[0]));
    }

    @Test
    public void homeButtonOpensDrawerAndChoosingARowOpensThatGame() {
        NavigationDrawerFragment drawer = (NavigationDrawerFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.navigation_drawer);
        // The home item reaches the drawer fragment's toggle, which opens the drawer; settling
        // runs the slide to its end so that isDrawerOpen sees the final state.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        settleDrawer();
        assertTrue(drawer.isDrawerOpen());

        ListView list = drawerList();
        // getView makes a fresh row for position 4, and performItemClick calls the fragment's
        // listener, which closes the drawer and passes 4 on, opening game5_name.
        list.performItemClick(list.getAdapter().getView(4, null, list), 4, 4);

        String[] names = startedGameNames();
        assertEquals(1, names.length);
        assertEquals(activity.getString(R.string.game5_name), names[0]);
        settleDrawer();
        assertFalse(drawer.isDrawerOpen());
    }

    @Test
    public void winnersMenuListsNewestFirstWithAnonymousForAnEmptyName() {
        GameCloset closet = GameCloset.get(activity);
        // The three winners are added in order, and the second has an empty name, so both the
        // newest-first order and the empty-name substitute can be checked.
        closet.addWinner("Ann", activity.getString(R.string.game1_name));
        closet.addWinner("", activity.getString(R.string.game2_name));
        closet.addWinner("bob", activity.getString(R.string.game3_name));

        shadowOf(activity).clickMenuItem(R.id.action_game_winners);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WinnerActivity.class.getName(), intent.getComponent().getClassName());
        WinnerActivity winners = Robolectric.buildActivity(WinnerActivity.class, intent).setup().get();

        ListView list = ((WinnerActivityFragment) winners.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_winners)).getListView();
        assertEquals(3, list.getAdapter().getCount());
        // Each row gives the initial, name, game and id. The ids 3, 2, 1 show newest first, "bob"
        // gets the upper-case initial "B", and the empty name shows as "Anonymous" with "?".
        String[][] expected = {
                {"B", "bob", activity.getString(R.string.game3_name), "3"},
                {"?", "Anonymous", activity.getString(R.string.game2_name), "2"},
                {"A", "Ann", activity.getString(R.string.game1_name), "1"}};
        for (int i = 0; i < expected.length; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(expected[i][0], text(row, R.id.text_winner_initial));
            assertEquals(expected[i][1], text(row, R.id.text_winner_name));
            assertEquals(expected[i][2], text(row, R.id.text_winner_game));
            assertEquals(expected[i][3], text(row, R.id.text_winner_id));
            // The date is checked only by its shape: a three-letter word, a word, a day number, a
            // four-digit year, then a 12-hour time with AM or PM.
            assertTrue(text(row, R.id.text_winner_date).matches("\\w{3} \\w+ \\d+, \\d{4} at \\d\\d:\\d\\d [AP]M"));
        }
    }

    @Test
    public void helpMenuShowsTheHelpText() {
        shadowOf(activity).clickMenuItem(R.id.action_help);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), intent.getComponent().getClassName());

        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
        assertEquals(help.getString(R.string.help_text), text(help.getWindow().getDecorView(), R.id.text_help));
    }

    @Test
    public void ageAndTimeLabelsAtTheirBandEdges() {
        // -1 and 0 share the lowest band and 6 and 7 share the top band, so out-of-range values
        // fall into the nearest band instead of failing; 1 to 5 give the value plus 4.
        int[] ages = {-1, 0, 1, 5, 6, 7};
        String[] ageTexts = {"4 and under", "4 and under", "5", "9", "10 and up", "10 and up"};
        for (int i = 0; i < ages.length; i++) {
            assertEquals(ageTexts[i], activity.getAgeText(ages[i]));
        }
        // Each boundary belongs to the lower label: 0 to 30 give "30 minutes", 45 gives "45
        // minutes", 46 gives "1 hour", and anything past 240 gives "More than 4 hours".
        int[] times = {0, 30, 31, 45, 46, 60, 61, 90, 91, 120, 121, 150, 151, 180, 181, 210, 211, 240, 241};
        String[] timeTexts = {"30 minutes", "30 minutes", "45 minutes", "45 minutes", "1 hour", "1 hour",
                "1.5 hours", "1.5 hours", "2 hours", "2 hours", "2.5 hours", "2.5 hours", "3 hours",
                "3 hours", "3.5 hours", "3.5 hours", "4 hours", "4 hours", "More than 4 hours"};
        for (int i = 0; i < times.length; i++) {
            assertEquals(timeTexts[i], activity.getTimeText(times[i]));
        }
    }

    static String text(View parent, int id) {
        // The view under the id must be a TextView, and an EditText counts as one. A missing id
        // makes findViewById return null, so this line throws.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
