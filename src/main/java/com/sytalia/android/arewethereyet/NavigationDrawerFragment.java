/*
 * Builds the drawer's content as a plain white ListView of the game names held by GameCloset, and
 * reports the position of a tapped row to the host activity through NavigationDrawerCallbacks. The
 * host must implement that interface and must call setUp with its DrawerLayout before a row is
 * tapped or an options item reaches this fragment, because the click listener and
 * onOptionsItemSelected use the fields that setUp fills. The reported position is the list index,
 * which matches GameCloset's list order because getDrawerItems copies the names in that order.
 */
package com.sytalia.android.arewethereyet;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.List;

/**
 * Navigation drawer listing every stored game. A tap on a row closes the drawer and tells the
 * holding activity which position was chosen.
 */
public class NavigationDrawerFragment extends Fragment {

    /**
     * Implemented by the activity that holds this fragment.
     */
    public interface NavigationDrawerCallbacks {
        void onNavigationDrawerItemSelected(int position);
    }

    private NavigationDrawerCallbacks mCallbacks;
    private ActionBarDrawerToggle mDrawerToggle;
    private DrawerLayout mDrawerLayout;
    private View mFragmentContainerView;

    public NavigationDrawerFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface fails here with ClassCastException, at
        // attach time rather than at the first tap.
        mCallbacks = (NavigationDrawerCallbacks) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the action bar's home button reach the drawer toggle.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ListView listView = new ListView(getActivity());
        listView.setBackgroundColor(Color.WHITE);
        // The names are read once, when the view is made, so games stored later appear only when
        // the view is made again.
        listView.setAdapter(new DrawerAdapter(getActivity(), R.layout.nav_item_row, getDrawerItems()));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The drawer starts closing before the host reacts. The position is the row index,
                // so row 4 is the fifth game in GameCloset's list.
                mDrawerLayout.closeDrawer(mFragmentContainerView);
                mCallbacks.onNavigationDrawerItemSelected(position);
            }
        });
        return listView;
    }

    /**
     * The names of all stored games, in stored order.
     */
    public String[] getDrawerItems() {
        List<Game> gameList = GameCloset.get(getActivity()).getGameList();
        String[] gameNames = new String[gameList.size()];
        // Names are copied in list order, so index i here and in getGameList agree. An empty
        // closet gives an empty array and an empty drawer.
        for (int i = 0; i < gameNames.length; i++) {
            gameNames[i] = gameList.get(i).getGameName();
        }
        return gameNames;
    }

    /**
     * Keeps the drawer and this fragment's view in it, and ties the drawer to the action bar's
     * home button.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout) {
        // fragmentId must be the id of the view this fragment sits in, because closeDrawer and
        // isDrawerOpen use that view to identify the drawer.
        mFragmentContainerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;
        mDrawerToggle = new ActionBarDrawerToggle(getActivity(), mDrawerLayout,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        mDrawerLayout.addDrawerListener(mDrawerToggle);
        // syncState sets the toggle's indicator to match whether the drawer is open at this
        // moment.
        mDrawerToggle.syncState();
    }

    public boolean isDrawerOpen() {
        // The null check lets callers ask before setUp has run; the answer is then false.
        return mDrawerLayout != null && mDrawerLayout.isDrawerOpen(mFragmentContainerView);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes the home button and opens or closes the drawer, and other items fall
        // through to the default handling. This relies on setUp having run, because mDrawerToggle
        // is assigned only there.
        return mDrawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }
}
