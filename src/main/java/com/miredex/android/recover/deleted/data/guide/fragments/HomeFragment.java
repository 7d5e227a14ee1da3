/*
 * Inflates the home screen, makes the fragment the click handler for its start button, and resizes
 * the logo, the button and two text views for a few exact screen widths. onCreateView reads the
 * display width in pixels and also converts it to dp using the system density. The 1600 px and 800
 * px blocks test raw pixels, while the last block tests the dp width. One screen can therefore
 * match a pixel block and the dp block, and the dp block runs last, so its margins and text sizes
 * win. Any other width keeps the sizes from the XML layout.
 */
package com.miredex.android.recover.deleted.data.guide.fragments;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.miredex.android.recover.deleted.data.guide.R;
import com.miredex.android.recover.deleted.data.guide.activities.MenuActivity;

public class HomeFragment extends Fragment implements View.OnClickListener {
    /**
     * Root of the inflated layout, set in onCreateView and returned once the size adjustments are
     * done.
     */
    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Defines the xml file for the fragment
        view = inflater.inflate(R.layout.fragment_home_layout, container, false);

        // Initialize views
        final Button start_button = (Button) view.findViewById(R.id.start_button);
        final TextView firstTextView = (TextView) view.findViewById(R.id.FirsTextView);
        final TextView secondTextView = (TextView) view.findViewById(R.id.SecondTextView);
        final ImageView enigma_logo = (ImageView) view.findViewById(R.id.enigma_logo);

        // The fragment itself receives the click, and onClick does not check which view was
        // tapped.
        start_button.setOnClickListener(this);

        /*
         * Adjust layout according to the device screen width
         */
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        float scale = Resources.getSystem().getDisplayMetrics().density;
        // Example: a 1080 px wide screen at density 3.0 gives 360, which matches the dp block
        // below. The cast truncates, so 1079 px at 3.0 gives 359.67, which is stored as 359 and
        // misses that block.
        int width_dp = (int) (width / scale);

        // Only an exact pixel match enters this block, so a 1601 px or 1599 px screen skips it.
        if (width == 1600) {
            // 1600px wide screen
            enigma_logo.requestLayout();
            // The layout params are edited in place. The layout pass that requestLayout schedules
            // runs later on the UI thread, so it still sees the new height. The value is in
            // pixels, not dp.
            enigma_logo.getLayoutParams().height = 400;

            start_button.requestLayout();
            // setTextSize with a single float argument uses sp units.
            start_button.setTextSize(30);
            start_button.getLayoutParams().height = 130;

            // The cast needs the parent layout to give the logo MarginLayoutParams; otherwise it
            // throws ClassCastException.
            ViewGroup.MarginLayoutParams e_logo = (ViewGroup.MarginLayoutParams)enigma_logo.getLayoutParams();
            e_logo.bottomMargin = 50;
            e_logo.topMargin = 100;
            enigma_logo.setLayoutParams(e_logo);

            ViewGroup.MarginLayoutParams f_text_view = (ViewGroup.MarginLayoutParams)firstTextView.getLayoutParams();
            f_text_view.rightMargin = 100;
            f_text_view.leftMargin = 100;
            firstTextView.setLayoutParams(f_text_view);

            ViewGroup.MarginLayoutParams s_text_view = (ViewGroup.MarginLayoutParams)secondTextView.getLayoutParams();
            s_text_view.rightMargin = 100;
            s_text_view.leftMargin = 100;
            firstTextView.setLayoutParams(f_text_view);

            ViewGroup.MarginLayoutParams s_button = (ViewGroup.MarginLayoutParams)start_button.getLayoutParams();
            s_button.rightMargin = 100;
            s_button.leftMargin = 100;
            s_button.topMargin = 150;
            start_button.setLayoutParams(s_button);

            firstTextView.setTextSize(30);
            secondTextView.setTextSize(30);
        }

        if (width == 800) {
            // 800px wide screen
            enigma_logo.requestLayout();
            enigma_logo.getLayoutParams().height = 170;

            start_button.requestLayout();
            start_button.setTextSize(30);
            start_button.getLayoutParams().height = 70;

            ViewGroup.MarginLayoutParams e_logo = (ViewGroup.MarginLayoutParams)enigma_logo.getLayoutParams();
            e_logo.bottomMargin = 20;
            e_logo.topMargin = 30;
            enigma_logo.setLayoutParams(e_logo);

            ViewGroup.MarginLayoutParams f_text_view = (ViewGroup.MarginLayoutParams)firstTextView.getLayoutParams();
            f_text_view.rightMargin = 70;
            f_text_view.leftMargin = 70;
            firstTextView.setLayoutParams(f_text_view);

            ViewGroup.MarginLayoutParams s_text_view = (ViewGroup.MarginLayoutParams)secondTextView.getLayoutParams();
            s_text_view.rightMargin = 70;
            s_text_view.leftMargin = 70;
            firstTextView.setLayoutParams(f_text_view);

            ViewGroup.MarginLayoutParams s_button = (ViewGroup.MarginLayoutParams)start_button.getLayoutParams();
            s_button.rightMargin = 70;
            s_button.leftMargin = 70;
            s_button.topMargin = 100;
            start_button.setLayoutParams(s_button);

            firstTextView.setTextSize(25);
            secondTextView.setTextSize(25);
        }

        // Only margins and text sizes change here. Heights keep their XML values, or the values
        // set by a pixel block that matched earlier.
        if (width_dp == 360) {
            // 360dp wide screen

            ViewGroup.MarginLayoutParams e_logo = (ViewGroup.MarginLayoutParams)enigma_logo.getLayoutParams();
            e_logo.bottomMargin = 20;
            e_logo.topMargin = 30;
            enigma_logo.setLayoutParams(e_logo);

            firstTextView.setTextSize(15);
            secondTextView.setTextSize(15);
        }

        return view;
    }

    @Override
    public void onClick(View v) {
        // Start MenuActivity when the "Start" button is clicked
        Intent intent = new Intent(getActivity(), MenuActivity.class);
        // Starts MenuActivity on top of the host activity, which stays beneath it in the task.
        startActivity(intent);
    }

}
