/*
 * Shows one game from a play list and lets the players record a winner before moving on. The list
 * of game names comes from the host activity's intent. The first name is looked up in GameCloset
 * and shown, and nextGameOrFinish passes the rest forward, starting a new details screen for the
 * next game or returning to MainActivity after the last. The screen has two stages: play or skip,
 * then enter a winner or skip saving.
 */
package com.sytalia.android.arewethereyet;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Random;

public class GameDetailsActivityFragment extends Fragment {

    private static final String ARG_GAME_NAMES = "game_names_array";

    private TextView textGameName;

    private Button buttonPlayGame;
    private Button buttonSaveWinner;
    private Button buttonSkipGame;
    private Button buttonSkipSave;
    private EditText textGameWinner;

    public GameDetailsActivityFragment() {
    }

    public static GameDetailsActivityFragment newInstance(String[] arrGameNames) {
        Bundle args = new Bundle();
        args.putStringArray(ARG_GAME_NAMES, arrGameNames);

        GameDetailsActivityFragment fragment = new GameDetailsActivityFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps this fragment object across configuration changes; onCreateView still runs again
        // and rebuilds the views from the intent.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        Intent startIntent = getActivity().getIntent();
        // Index 0 is the game shown now; later entries are the games still to come.
        final String[] gamesToDisplay = startIntent.getStringArrayExtra(MainActivity.EXTRA_GAME_NAME);
        final Game game;
        final GameCloset closet = GameCloset.get(getActivity());

        // A lookup by name, so the intent carries display names rather than ids.
        game = closet.getGame(gamesToDisplay[0]);

        final View view = inflater.inflate(R.layout.fragment_game_details, container, false);

        textGameName = view.findViewById(R.id.app_title_heading);
        TextView textGameDetails = view.findViewById(R.id.how_to_play_details);
        TextView textGameWinning = view.findViewById(R.id.winning_the_game_details);
        TextView textPlayingTime = view.findViewById(R.id.playing_time_details);

        buttonPlayGame = view.findViewById(R.id.button_play_game);

        textGameWinner = view.findViewById(R.id.text_winner_name);
        buttonSaveWinner = view.findViewById(R.id.button_submit_winner);

        buttonSkipGame = view.findViewById(R.id.button_skip_game);
        buttonSkipSave = view.findViewById(R.id.button_skip_save);

        textGameName.setText(game.getGameName());
        textGameDetails.setText(game.getGameInstructions());
        textGameWinning.setText(game.getGameWinning());
        textPlayingTime.setText(game.getGameDisplayTime());

        // First stage: only play and skip show; INVISIBLE keeps the space of the winner controls
        // in the layout.
        textGameWinner.setVisibility(View.INVISIBLE);
        buttonSaveWinner.setVisibility(View.INVISIBLE);
        buttonSkipSave.setVisibility(View.INVISIBLE);

        buttonPlayGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // GONE frees the space of the first-stage buttons for the winner controls.
                buttonPlayGame.setVisibility(View.GONE);
                buttonSkipGame.setVisibility(View.GONE);

                //Show the update winner view.
                textGameWinner.setVisibility(View.VISIBLE);
                buttonSaveWinner.setVisibility(View.VISIBLE);
                buttonSkipSave.setVisibility(View.VISIBLE);
            }
        });

        // Skipping a game saves nothing and advances exactly like skipping the save.
        buttonSkipGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Send to next activity or finish if no more activities.
                nextGameOrFinish(gamesToDisplay);
            }
        });

        buttonSkipSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Send to next activity or finish if no more activities.
                nextGameOrFinish(gamesToDisplay);
            }
        });

        buttonSaveWinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty name saves nothing and keeps the screen, showing a prompt instead.
                if (textGameWinner.getText() != null && textGameWinner.getText().length() > 0) {
                    final String winner = textGameWinner.getText().toString();

                    // The game name is taken from the heading set earlier, so the winner row
                    // stores the name as displayed.
                    closet.addWinner(winner, (String) textGameName.getText());

                    // One particular name, matched without regard to case, gets a random line from
                    // the array below instead of the confirmation; the winner is already saved
                    // either way.
                    if (winner.equalsIgnoreCase("Pat Sample")) {
                        String[] insults = {
                                "I wish you the sensation of 1000 lost sneezes.",
                                "I wish you a pre-disposition to hit 'Reply All' on everything.",
                                "May all of your toilet paper turn flimsy.",
                                "May the topic of conversation change as soon as you think of something witty to say.",
                                "I wish on you the polite scorn of a Canadian.",
                                "May your first professional jiu-jitsu match be against Palhares.",
                                "May you have terrible mobile reception in BFE Holly Springs.",
                                "I hope every video you watch has incorrectly synced audio.",
                                "May stray Lego pieces litter your floor.",
                                "I wish you a long life filled with uneven table legs."
                        };

                        // nextInt(10) picks an index from 0 to 9, each line equally likely.
                        Toast.makeText(getActivity(),
                                insults[new Random().nextInt(insults.length)],
                                Toast.LENGTH_LONG)
                                .show();
                    } else {
                        Toast.makeText(getActivity(),
                                getResources().getString(R.string.winner_added),
                                Toast.LENGTH_LONG)
                                .show();
                    }

                    //Send to next activity or finish if no more activities.
                    nextGameOrFinish(gamesToDisplay);
                } else {
                    Snackbar.make(getView(),
                            getResources().getString(R.string.enter_winner_name),
                            Snackbar.LENGTH_LONG)
                            .show();
                }
            }
        });

        return view;
    }

    /**
     * Drops the first name and passes the rest on: with [A, B, C] the next screen gets [B, C] and
     * shows B; with one name left it goes back to MainActivity.
     */
    public void nextGameOrFinish(String[] remainingGames) {
        if (remainingGames.length > 1) {
            String[] playList = new String[remainingGames.length - 1];
            System.arraycopy(remainingGames,1,playList,0,remainingGames.length-1);

            Intent intent = MainActivity.newGameDetailsIntent(getActivity(), playList);
            // Each advance starts a new activity on top of the current one, so the details screens
            // stack up until the last game.
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), MainActivity.class);

            // CLEAR_TOP closes the stacked details screens above an existing MainActivity in the
            // task when returning to it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }
}
