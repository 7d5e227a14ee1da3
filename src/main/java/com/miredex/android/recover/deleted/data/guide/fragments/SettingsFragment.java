/*
 * Builds the settings screen: a five-row list whose first row is blank and disabled, labels for
 * the version name and build number, and larger sizes on screens the helper names "xlarge".
 * onActivityCreated finds every view through the host activity, so the fragment's layout must
 * already be attached. It fills the list using the inner adapter and maps row positions 1 to 4 to
 * a share chooser or to one of three activities. The adapter gives each row a seventh of the
 * list's measured height, less one pixel.
 */
package com.miredex.android.recover.deleted.data.guide.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.miredex.android.recover.deleted.data.guide.R;
import com.miredex.android.recover.deleted.data.guide.activities.ContactUsActivity;
import com.miredex.android.recover.deleted.data.guide.activities.PrivacyPolicyActivity;
import com.miredex.android.recover.deleted.data.guide.activities.TermsOfUseActivity;
import com.miredex.android.recover.deleted.data.guide.helper.Helper;

public class SettingsFragment extends Fragment {
    /**
     * Supplies the screen size name that decides whether the xlarge sizing below runs.
     */
    Helper sizeHelper = new Helper();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings_layout, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Get device screen size
        String screenSize = sizeHelper.getSizeName(getContext());
        // The settings menu list
        ListView actionListView = (ListView) getActivity().findViewById(R.id.settings_list);
        // Txt view that contains version name
        final TextView version_name = (TextView) getActivity().findViewById(R.id.version_name);
        // Txt view that contains build number
        final TextView build_number = (TextView) getActivity().findViewById(R.id.build_number);

        final ImageView enigma_logo = (ImageView) getActivity().findViewById(R.id.e_logo);

        // Menu items
        String[] values = new String[] {
                "",
                "Share",
                "Contact Us",
                "Terms of Use",
                "Privacy Policy"
        };

        // Custom adapter for the listView
        MenuAdapter adapter = new MenuAdapter(getActivity(), values);

        // The adapter supplies both the row text and the disabled state of row 0.
        actionListView.setAdapter(adapter);

        // Fixed values shown on screen; they are not read from the installed package.
        int versionCode = 58;
        String versionName = "1.0";

        version_name.setText("Recover Deleted Data Guide-v"+versionName);
        build_number.setText("Build no.: " + versionCode);

        /*
         * OnClick listener for the Setting menu item.
         * Position 1 = Share
         * 2 = Contact Us
         * 3 = Terms of Use
         * 4 = Privacy Policy
         */
        actionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any position outside 1 to 4 matches no case and does nothing.
                switch (position) {
                    case 1:
                        Intent intent_share = new Intent();
                        intent_share.setAction(Intent.ACTION_SEND);
                        intent_share.setType("text/plain");
                        intent_share.putExtra(Intent.EXTRA_TEXT, "Check out these data recovery guides. " +
                                "Find out more from " +
                                "www.data-guides.example/android");
                        // The chooser lets the user pick which app sends the plain-text message.
                        startActivity(Intent.createChooser(intent_share,"Share"));
                        break;
                    case 2:
                        Intent toContact = new Intent(getActivity(), ContactUsActivity.class);
                        startActivity(toContact);
                        break;
                    case 3:
                        Intent toTerms = new Intent(getActivity(), TermsOfUseActivity.class);
                        startActivity(toTerms);
                        break;
                    case 4:
                        Intent toPrivacy = new Intent(getActivity(), PrivacyPolicyActivity.class);
                        startActivity(toPrivacy);
                        break;
                }
            }
        });

        // change size adjustment in settings layout according to the device screen size
        if (screenSize == "xlarge") {
            enigma_logo.requestLayout();
            // Height and width are set in raw pixels and apply only on xlarge screens.
            enigma_logo.getLayoutParams().height = 400;
            enigma_logo.getLayoutParams().width = 2000;

            version_name.setTextSize(15);
            build_number.setTextSize(15);
        }
    }

    /**
     * Custom ArrayAdapter used to set the layout of the settings ListView
     */
    private class MenuAdapter extends ArrayAdapter<String> {
        private String[] menuItems;

        public MenuAdapter(Context context, String[] menus) {
            super(context, 0, menus);
            menuItems = menus;
        }

        @Override
        public boolean isEnabled(int position) {
            // A disabled row ignores taps and never reaches the item click listener.
            if(position == 0) {
                return false;
            }
            return true;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // inflate the settings item row
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.row_settings_layout, parent, false);
            }

            // Settings menu item name
            final TextView settingsItemName = (TextView) convertView.findViewById(R.id.settings_item);
            // Settings menu ListView
            final ListView settingsList = (ListView) getActivity().findViewById(R.id.settings_list);

            // position indexes the same array given to super, so it always has a matching entry.
            settingsItemName.setText(menuItems[position]);
            settingsItemName.setTextSize(18);

            int listViewHeight = settingsList.getMeasuredHeight();
            // Example: a list measured at 1400 px gives 1400 / 7 - 1 = 199 px per row, so row
            // height follows the list rather than the text. Integer division drops any remainder.
            int listItemHeight = listViewHeight / 7 - 1;
            settingsItemName.setHeight(listItemHeight);
            return convertView;
        }
    }
}
