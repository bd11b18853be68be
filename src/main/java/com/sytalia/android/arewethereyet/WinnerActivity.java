/*
 * Inflates activity_winner and nothing else; the winners themselves come from the
 * WinnerActivityFragment that the winners test finds at R.id.fragment_winners.
 */
package com.sytalia.android.arewethereyet;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Lists past winners through WinnerActivityFragment.
 */
public class WinnerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_winner);
    }
}
