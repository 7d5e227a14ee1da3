/*
 * Builds one recovery tutorial page, chosen by a menu position read from the host activity's
 * intent, and can highlight a searched word in yellow. onCreateView inflates the layout, reads the
 * extras and binds the views. It then adjusts sizes and margins for two exact screen widths, fills
 * five text views from one of eight hard-coded branches and sets a fixed help footer. Last, it
 * marks every case-insensitive match of the search word. Highlighting must come after the branch
 * text is set, because it reads that text back from the views. The send button's listener calls
 * loginPost, which passes the typed email to a SendActivity.
 */
package com.miredex.android.recover.deleted.data.guide.fragments;

import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.miredex.android.recover.deleted.data.guide.R;
import com.miredex.android.recover.deleted.data.guide.activities.SendActivity;
import com.miredex.android.recover.deleted.data.guide.helper.Helper;

public class ContentFragment extends Fragment {

    /**
     * The inflated root, kept in a field so the click listener can still pass it to loginPost
     * after onCreateView has returned.
     */
    View view;
    /**
     * titleLabel, subTitle, devices, steps and notes carry the per-page text and are the only
     * views searched for highlighting. desc1 to desc3 hold the fixed footer and are never
     * searched.
     */
    TextView titleLabel;
    TextView subTitle;
    TextView devices;
    TextView steps;
    TextView notes;
    TextView desc1;
    TextView desc2;
    TextView desc3;
    /**
     * Read only when the send button is clicked, so its value is whatever is typed at that moment.
     */
    EditText emailField;
    Button sendButton;
    /**
     * One helper per fragment instance. Each branch below passes it the host activity and the page
     * label.
     */
    Helper helperAnalytics = new Helper();
    /**
     * Lower-cased copies of the five view texts. They are filled only when a search word is
     * present, and the match offsets found in them are applied to the original-case spans below.
     */
    String titleLabelText;
    String subTitleText;
    String devicesText;
    String stepsText;
    String notesText;
    String optionBTitleText;
    String optionBDescText;
    String optionBInsText;
    /**
     * Search word taken from the intent. It stays null when the extra is missing or the bundle is
     * empty, and null skips all highlighting.
     */
    String searchedString;
    /**
     * Spannable copies of the five view texts. Each one collects one yellow background span per
     * match and is then set back on its view.
     */
    Spannable spanInTitle;
    Spannable spanInSubtitle;
    Spannable spanInDevices;
    Spannable spanInSteps;
    Spannable spanInNotes;
    Spannable spanInOptionBTitle;
    Spannable spanInOptionBDesc;
    Spannable spanInOptionBIns;
    /**
     * The menuPosition extra indexes this array, and each branch below compares against these same
     * literals. The order of entries therefore decides which page a position shows. A position
     * outside 0 to 7 throws ArrayIndexOutOfBoundsException at the first comparison.
     */
    String[] menuItems = {
            "Messages",
            "Contacts",
            "Call history",
            "Calendar",
            "Chat history",
            "Notes",
            "Photos",
            "Videos"
    };

    /**
     * Runs on each view creation. Views are bound first because the sizing, text filling and
     * highlighting steps all read or write them. Returns the root with everything filled in.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_content_layout, container, false);
        // Default page index. If no extras are read it stays 0, which selects "Messages".
        int position = 0;

        // Reads from the host activity's intent, not from fragment arguments, so this fragment
        // shows whatever the launching intent carried.
        Bundle extras = getActivity().getIntent().getExtras();
        // With an empty bundle the defaults stand: position 0 and no search word. Bundle.getInt
        // returns 0 for a missing key and getString returns null, so a bundle holding only one of
        // the two keys still gets the default for the other.
        if (!extras.isEmpty()) {
            position = extras.getInt("menuPosition");
            searchedString = extras.getString("searchedWord");

        }

        titleLabel = (TextView) view.findViewById(R.id.titleLabel);
        subTitle = (TextView) view.findViewById(R.id.subTitle);
        devices = (TextView) view.findViewById(R.id.devices);
        steps = (TextView) view.findViewById(R.id.steps);
        notes = (TextView) view.findViewById(R.id.note);
        desc1 = (TextView) view.findViewById(R.id.desc1);
        desc2 = (TextView) view.findViewById(R.id.desc2);
        desc3 = (TextView) view.findViewById(R.id.desc3);
        emailField = (EditText) view.findViewById(R.id.email);
        sendButton = (Button) view.findViewById(R.id.send_button);
        // The anonymous listener calls loginPost with the inflated root held in the field, not
        // with the clicked button v.
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginPost(view);
            }
        });
        // Screen width in pixels from the default display. Only an exact width of 1600 or 800
        // changes sizes and margins. Any other width, for example 1080, keeps the values from the
        // layout file.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;

        // setTextSize with a bare float uses scaled pixels (sp), while the margins written into
        // MarginLayoutParams below are raw pixels.
        if (width == 1600) {
            titleLabel.setTextSize(27);
            subTitle.setTextSize(23);
            devices.setTextSize(27);
            steps.setTextSize(23);
            notes.setTextSize(23);

            // The cast needs each view's parent to supply margin-aware layout params, or it throws
            // ClassCastException. Passing the edited object back through setLayoutParams makes the
            // view request a new layout so the margins take effect.
            ViewGroup.MarginLayoutParams title = (ViewGroup.MarginLayoutParams) titleLabel.getLayoutParams();
            title.rightMargin = 70;
            title.leftMargin = 70;
            titleLabel.setLayoutParams(title);

            ViewGroup.MarginLayoutParams s_title = (ViewGroup.MarginLayoutParams) subTitle.getLayoutParams();
            s_title.rightMargin = 70;
            s_title.leftMargin = 70;
            subTitle.setLayoutParams(s_title);

            ViewGroup.MarginLayoutParams OA_title = (ViewGroup.MarginLayoutParams) devices.getLayoutParams();
            OA_title.rightMargin = 70;
            OA_title.leftMargin = 70;
            devices.setLayoutParams(OA_title);

            ViewGroup.MarginLayoutParams OA_desc = (ViewGroup.MarginLayoutParams) steps.getLayoutParams();
            OA_desc.rightMargin = 70;
            // At this width steps gets a wider left margin than the other four views (200 against
            // 70), which indents the step list.
            OA_desc.leftMargin = 200;
            steps.setLayoutParams(OA_desc);

            ViewGroup.MarginLayoutParams OA_ins = (ViewGroup.MarginLayoutParams) notes.getLayoutParams();
            OA_ins.rightMargin = 70;
            OA_ins.leftMargin = 70;
            notes.setLayoutParams(OA_ins);
        }

        // Uses the same text sizes as the 1600 branch but smaller margins. Here notes, not steps,
        // gets the wider left margin (150). Exactly one of the two width checks can match.
        if (width == 800) {
            titleLabel.setTextSize(27);
            subTitle.setTextSize(23);
            devices.setTextSize(27);
            steps.setTextSize(23);
            notes.setTextSize(23);

            ViewGroup.MarginLayoutParams title = (ViewGroup.MarginLayoutParams) titleLabel.getLayoutParams();
            title.rightMargin = 50;
            title.leftMargin = 50;
            titleLabel.setLayoutParams(title);

            ViewGroup.MarginLayoutParams s_title = (ViewGroup.MarginLayoutParams) subTitle.getLayoutParams();
            s_title.rightMargin = 50;
            s_title.leftMargin = 50;
            subTitle.setLayoutParams(s_title);

            ViewGroup.MarginLayoutParams OA_title = (ViewGroup.MarginLayoutParams) devices.getLayoutParams();
            OA_title.rightMargin = 50;
            OA_title.leftMargin = 50;
            devices.setLayoutParams(OA_title);

            ViewGroup.MarginLayoutParams OA_desc = (ViewGroup.MarginLayoutParams) steps.getLayoutParams();
            OA_desc.rightMargin = 50;
            OA_desc.leftMargin = 50;
            steps.setLayoutParams(OA_desc);

            ViewGroup.MarginLayoutParams OA_ins = (ViewGroup.MarginLayoutParams) notes.getLayoutParams();
            OA_ins.rightMargin = 50;
            OA_ins.leftMargin = 150;
            notes.setLayoutParams(OA_ins);
        }

        // The == operator compares string references. It matches here because both sides are
        // identical compile-time literals in this class, and Java interns these into one shared
        // object. The chain must keep using the same literals as menuItems, since a differently
        // built string with equal text would match no branch and leave the layout's default text.
        if (menuItems[position] == "Messages") {

            // Every branch repeats the same order: pass the page label to the helper, set the
            // activity title, then fill title, subtitle, devices, steps and notes.
            helperAnalytics.addAnalytics(getActivity(), "Messages");

            getActivity().setTitle("Messages");
            titleLabel.setText("Recover Deleted Text Messages");
            subTitle.setText("Want to recover deleted text messages? Here's a super easy tutorial that will show you how.");
            // The long runs of spaces are part of the displayed string. They also appear in the
            // lower-cased copy used for search, so match offsets count them.
            devices.setText("You will need:                                                                                                                                                                                                                                                                                                                                                                   •    A laptop/computer                                                                                                                                                                                                                                                                                                                                                           •    Your Android phone                                                                                                                                                                                                                                                                                                                                                          •    Your Android USB cable");
            // Steps are joined by a newline and then a run of padding spaces, so every step after
            // the first starts on a new line after that padding. The search sees the same
            // characters.
            steps.setText("1. Download SmartPhone Recovery PRO for Android, on your desktop computer)\n" +
                    "                                                                                                                                                                                                                                                                                                     2. Open the program and connect your phone to the computer\n" +
                    "                                                                                                                                                                                                                                                                                                                           3. Follow the software instructions to enable USB debugging on your phone\n" +
                    "                                                                                                                                                                                                                                                                                                            4. When you're ready click 'Start scan' and the software will recover data from your device\n" +
                    "                                                                                                                                                                                                                                                                                          5. When the scan is complete, a Scan report will show you how much data has been recovered from your smartphone\n" +
                    "                                                                                                                                                                                                                                                                      6. Click 'Continue' and then browse the Messages tab to view deleted and existing text messages. In the trial version of SmartPhone Recovery PRO, you will only see a portion of recovered messages (upgrade now to see all messages)\n" +
                    "                                                                                                                                                                                                                  7. With the full version of the software, you can now export or restore deleted data to your phone using the free Restore App, available from the Play Store\n");
            notes.setText("*Please note that SmartPhone Recovery PRO can only recover deleted data from a rooted Android device.");

        } else if (menuItems[position] == "Contacts") {

            helperAnalytics.addAnalytics(getActivity(), "Contacts");

            // The activity title is set to the menu label itself, while titleLabel gets a longer
            // heading.
            getActivity().setTitle("Contacts");
            titleLabel.setText("Recover Deleted Contacts");
            subTitle.setText("Here's a super easy tutorial on recovering deleted contacts from your Android device. With this tutorial you can also restore your deleted contacts back to your device.");
            devices.setText("You will need:                                                                                                                                                                                                                                                                                                                                                                 •    A laptop/computer                                                                                                                                                                                                                                                                                                                                                                 •    Your Android device                                                                                                                                                                                                                                                                                                                                                               •    Your Android device USB cable");
            // This page has six steps where Messages has seven. Steps text length differs per
            // branch, and nothing below depends on a fixed count.
            steps.setText("1. Install SmartPhone Recovery PRO for Android on your computer \n" +
                    "                                                                                                                                                                                                                                                                                                                                                                                                                                    2. Open the program and connect your smartphone to the computer\n" +
                    "                                                                                                                                                                                                                                                                                                                                                                                                                                           3. Follow the instructions given to enable USB debugging on your phone \n" +
                    "                                                                                                                                                                                                                                                                                                                                                                                                                                   4. Now click 'Start scan' and the software will begin to scan your phone for deleted data\n" +
                    "                                                                                                                                                                                                                                                                                                                                                                                                                 5. After the scan you will be able to view all deleted and existing data found by the software, including your contacts (in the trial version of SmartPhone Recovery PRO, you will only be able to see a limited amount of contacts)\n" +
                    "                                                                                                                                                                                                                                                                      6. If you are using the full version of SmartPhone Recovery PRO, you can now export or restore deleted contacts back to your phone using the free Restore app from Google Play\n");

            notes.setText("*To recover deleted data from your Android using SmartPhone Recovery PRO, your device must be rooted.");

        } else if (menuItems[position] == "Call history") {

            // The label passed to the helper is the same string as the menu entry, so each page
            // reports under its menu name.
            helperAnalytics.addAnalytics(getActivity(), "Call history");

            getActivity().setTitle("Call history");
            titleLabel.setText("Recover Deleted Call History");
            subTitle.setText("Want to recover deleted Calls from your Android phone? With the SmartPhone Recovery PRO software, you can recover deleted received, dialled and missed call information. Follow the easy instructions below.");
            devices.setText("You will need:                                                                                                                                                                                                                                                                                                                                                                 •    A laptop/computer                                                                                                                                                                                                                                                                                                                                                                 •    Your smartphone                                                                                                                                                                                                                                                                                                                                                                   •    Your smartphone USB cable");
            steps.setText("1. Install SmartPhone Recovery PRO onto your computer \n" +
                    "                                                                                                                                                                                                                                                                                                                                                                                                                                              2. Connect your phone to the computer and open the software\n" +
                    "                                                                                                                                                                                                                                                                                                                                                                                                                                               3. Follow the software instructions to enable USB debugging on your phone \n" +
                    "                                                                                                                                                                                                                                                                                                                                                                                                                                4. Now click 'Start scan' to allow the software to scan your phone for existing and deleted data\n" +
                    "                                                                                                                                                                                                                                                                                                                                                                                                          5. After the scan, the software will present a scan report, showing how much data has been found on your device\n" +
                    "                                                                                                                                                                                                                                                                                                                                                                                           6. Click 'continue' and enter the Calls tab to view your recovered call log\n" +
                    "                                                                                                                                                                                                                                                                                                                                                                                                                               7. You can now export or restore deleted data to your smartphone, using the Restore app from the Google Play Store\n");
            notes.setText("*Please note that the SmartPhone Recovery PRO software can only recover deleted data from a rooted Android device.");


        } else if (menuItems[position] == "Calendar") {

            // Position 3. Its devices list names the same three items as the other pages but in a
            // different order.
            helperAnalytics.addAnalytics(getActivity(), "Calendar");

            getActivity().setTitle("Calendar");
            titleLabel.setText("Recover Deleted Calendar Events");
            subTitle.setText("Follow the tutorial below to recover deleted calendar events on your Android.");
            devices.setText("You will need:                                                                                                                                                                                                                                                                                                                                                                 •    Your smartphone                                                                                                                                                                                                                                                                                                                                                                  •    Your smartphone USB lead                                                                                                                                                                                                                                                                                                                                                               •    A laptop or computer ");
            steps.setText("1. Download SmartPhone Recovery PRO onto your computer \n" +
                    "                                                                                                                                                                                                                                                                                                                                                                                                                                    2. Once the software is open, connect your phone to the computer \n" +
                    "                                                                                                                                                                                                                                                                                                                                                                                                                                           3. Follow the instructions presented to enable USB debugging on your phone \n" +
                    "                                                                                                                                                                                                                                                                                                                                                                                                                                   4. When possible, click 'Start scan' and the software will scan your phone for existing and deleted data \n" +
                    "                                                                                                                                                                                                                                                                                                                                                                                                                 5. If you are using the full version of SmartPhone Recovery PRO, you will be able to view all existing and deleted data found by the software after the scan.\n" +
                    "                                                                                                                                                                                                                                                                      6. Select the 'Calendar' tab to view deleted and existing calendar events. You can now export or restore deleted data to your Android device.\n");
            notes.setText("*SmartPhone Recovery PRO can only recover deleted data from a rooted Android device.");


        } else if (menuItems[position] == "Chat history") {

            // Position 4. The activity title keeps the menu label while the heading text differs
            // from it.
            helperAnalytics.addAnalytics(getActivity(), "Chat history");

            getActivity().setTitle("Chat history");
            titleLabel.setText("Recover Deleted WhatsApp Messages and Attachments");
            subTitle.setText("Here's an easy way to recover deleted WhatsApp messages and attachments from your Android device! Just follow the tutorial below once you have everything you need.");
            devices.setText("You will need:                                                                                                                                                                                                                                                                                                                                                                 •    A laptop or computer                                                                                                                                                                                                                                                                                                                                                                   •    Your Android device                                                                                                                                                                                                                                                                                                                                                              •    Your device USB lead ");
            steps.setText("1. Download SmartPhone Recovery PRO for Android onto your computer \n" +
                    "                                                                                                                                                                                                                                                                                                                                                                                                                                    2. Open the software and connect your phone to the computer  \n" +
                    "                                                                                                                                                                                                                                                                                                                                                                                                                                           3. Enable USB debugging on your phone by following the instructions given - this will vary depending on your Android OS version \n" +
                    "                                                                                                                                                                                                                                                                                                                                                                                                                                   4. Click 'Start scan' and the software will scan your phone for deleted data\n" +
                    "                                                                                                                                                                                                                                                                                                                                                                                                                 5. Once the scan is finished, you will be able to browse your deleted chat history from within the 'WhatsApp' tab. (In the trial version of SmartPhone Recovery PRO, you will only be able to see a portion of your chat history. Upgrade now to view all data)\n" +
                    "                                                                                                                                                                                                                                                                      6. You can now export to your computer or restore deleted WhatsApp messages back to your phone, using the free Restore App from the Google Play Store\n");
            notes.setText("*In order to recover your deleted WhatsApp history with SmartPhone Recovery PRO, your Android device will need to be rooted. ");
        } else if (menuItems[position] == "Notes") {

            // Position 5, with seven steps like Call history.
            helperAnalytics.addAnalytics(getActivity(), "Notes");

            getActivity().setTitle("Notes");
            titleLabel.setText("Recover Deleted Notes");
            subTitle.setText("If you have deleted notes or memos from your Android device, follow our simple tutorial to recover your deleted notes and restore them back to your Android phone.");
            devices.setText("You will need:                                                                                                                                                                                                                                                                                                                                                                 •    Your Android phone                                                                                                                                                                                                                                                                                                                                                                 •    Your Android USB lead                                                                                                                                                                                                                                                                                                                                                                    •    A laptop or computer ");
            steps.setText("1. Download SmartPhone Recovery PRO onto your computer  \n" +
                    "                                                                                                                                                                                                                                                                                                                                                                                                                                              2. Once the software is open, connect your phone to the computer\n" +
                    "                                                                                                                                                                                                                                                                                                                                                                                                                                               3. Follow the instructions presented to enable USB debugging on your phone\n" +
                    "                                                                                                                                                                                                                                                                                                                                                                                                                                4. When possible, click 'Start scan' and the software will scan your phone for existing and deleted data\n" +
                    "                                                                                                                                                                                                                                                                                                                                                                                                          5. If you are using the full version of SmartPhone Recovery PRO, you will be able to view all existing and deleted data found by the software after the scan \n" +
                    "                                                                                                                                                                                                                                                                                                                                                                                           6. Select the 'Notes' tab to view deleted and existing notes. You can now export your notes to your computer in a variety of formats\n" +
                    "                                                                                                                                                                                                                                                                                                                                                                                                                               7. You can also restore your deleted notes to your Android device using the free Restore App from the Play Store\n");
            notes.setText("*SmartPhone Recovery PRO can only recover deleted data from a rooted Android device.");
        } else if (menuItems[position] == "Photos") {

            helperAnalytics.addAnalytics(getActivity(), "Photos");

            // Photos and Videos give the same five views different roles. devices holds an option
            // heading, steps its short explanation, and notes the numbered instructions.
            // Highlighting still covers all five.
            getActivity().setTitle("Photos");
            titleLabel.setText("Recover Deleted Photos");
            subTitle.setText("If you have accidentally deleted photos, there are a few ways to recover them. If you choose to recover your photos from a backup file, you will need to have backed up your device data before the photos were deleted.");
            devices.setText("Option A – Recover photos from the 'Recently Deleted' folder on your device");
            steps.setText("If you are using iOS 8 or later, you can use this option to recover photos you have deleted from the main photo albums on your device in the last 30 days.");
            notes.setText("1. On your iPhone, tap on the 'Photos' icon.\n" +
                    "                                                                                                                                                                                                                                                                                                                2. Tap on the 'Albums' option in the bottom right corner of the screen\n" +
                    "                                                                                                                                                                                                                                                                                                 3. Tap 'Recently Deleted'\n" +
                    "                                                                                                                                                                                                                                                                                                                                              4. In the 'Recently Deleted' folder, you should see the photos that you have deleted\n" +
                    "                                                                                                                                                                                                                                                                                   5. Select the photos you want to keep and tap 'Recover' to send them back to your main photo albums");

        } else if (menuItems[position] == "Videos") {

            // Last entry, position 7. A position past this index never reaches the chain, because
            // the first comparison already throws.
            helperAnalytics.addAnalytics(getActivity(), "Videos");

            getActivity().setTitle("Videos");

            titleLabel.setText("Recover Deleted Videos ");
            subTitle.setText("You can recover deleted videos from an iPhone using a number of different options. ");

            devices.setText("Option A – Recover videos from the 'Recently Deleted' folder on your device ");
            steps.setText("If you are using iOS 8 or later, your iPhone has a 'Recently Deleted' folder as default, where videos that you have deleted in the last 30 days are kept.");
            notes.setText("1. On your device, tap on the 'Photos' icon to open your default media application\n" +
                    "                                                                                                                                                                                                                                                                           2. In the bottom right corner of the screen, tap on 'Albums'\n" +
                    "                                                                                                                                                                                                                                                                                                            3. Open the 'Recently Deleted' album\n" +
                    "                                                                                                                                                                                                                                                                                                                                    4. In this album, you will find your deleted videos from the last 30 days\n" +
                    "                                                                                                                                                                                                                                                                                               5. Select the videos that you need to keep and tap on 'Recover'. They will then be transferred back to your main Videos album. ");

        }
        // Built as HTML so Html.fromHtml renders the sentence in bold. The trailing newline is
        // ordinary HTML whitespace, not a line break.
        String sourceString = "<b>Still need help recovering your data?</b>" + "\n";

        desc1.setText(Html.fromHtml(sourceString));
        // The footer is set for every page, after the branch chain, and is never included in the
        // search.
        desc2.setText("If these methods haven’t worked for you, we can still help.");
        desc3.setText("Sign up with your email below and our data recovery service team will get in touch with you:" + "\n\n" + "Email:");

        // Highlighting runs only when a search word arrived. It reads the texts back from the
        // views, so it has to follow the branch chain.
        if (searchedString != null) {
            // Lower-casing both the word and the texts makes the match case-insensitive. For
            // example, "Photos" against the Photos title "Recover Deleted Photos" finds "photos"
            // at offset 16 and marks characters 16 to 22.
            String searchWord = searchedString.toLowerCase();

            //Get strings from labels and convert to lowercase
            titleLabelText = titleLabel.getText().toString().toLowerCase();
            subTitleText = subTitle.getText().toString().toLowerCase();
            devicesText = devices.getText().toString().toLowerCase();
            stepsText = steps.getText().toString().toLowerCase();
            notesText = notes.getText().toString().toLowerCase();


            //Find the first occurrence of the keyword in each label
            int indexInTitle = titleLabelText.indexOf(searchWord, 0);
            int indexInSubtitle = subTitleText.indexOf(searchWord, 0);
            int indexInDevices = devicesText.indexOf(searchWord, 0);
            int indexInSteps = stepsText.indexOf(searchWord, 0);
            int indexInNotes = notesText.indexOf(searchWord, 0);

            // Spans are laid on copies of the original-case text, while offsets come from the
            // lower-case copies. The positions line up as long as lower-casing leaves every
            // character at the same index.
            spanInTitle = new SpannableString(titleLabel.getText());
            spanInSubtitle = new SpannableString(subTitle.getText());
            spanInDevices = new SpannableString(devices.getText());
            spanInSteps = new SpannableString(steps.getText());
            spanInNotes = new SpannableString(notes.getText());


            //Highlight all instances found in Title
            for (int ofs = 0; ofs < titleLabelText.length() && indexInTitle != -1; ofs = indexInTitle + 1) {
                indexInTitle = titleLabelText.indexOf(searchWord, ofs);
                if (indexInTitle != -1) {
                    // SPAN_EXCLUSIVE_EXCLUSIVE stops the span from spreading over text inserted at
                    // its edges. Spans build up on the same Spannable, so the last setText carries
                    // every match even though setText runs after each one.
                    spanInTitle.setSpan(new BackgroundColorSpan(Color.YELLOW), indexInTitle, indexInTitle + searchWord.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    titleLabel.setText(spanInTitle, TextView.BufferType.SPANNABLE);
                } else
                    break;
            }

            //Highlight all instances found in Subtitle
            for (int ofs = 0; ofs < subTitleText.length() && indexInSubtitle != -1; ofs = indexInSubtitle + 1) {
                indexInSubtitle = subTitleText.indexOf(searchWord, ofs);
                if (indexInSubtitle != -1) {
                    spanInSubtitle.setSpan(new BackgroundColorSpan(Color.YELLOW), indexInSubtitle, indexInSubtitle + searchWord.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    subTitle.setText(spanInSubtitle, TextView.BufferType.SPANNABLE);
                } else
                    break;
            }

            //Highlight all instances found in Devices
            for (int ofs = 0; ofs < devicesText.length() && indexInDevices != -1; ofs = indexInDevices + 1) {
                indexInDevices = devicesText.indexOf(searchWord, ofs);
                if (indexInDevices != -1) {
                    spanInDevices.setSpan(new BackgroundColorSpan(Color.YELLOW), indexInDevices, indexInDevices + searchWord.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    devices.setText(spanInDevices, TextView.BufferType.SPANNABLE);
                } else
                    break;
            }

            //Highlight all instances found in Steps
            for (int ofs = 0; ofs < stepsText.length() && indexInSteps != -1; ofs = indexInSteps + 1) {
                indexInSteps = stepsText.indexOf(searchWord, ofs);
                if (indexInSteps != -1) {
                    spanInSteps.setSpan(new BackgroundColorSpan(Color.YELLOW), indexInSteps, indexInSteps + searchWord.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    steps.setText(spanInSteps, TextView.BufferType.SPANNABLE);
                } else
                    break;
            }

            //Highlight all instances found in Notes
            for (int ofs = 0; ofs < notesText.length() && indexInNotes != -1; ofs = indexInNotes + 1) {
                indexInNotes = notesText.indexOf(searchWord, ofs);
                if (indexInNotes != -1) {
                    spanInNotes.setSpan(new BackgroundColorSpan(Color.YELLOW), indexInNotes, indexInNotes + searchWord.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    notes.setText(spanInNotes, TextView.BufferType.SPANNABLE);
                } else
                    break;
            }

        }

        // Returns the root, which the click listener still references through the field.
        return view;
    }

    /**
     * Called from the send button's listener. The view argument it receives is not read.
     */
    public void loginPost(View view) {
        // Read at click time, so the value is whatever is typed then, including an empty string.
        String email = emailField.getText().toString();
        // A new SendActivity is built on every click from the fragment's context and the literal
        // 1. It is started with execute on the single email string.
        SendActivity sendActivity = new SendActivity(getContext(), 1);
        sendActivity.execute(email);
    }
}
