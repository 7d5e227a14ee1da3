/*
 * Hosts one ContentFragment in the same activity_fragment_layout container that MainActivity and
 * MenuActivity use.
 */
package com.miredex.android.recover.deleted.data.guide.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.miredex.android.recover.deleted.data.guide.R;
import com.miredex.android.recover.deleted.data.guide.fragments.ContentFragment;

/**
 * Shows one guide. ContentFragment reads "menuPosition" and "searchedWord" from this activity's
 * intent.
 */
public class ContentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_layout);
        // Only a fresh start adds the fragment. After recreation the fragment manager restores the
        // old one, and adding again would stack a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new ContentFragment()).commit();
        }
    }
}
