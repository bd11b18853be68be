package com.sytalia.android.arewethereyet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Random;

/**
 * MainActivity class
 *
 * This is the class that runs the app.  It uses a list-drawer to navigate the interface
 * and has a few custom choices for random and playlist.
 */
public class MainActivity extends AppCompatActivity
        implements NavigationDrawerFragment.NavigationDrawerCallbacks {
    /**
     * Key for a String array of game names sent to GameDetailsActivity. A single game is still
     * sent as a one-element array.
     */
    public static final String EXTRA_GAME_NAME = "extra_game_name";
    /**
     * Both preference keys hold the raw seek bar progress, not an age in years or a time in
     * minutes.
     */
    public static final String PREF_MIN_AGE = "prefs_minimum_age";
    public static final String PREF_PLAYING_TIME = "prefs_playing_time";

    private NavigationDrawerFragment mNavigationDrawerFragment;
    private int minAgePref;
    private int playingTimePref;

    private SeekBar timeToPlaySeek;
    private SeekBar minimumAgeSeek;
    private TextView timeToKill;
    private TextView playerAges;

    /**
     * Sets up the navigation drawer, then creates the interface and updates it
     * with the preference data.
     *
     * @param savedInstanceState
     */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
        mNavigationDrawerFragment = (NavigationDrawerFragment) getSupportFragmentManager()
                .findFragmentById(R.id.navigation_drawer);
        // Set up the drawer.
        mNavigationDrawerFragment.setUp(
                R.id.navigation_drawer,
                findViewById(R.id.drawer_layout));

        setupMainActivityInterface();
	}// onCreate
    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Sets up all interface components.  Starts with retrieval of shared preferences for
     * minimum age and playing time.  Then ties all the drawable interface components to
     * their Java controllers.  Finishes with setting up all the listeners for
     * the interface.
     *
     * Change listeners for the seek bars store their data as shared preferences.
     */
    public void setupMainActivityInterface() {
        // The defaults 6 and 60 only apply on first run. As progress values they show as "10 and
        // up" and "1 hour".
        minAgePref = getPreferences(MODE_PRIVATE).getInt(PREF_MIN_AGE, 6);
        playingTimePref = getPreferences(MODE_PRIVATE).getInt(PREF_PLAYING_TIME, 60);

        // find modifiable controls
        minimumAgeSeek = findViewById(R.id.seek_ages);
        timeToPlaySeek = findViewById(R.id.seek_time);
        timeToKill = findViewById(R.id.text_time_to_kill_seek);
        playerAges = findViewById(R.id.text_player_ages_seek);
        Button getPlaylistButton = findViewById(R.id.button_get_playlist);
        FloatingActionButton fabRandom = findViewById(R.id.fab_random);

        // set initial data from shared preferences
        minimumAgeSeek.setProgress(minAgePref);
        playerAges.setText(getAgeText(minAgePref));
        timeToKill.setText(getTimeText(playingTimePref));
        timeToPlaySeek.setProgress(playingTimePref);

        // Set up listeners
        minimumAgeSeek.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress,
                                                  boolean fromUser) {
                        // Runs for programmatic changes as well as user drags, because fromUser is
                        // not checked.
                        playerAges.setText(getAgeText(progress));
                        // Update shared preferences
                        getPreferences(MODE_PRIVATE).edit().putInt(PREF_MIN_AGE, progress).commit();
                    }
                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }
                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
        timeToPlaySeek.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress,
                                                  boolean fromUser) {
                        // Same pattern as the age bar: refresh the label, then store the raw
                        // progress.
                        timeToKill.setText(getTimeText(progress));
                        // Update shared preferences
                        getPreferences(MODE_PRIVATE).edit().putInt(PREF_PLAYING_TIME, progress).commit();
                    }
                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }
                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
        getPlaylistButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Reads live progress from the bars rather than the cached preference fields,
                // which are only loaded during setup. Age progress 0 to 6 stands for ages 4 to 10,
                // as getAgeText shows it, and generatePlaylist compares ages.
                int playingTime = timeToPlaySeek.getProgress();
                int minimumAge = minimumAgeSeek.getProgress() + 4;
                String[] playList = generatePlaylist(playingTime, minimumAge);
                Intent intent = newGameDetailsIntent(getApplicationContext(), playList);
                startActivity(intent);
            }
        });
        fabRandom.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The floating button and the action bar item both lead to the same single-game
                // details screen.
                String randomGameName = randomGameName();
                Intent intent = newGameDetailsIntent(getApplicationContext(), new String[]{randomGameName});
                startActivity(intent);
            }
        });
    }// setupMainActivityInterface


    /**
     * Generate a playlist of games based on playing time and minimum age.
     *
     * If playing time is set to zero, it treats it as 30 minutes.
     * If minimum age is set to zero, it treats it as 4.
     *
     * @param timeToPlay
     * @param minimumAge
     * @return String array of game names
     */
    private String[] generatePlaylist(int timeToPlay, int minimumAge) {
        String[] playList;
        // Each table is a superset of the one before it, so a higher minimum age only widens the
        // pool. Indexes refer to positions in the drawer list, so that list needs at least 21
        // entries (largest index is 20).
        int[] indexesForFour = { 0, 2, 4, 5, 7, 9, 15, 16 };
        int[] indexesForSix = { 0, 2, 3, 4, 5, 6, 7, 8, 9, 10, 14, 15, 16, 18, 20 };
        int[] indexesForEight = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20 };
        int randomNumber;
        // Zero is remapped so the playlist is never empty. 30 minutes gives two games.
        if (timeToPlay == 0) {
            timeToPlay = 30;
        }
        if (minimumAge == 0) {
            minimumAge = 4;
        }
        // Get all the names defined in object's navigation drawer
        String[] gameNames = mNavigationDrawerFragment.getDrawerItems();
        // number of games in playlist = timeToPlay / 15 (minutes to play per game, on average), rounded up
        int numberOfGames = (int)Math.ceil((double)timeToPlay / 15);
        playList = new String[numberOfGames];

        // Games are drawn with replacement, so the same name can appear more than once in a
        // playlist.
        for (int i = 0; i < numberOfGames; i++) {
            // minimumAge is compared as an age: 4 or less, 5 to 6, or above 6.
            if (minimumAge <= 4) {
                randomNumber = randomNumber(indexesForFour.length);
                playList[i] = gameNames[indexesForFour[randomNumber]];
            }
            else if (minimumAge <= 6) {
                randomNumber = randomNumber(indexesForSix.length);
                playList[i] = gameNames[indexesForSix[randomNumber]];
            }
            else {
                randomNumber = randomNumber(indexesForEight.length);
                playList[i] = gameNames[indexesForEight[randomNumber]];
            }
        }
        return playList;
    }
    /**
     * Generate a random number for the range of zero to max-1.
     *
     * @param max
     * @return
     */
    public int randomNumber(int max) {
        // max must be positive, otherwise nextInt throws IllegalArgumentException.
        Random rand = new Random();
        return rand.nextInt(max);
    }

    /**
     * Chose a random game name to return, pulls name from navigation drawer items array.
     *
     * @return
     */
    public String randomGameName() {
        Random rand = new Random();
        String[] gameNames = mNavigationDrawerFragment.getDrawerItems();
        // An empty drawer list would make nextInt(0) throw.
        int randomNumber = rand.nextInt(gameNames.length);
        return gameNames[randomNumber];
    }

    /**
     * Apply conversion for age.
     *
     * @param ageIndex
     * @return
     */
    public String getAgeText(int ageIndex) {
        String returnValue = "";
        // Maps seek progress to a label. Below 1 (including negatives) is "4 and under", 1 to 5
        // are ages 5 to 9, and 6 or more is "10 and up".
        if (ageIndex < 1)
            returnValue = "4 and under";
        else if (ageIndex == 1)
            returnValue = "5";
        else if (ageIndex == 2)
            returnValue = "6";
        else if (ageIndex == 3)
            returnValue = "7";
        else if (ageIndex == 4)
            returnValue = "8";
        else if (ageIndex == 5)
            returnValue = "9";
        else if (ageIndex >= 6)
            returnValue = "10 and up";
        else
            returnValue = "10 and up";
        return returnValue;
    }

    /**
     * Apply conversion for time.
     *
     * @param timeIndex
     * @return
     */
    public String getTimeText(int timeIndex) {
        String returnValue = "";
        // Bands include their upper bound. For example, 31 to 45 shows "45 minutes", and 0 shows
        // "30 minutes", which matches the playlist treating zero as 30.
        if (timeIndex <= 30)
            returnValue = "30 minutes";
        else if (timeIndex > 30 && timeIndex <= 45)
            returnValue = "45 minutes";
        else if (timeIndex > 45 && timeIndex <= 60)
            returnValue = "1 hour";
        else if (timeIndex > 60 && timeIndex <= 90)
            returnValue = "1.5 hours";
        else if (timeIndex > 90 && timeIndex <= 120)
            returnValue = "2 hours";
        else if (timeIndex > 120 && timeIndex <= 150)
            returnValue = "2.5 hours";
        else if (timeIndex > 150 && timeIndex <= 180)
            returnValue = "3 hours";
        else if (timeIndex > 180 && timeIndex <= 210)
            returnValue = "3.5 hours";
        else if (timeIndex > 210 && timeIndex <= 240)
            returnValue = "4 hours";
        else
            returnValue = "More than 4 hours";
        return returnValue;
    }

	@Override
    public void onNavigationDrawerItemSelected(int position) {
        // position must be a valid index into the drawer items array.
        String selectedGameName = ((NavigationDrawerFragment)
                getSupportFragmentManager().findFragmentById(R.id.navigation_drawer))
                .getDrawerItems()[position];
        Intent intent = newGameDetailsIntent(this, new String[]{selectedGameName});
        startActivity(intent);
    }

    /**
     * Returns the intent necessary to load an activity with the extra game names (string array).
     *
     * @param packageContext
     * @param selectedGames
     * @return
     */
    public static Intent newGameDetailsIntent(Context packageContext, String[] selectedGames) {
        // The receiving activity must read EXTRA_GAME_NAME as a string array.
        Intent intent = new Intent(packageContext, GameDetailsActivity.class);
        intent.putExtra(EXTRA_GAME_NAME, selectedGames);
        return intent;
    }

    /**
     * restores the action bar
     */
    public void restoreActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setTitle(getResources().getString(R.string.title_main_activity));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean result;
        if (!mNavigationDrawerFragment.isDrawerOpen()) {
            // Only show items in the action bar relevant to this screen
            // if the drawer is not showing. Otherwise, let the drawer
            // decide what to show in the action bar.
            getMenuInflater().inflate(R.menu.main, menu);
            restoreActionBar();
            result = true;
        }
        else result = super.onCreateOptionsMenu(menu);
        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        // Handled the same way as the floating random button, but started with the activity as
        // context.
        if (id == R.id.action_random_game) {
            String randomGameName = randomGameName();
            Intent intent = newGameDetailsIntent(this, new String[]{randomGameName});
            startActivity(intent);
        }
        else if (id == R.id.action_game_winners) {
            Intent intent = new Intent(this, WinnerActivity.class);
            startActivity(intent);
        }
        else if (id == R.id.action_help) {
            Intent intent = new Intent(this, HelpActivity.class);
            startActivity(intent);

        }
        return super.onOptionsItemSelected(item);
    }


}// MainActivity
