package com.sytalia.android.arewethereyet;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Winner activity fragment class.  Nothing much interesting here.
 */
public class WinnerActivityFragment extends ListFragment {
    private GameCloset closet;
    /**
     * Order must match GameCloset.WINNER_FROM position by position, since each column is bound to
     * the view at the same index.
     */
    private static int[] TO = new int[]{
            R.id.text_winner_id,
            R.id.text_winner_name,
            R.id.text_winner_game,
            R.id.text_winner_date,
    };

	public WinnerActivityFragment() {
	}// WinnerActivityFragment

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	    Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_winner_activity, container,
		    false);

        // closet must be set before showWinners, which queries it.
        closet = GameCloset.get(getActivity());
        showWinners();
		return view;
	}// onCreateView

	// Show the list of all winners in the database
	private void showWinners() {
		// The cursor becomes owned by the adapter and is closed with the list's view.
		Cursor cursor = closet.getWinners();
        WinnerAdapter winnerAdapter = new WinnerAdapter(getActivity(),
                R.layout.winner_list_item,
                cursor,
                GameCloset.WINNER_FROM,
                TO);
	    setListAdapter(winnerAdapter);
	}// showWinners

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		((WinnerAdapter) getListAdapter()).changeCursor(null);
	}// onDestroyView
}// WinnerActivityFragment
