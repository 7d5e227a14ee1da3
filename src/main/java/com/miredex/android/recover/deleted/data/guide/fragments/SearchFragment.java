/*
 * Filters the guide texts on every change to the search bar and rebuilds the result list each
 * time. onQueryTextChange builds the six texts, keeps those that contain the query when both are
 * lowercased, and installs a new adapter and a new click listener. The text listener and the click
 * listener share two fields. filtered_indexes is cleared and refilled in the same order as the
 * result rows, and searchWord holds the latest query. The inner adapter sizes each row to a sixth
 * of the list's measured height, less one pixel.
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
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.miredex.android.recover.deleted.data.guide.R;
import com.miredex.android.recover.deleted.data.guide.activities.ContentActivity;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Search screen. As the user types, the six guide texts are filtered by case-insensitive
 * substring. Tapping a result opens ContentActivity with the query and the tapped guide's index.
 */
public class SearchFragment extends Fragment {
    private static final String TAG = "SearchFragment";
    /**
     * Holds each current result's position among the six texts, in row order. The reference is
     * final, but the contents are replaced on every query change.
     */
    final ArrayList<Integer> filtered_indexes = new ArrayList<>();
    /**
     * The result list, found once in onActivityCreated and reused by every query change.
     */
    ListView actionListView;
    /**
     * The latest text from the search bar. It is read when a result is tapped, so it is the query
     * that produced the rows on screen.
     */
    String searchWord;
    /**
     * The root view kept from onCreateView, so that onActivityCreated can find child views inside
     * the fragment's own layout.
     */
    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_search_layout, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // view is non-null here because onCreateView always runs before onActivityCreated in the
        // fragment lifecycle.
        actionListView = (ListView) view.findViewById(R.id.search_list);
        SearchView searchBar = (SearchView) view.findViewById(R.id.search_bar);

        searchBar.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submission to SearchView's default handling; the results
                // are already shown by onQueryTextChange.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The query is stored before filtering, so the click listener sends the same text
                // that selected the rows.
                searchWord = newText;
                // The list is rebuilt on every change. Its order matches the main menu's items
                // (messages, contacts, call history, calendar, chat history, notes), so an index
                // here names the same guide as a menu position.
                ArrayList<String> values = new ArrayList<>(Arrays.asList(
                        "Recover Deleted Text Messages Want to recover deleted text messages? Here's a super easy tutorial that will show you how. You will need: A laptop/computer Your Android phone Your Android USB cable 1.Download SmartPhone Recovery PRO for Android, on your desktop computer 2.Open the program and connect your phone to the computer 3.Follow the software instructions to enable USB debugging on your phone  4.When you're ready click 'Start scan' and the software will recover data from your device 5.When the scan is complete, a Scan report will show you how much data has been recovered from your smartphone 6.Click \u035aContinue\u035b and then browse the Messages tab to view deleted and existing text messages. In the trial version of SmartPhone Recovery PRO, you will only see a portion of recovered messages (upgrade now to see all messages) 7.With the full version of the software, you can now export or restore deleted data to your phone using the free Restore App, available from the Play Store *Please note that SmartPhone Recovery PRO can only recover deleted data from a rooted Android device. ",

                        "Recover Deleted Contacts Here's a super easy tutorial on recovering deleted contacts from your Android device. With this tutorial you can also restore your deleted contacts back to your device.You will need: A laptop/computer Your Android device Your Android device USB cable 1.Install SmartPhone Recovery PRO for Android on your computer 2.Open the program and connect your smartphone to the computer  3.Follow the instructions given to enable USB debugging on your phone 4.Now click 'Start scan' and the software will begin to scan your phone for deleted data 5.After the scan you will be able to view all deleted and existing data found by the software, including your contacts (in the trial version of SmartPhone Recovery PRO, you will only be able to see a limited amount of contacts) 6.If you are using the full version of SmartPhone Recovery PRO, you can now export or restore deleted contacts back to your phone using the free Restore app from Google Play *To recover deleted data from your Android using SmartPhone Recovery PRO, your device must be rooted.",

                        "Recover Deleted Call History  Want to recover deleted Calls from your Android phone? With the SmartPhone Recovery PRO software, you can recover deleted received, dialled and missed call information. Follow the easy instructions below. You will need: \uf0b7A laptop/computer \uf0b7Your smartphone  \uf0b7Your smartphone USB cable  1.Install SmartPhone Recovery PRO onto your computer 2.Connect your phone to the computer and open the software 3.Follow the software instructions to enable USB debugging on your phone 4.Now click \u035aStart scan\u035b to allow the software to scan your phone for existing and deleted data 5.After the scan, the software will present a scan report, showing how much data has been found on your device 6.Click \u035acontinue\u035b and enter the Calls tab to view your recovered call log7.You can now export or restore deleted data to your smartphone, using the Restore app from the Google Play Store  *Please note that the SmartPhone Recovery PRO software can only recover deleted data from a rooted Android device.",

                        "Recover Deleted Calendar Events Follow the tutorial below to recover deleted calendar events on your Android.You will need: \uf0b7Your smartphone \uf0b7Your smartphone USB lead \uf0b7A laptop or computer 1.Download SmartPhone Recovery PRO onto your computer 2.Once the software is open, connect your phone to the computer 3.Follow the instructions presented to enable USB debugging on your phone 4.When possible, click \u035aStart scan\u035b and the software will scan your phone for existing and deleted data 5.If you are using the full version of SmartPhone Recovery PRO, you will be able to view all existing and deleted data found by the software after the scan.  6.Select the \u035aCalendar\u035b tab to view deleted and existing calendar events. You can now export or restore deleted data to your Android device. *SmartPhone Recovery PRO can only recover deleted data from a rooted Android device.",

                        "Recover Deleted WhatsApp Messages and Attachments Here\u035bs an easy way to recover deleted WhatsApp messages and attachments from your Android device! Just follow the tutorial below once you have everything you need. You will need: \uf0a7A laptop or computer  \uf0a7Your Android device \uf0a7Your device USB lead 1.Download SmartPhone Recovery PRO for Android onto your computer 2.Open the software and connect your phone to the computer 3.Enable USB debugging on your phone by following the instructions given - this will vary depending on your Android OS version 4.Click \u035aStart scan\u035b and the software will scan your phone for deleted data 5.Once the scan is finished, you will be able to browse your deleted chat history from within the \u035aWhatsApp\u035b tab. (In the trial version of SmartPhone Recovery PRO, you will only be able to see a portion of your chat history. Upgrade now to view all data) 6.You can now export to your computer or restore deleted WhatsApp messages back to your phone, using the free Restore App from the Google Play Store *In order to recover your deleted WhatsApp history with SmartPhone Recovery PRO, your Android device will need to be rooted.",

                        "Recover Deleted Notes If you have deleted notes or memos from your Android device, follow our simple tutorial to recover your deleted notes and restore them back to your Android phone. You will need: \uf0b7Your Android phone \uf0b7Your Android USB lead \uf0b7A laptop or computer 1.Download SmartPhone Recovery PRO onto your computer 2.Once the software is open, connect your phone to the computer 3.Follow the instructions presented to enable USB debugging on your phone 4.When possible, click \u035aStart scan\u035b and the software will scan your phone for existing and deleted data 5.If you are using the full version of SmartPhone Recovery PRO, you will be able to view all existing and deleted data found by the software after the scan 6.Select the \u035aNotes\u035btab to view deleted and existing notes. You can now export your notes to your computer in a variety of formats 7.You can also restore your deleted notes to your Android device using the free Restore App from the Play Store *SmartPhone Recovery PRO can only recover deleted data from a rooted Android device."));

                // A new list on each change, so the earlier adapter's data is never changed under
                // it.
                final ArrayList<String> filtered = new ArrayList<>();
                // Cleared before the loop so indexes from the previous query do not shift the
                // mapping from rows to guides.
                filtered_indexes.clear();

                for (String s : values) {
                    // Both sides are lowercased, so the match ignores case. An empty query is
                    // contained in every string, so all six texts show. Example: typing "WHATSAPP"
                    // matches only the fifth text, so filtered_indexes becomes [4].
                    if (s.toLowerCase().contains(newText.toLowerCase())) {
                        filtered.add(s);
                        // indexOf returns the first equal string. The six texts all differ, so
                        // this is the loop position of s.
                        filtered_indexes.add(values.indexOf(s));
                    }
                }
                // A new adapter is built for each query instead of updating an existing one.
                final MenuAdapter adapter = new MenuAdapter(getContext(), filtered);

                actionListView.setAdapter(adapter);
                adapter.notifyDataSetChanged();

                // The listener is replaced on each change. It reads the filtered_indexes field
                // rather than a copy, so it always follows the rows set last.
                actionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, final View view,
                                            int position, long id) {

                        Intent intent = new Intent(getContext(), ContentActivity.class);
                        intent.putExtra("searchedWord", searchWord);
                        // The tapped result's index among the six guides, kept in row order in
                        // filtered_indexes, so the guide that the row shows is opened.
                        intent.putExtra("menuPosition", filtered_indexes.get(position));
                        startActivity(intent);

                    }
                });

                // Returning true tells SearchView the change was handled here.
                return true;
            }
        });
    }
    /**
     * Custom ArrayAdapter used to set the layout of the search result ListView
     */
    private class MenuAdapter extends ArrayAdapter<String> {
        /**
         * The same list that is passed to super, so get(position) stays within the adapter's
         * count.
         */
        private ArrayList<String> menuItems;

        public MenuAdapter(Context context, ArrayList<String> menus) {
            super(context, 0, menus);
            menuItems = menus;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused, and a new row is inflated only when the ListView has none
            // to give.
            if (convertView == null) {
                // inflate the search item row
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.row_search_layout, parent, false);
            }

            // Search item text
            final TextView menuName = (TextView) convertView.findViewById(R.id.search_item);

            menuName.setText(menuItems.get(position));
            menuName.setTextSize(18);
            menuName.setHeight(150);

            // The list is looked up through the host activity on each call to read its current
            // measured height.
            ListView listAction = (ListView) getActivity().findViewById(R.id.search_list);
            int listViewHeight = listAction.getMeasuredHeight();
            // Example: a list measured at 900 px gives 900 / 6 - 1 = 149 px per row, and this
            // value replaces the fixed height set just above.
            int listItemHeight = listViewHeight / 6 - 1;
            menuName.setHeight(listItemHeight);

            return convertView;
        }
    }
}
