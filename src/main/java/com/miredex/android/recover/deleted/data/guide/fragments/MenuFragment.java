package com.miredex.android.recover.deleted.data.guide.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.miredex.android.recover.deleted.data.guide.activities.ContentActivity;
import com.miredex.android.recover.deleted.data.guide.helper.Helper;

/**
 * Main menu with six entries. The tapped row position is passed to ContentActivity as
 * "menuPosition".
 */
public class MenuFragment extends Fragment {
    Helper sizeHelper = new Helper();
    /**
     * Inflates the layout for the main menu page of the application
     * @param inflater an object that inflates the layout
     * @param container parent layout
     * @param savedInstanceState current state of the activity
     * @return a View containing the contents of the fragment
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Defines the xml file for the fragment
        return inflater.inflate(R.layout.fragment_menu_layout, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The views below are looked up through the activity. By onActivityCreated the fragment's
        // view is attached, so they can be found there.
        super.onActivityCreated(savedInstanceState);

        // Get device screen size
        String screenSize = sizeHelper.getSizeName(getContext());
        // the ListView from the menu
        ListView actionListView = (ListView) getActivity().findViewById(R.id.listAction);
        // "To start, tap..." textview
        final TextView tapTextView = (TextView) getActivity().findViewById(R.id.help_text);

        if (screenSize == "xlarge") {
            tapTextView.setTextSize(18);

            float scale_drawable = getResources().getDisplayMetrics().density;
            // Converts dp to px, rounding by adding 0.5 before truncation. At density 2.0, 180dp
            // gives 360px, and -180dp gives -359.5, which truncates toward zero to -359. The text
            // moves right while the compound drawable is pulled back by about the same amount.
            int padding_left = (int) ((180 * scale_drawable) + 0.5f);
            int drawable_padding = (int) ((-180 * scale_drawable) + 0.5f);

            tapTextView.setPadding(padding_left, 0,0,0);
            tapTextView.setCompoundDrawablePadding(drawable_padding);
        }
        // the list with all the menus
        String[] values = new String[] {
                "Messages",
                "Contacts",
                "Call history",
                "Calendar",
                "Chat history",
                "Notes"
        };
        // MenuAdapter for the menu items
        MenuAdapter adapter = new MenuAdapter(getContext(), values);

        // Set ListView adapter
        actionListView.setAdapter(adapter);

        /*
         * Set click listener for the menu items using our custom MenuAdapter.
         */
        actionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {

                Intent intent = new Intent(getContext(), ContentActivity.class);
                // Position is the index in values. The order of values must match the icon switch
                // below and what ContentActivity expects for each position.
                intent.putExtra("menuPosition", position);
                startActivity(intent);

            }
        });
    }

    /**
     * Custom ArrayAdapter used to set the layout of the menu ListView
     */
    private class MenuAdapter extends ArrayAdapter<String> {
        /**
         * Built with resource 0 because getView inflates its own row layout.
         */
        private String[] menuItems;

        public MenuAdapter(Context context, String[] menus) {
            super(context, 0, menus);
            menuItems = menus;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows arrive with the previous icon, text and height, so all of them are set
            // again on every call.
            if (convertView == null) {
                // inflate the menu item row
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.row_menu_layout, parent, false);
            }

            ImageView icon = (ImageView) convertView.findViewById(R.id.item_icon);

            // Set icon color
            int color = Color.parseColor("#66bbd8");
            icon.setColorFilter(color);

            /* Depending on menu item position set specific icon
             * messages_icon = 0,
             * contacts_icon = 1,
             * call_history_icon = 2,
             * calendar_icon = 3,
             * chat_history_icon = 4,
             * notes_icon = 5
             * photos_icon = 6
             * videos_icon = 7
             */
            switch(position) {
                case 0:
                    icon.setImageResource(R.drawable.ic_messages_24dp);
                    break;
                case 1:
                    icon.setImageResource(R.drawable.ic_contacts_24dp);
                    break;
                case 2:
                    icon.setImageResource(R.drawable.ic_call_history_24dp);
                    break;
                case 3:
                    icon.setImageResource(R.drawable.ic_calendar_24dp);
                    break;
                case 4:
                    icon.setImageResource(R.drawable.ic_chat_history_24dp);
                    break;
                case 5:
                    icon.setImageResource(R.drawable.ic_notes_24dp);
                    break;
                case 6:
                    icon.setImageResource(R.drawable.ic_photos_24dp);
                    break;
                case 7:
                    icon.setImageResource(R.drawable.ic_videos_24dp);
                    break;
            }

            // Menu item name
            final TextView menuName = (TextView) convertView.findViewById(R.id.menu_item);
            // If the list has not been measured yet, getMeasuredHeight returns 0 and the row
            // height becomes -1.
            ListView listAction = (ListView) getActivity().findViewById(R.id.listAction);

            menuName.setText(menuItems[position]);
            menuName.setTextSize(18);

            int listViewHeight = listAction.getMeasuredHeight();
            // Splits the list height across six rows. A 1200px list gives 200 - 1 = 199px per row.
            int listItemHeight = listViewHeight / 6 - 1;
            menuName.setHeight(listItemHeight);

            float scale = getResources().getDisplayMetrics().density;
            int height_25dp = (int) ((25 * scale) + 0.5f);

            ViewGroup.MarginLayoutParams menuIcon = (ViewGroup.MarginLayoutParams)icon.getLayoutParams();
            // Centers a 25dp icon vertically. At density 2.0 the icon is 50px, so a 199px row gets
            // a top margin of (199 - 50) / 2 = 74px.
            menuIcon.topMargin = (listItemHeight - height_25dp) / 2;
            icon.setLayoutParams(menuIcon);

            return convertView;
        }
    }
}
