/*
 * Inflates the menu_main action items and keeps a single fragment slot. The options handler
 * decides which fragment fills that slot, and each swap is recorded on the back stack. JobsTest
 * relies on this when it presses Back after opening Settings.
 */
package com.miredex.android.recover.deleted.data.guide.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.miredex.android.recover.deleted.data.guide.R;
import com.miredex.android.recover.deleted.data.guide.fragments.MenuFragment;
import com.miredex.android.recover.deleted.data.guide.fragments.SearchFragment;
import com.miredex.android.recover.deleted.data.guide.fragments.SettingsFragment;

/**
 * Shows the menu of guides. The action bar's Search and Settings show their screen in the menu's
 * place, and Back returns to the menu.
 */
public class MenuActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_layout);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new MenuFragment()).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true makes the inflated items show; returning false would leave the action bar
        // without Search and Settings.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Fragment fragment;
        switch (item.getItemId()) {
            case R.id.action_search:
                fragment = new SearchFragment();
                break;
            case R.id.action_settings:
                fragment = new SettingsFragment();
                break;
            default:
                // Unknown item ids go to the default handling, and no fragment transaction is made
                // for them.
                return super.onOptionsItemSelected(item);
        }
        // replace removes the current fragment, and addToBackStack(null) records that, so Back
        // pops the transaction and restores the previous fragment. Tapping Search twice stacks two
        // entries, and each needs its own Back.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment).addToBackStack(null).commit();
        return true;
    }
}
