/*
 * Entry screen: inflates the shared fragment container layout and puts a HomeFragment into it
 * once.
 */
package com.miredex.android.recover.deleted.data.guide.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.miredex.android.recover.deleted.data.guide.R;
import com.miredex.android.recover.deleted.data.guide.fragments.HomeFragment;

/**
 * Launcher activity: shows the start screen.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_layout);
        // A recreated activity gets its fragment back from the saved state.
        if (savedInstanceState == null) {
            // The transaction is not added to the back stack, so Back leaves the activity instead
            // of emptying the container.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new HomeFragment()).commit();
        }
    }
}
