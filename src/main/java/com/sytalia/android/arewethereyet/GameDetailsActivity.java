/*
 * Hosts a GameDetailsActivityFragment built from the string array that the starting intent carries
 * under MainActivity.EXTRA_GAME_NAME. The fragment is placed into R.id.fragment_container of the
 * activity_game_details layout.
 */
package com.sytalia.android.arewethereyet;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Shows the first game of the names carried under MainActivity.EXTRA_GAME_NAME.
 */
public class GameDetailsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_details);

        // A re-created activity gets its retained fragment back from the fragment manager.
        if (savedInstanceState == null) {
            // This runs after setContentView so that R.id.fragment_container already exists when
            // the committed transaction attaches the fragment.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, GameDetailsActivityFragment.newInstance(
                            getIntent().getStringArrayExtra(MainActivity.EXTRA_GAME_NAME)))
                    .commit();
        }
    }
}
