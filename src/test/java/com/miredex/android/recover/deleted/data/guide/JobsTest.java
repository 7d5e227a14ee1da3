/*
 * Drives the app through Robolectric the way a user would. Each test builds an entry activity,
 * clicks views or action bar items, then follows the Intent that the click started into the next
 * activity. The static helpers build on each other: openFromActionBar uses openMenu, and
 * openSettingsRow uses openFromActionBar. A change to an earlier screen therefore breaks every
 * later test. Fragment commits run asynchronously, so steps that swap fragments call idle before
 * reading views.
 */
package com.miredex.android.recover.deleted.data.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.miredex.android.recover.deleted.data.guide.activities.ContactUsActivity;
import com.miredex.android.recover.deleted.data.guide.activities.ContentActivity;
import com.miredex.android.recover.deleted.data.guide.activities.MainActivity;
import com.miredex.android.recover.deleted.data.guide.activities.MenuActivity;
import com.miredex.android.recover.deleted.data.guide.activities.PrivacyPolicyActivity;
import com.miredex.android.recover.deleted.data.guide.activities.TermsOfUseActivity;
import com.miredex.android.recover.deleted.data.guide.helper.Helper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import analytics.AnalyticsService;

/** Each job of the app, run from the screen where a user starts it. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    /**
     * Takes the next started Intent off the shadow's queue and checks that it targets the expected
     * class. It then launches that class with the same Intent so its extras arrive, and setup runs
     * create, start and resume. If nothing was started, the intent is null and the test fails with
     * a NullPointerException rather than an assertion message.
     */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    static void idle() {
        // Runs the tasks now due on the main looper, such as pending fragment commits.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MenuActivity openMenu() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.start_button).performClick();
        return follow(main, MenuActivity.class);
    }

    private static MenuActivity openFromActionBar(int itemId) {
        MenuActivity menu = openMenu();
        // clickMenuItem goes through onOptionsItemSelected, so the Search or Settings fragment
        // replaces the menu. idle applies that commit before callers look up its views.
        shadowOf(menu).clickMenuItem(itemId);
        idle();
        return menu;
    }

    private static Activity openSettingsRow(int position, Class<? extends Activity> expected) {
        MenuActivity menu = openFromActionBar(R.id.action_settings);
        // Rows of settings_list are indexed from 0. Row 0 is expected to be disabled, so the
        // clickable rows used here are 1 to 4.
        shadowOf((ListView) menu.findViewById(R.id.settings_list)).performItemClick(position);
        return follow(menu, expected);
    }

    private static String webText(Activity activity, int webViewId) {
        // Returns the data of the last loadDataWithBaseURL call, so it only sees text that a
        // screen loads that way, as ContactUsActivity does.
        return shadowOf((WebView) activity.findViewById(webViewId)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void startShowsHomeScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(((ImageView) main.findViewById(R.id.enigma_logo)).getDrawable());
        assertEquals(main.getString(R.string.home_intro_first), ((TextView) main.findViewById(R.id.FirsTextView)).getText().toString());
        assertEquals(main.getString(R.string.home_intro_second), ((TextView) main.findViewById(R.id.SecondTextView)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.start_button).getVisibility());
    }

    @Test
    public void startButtonOpensMenuOfSixGuidesWithIcons() {
        ListView list = (ListView) openMenu().findViewById(R.id.listAction);
        assertEquals(6, list.getAdapter().getCount());
        for (int i = 0; i < 6; i++) {
            // getView with a null convertView inflates a fresh row, so each icon can be checked
            // without the list being laid out.
            View row = list.getAdapter().getView(i, null, list);
            assertNotNull(((ImageView) row.findViewById(R.id.item_icon)).getDrawable());
        }
        View row = list.getAdapter().getView(3, null, list);
        // Index 3 is expected to read Calendar, so reordering the menu breaks this test.
        assertEquals("Calendar", ((TextView) row.findViewById(R.id.menu_item)).getText().toString());
    }

    @Test
    public void menuRowOpensItsGuide() {
        MenuActivity menu = openMenu();
        // Row 2 is expected to open the call history guide.
        shadowOf((ListView) menu.findViewById(R.id.listAction)).performItemClick(2);
        ContentActivity guide = follow(menu, ContentActivity.class);
        assertEquals("Call history", guide.getTitle().toString());
        assertEquals("Recover Deleted Call History", ((TextView) guide.findViewById(R.id.titleLabel)).getText().toString());
        assertTrue(((TextView) guide.findViewById(R.id.steps)).getText().toString().startsWith("1. "));
        assertTrue(((TextView) guide.findViewById(R.id.desc3)).getText().toString().startsWith("Sign up with your email"));
        assertNotNull(guide.findViewById(R.id.send_button));
    }

    @Test
    public void searchFiltersGuidesAndOpensTheTappedOneHighlighted() {
        MenuActivity menu = openFromActionBar(R.id.action_search);
        ((SearchView) menu.findViewById(R.id.search_bar)).setQuery("whatsapp", false);
        // setQuery with submit set to false only changes the text, so the filter must react to
        // typing alone. idle then lets search_list update.
        idle();
        ListView results = (ListView) menu.findViewById(R.id.search_list);
        assertEquals(1, results.getAdapter().getCount());

        shadowOf(results).performItemClick(0);
        // peek leaves the Intent queued, so follow can still take it afterwards. Position 4 is the
        // guide's index in the full menu, not in the one-row result list.
        Intent intent = shadowOf(menu).peekNextStartedActivity();
        assertEquals(4, intent.getIntExtra("menuPosition", -1));
        assertEquals("whatsapp", intent.getStringExtra("searchedWord"));

        ContentActivity guide = follow(menu, ContentActivity.class);
        assertEquals("Chat history", guide.getTitle().toString());
        Spanned title = (Spanned) ((TextView) guide.findViewById(R.id.titleLabel)).getText();
        BackgroundColorSpan[] spans = title.getSpans(0, title.length(), BackgroundColorSpan.class);
        // Exactly one yellow span is expected, and it covers the word in its title casing. The
        // lowercase query must therefore match case-insensitively.
        assertEquals(1, spans.length);
        assertEquals(Color.YELLOW, spans[0].getBackgroundColor());
        assertEquals("WhatsApp", title.subSequence(title.getSpanStart(spans[0]), title.getSpanEnd(spans[0])).toString());
    }

    @Test
    public void settingsListsItsRowsAndVersion() {
        MenuActivity menu = openFromActionBar(R.id.action_settings);
        ListView list = (ListView) menu.findViewById(R.id.settings_list);
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("Share", list.getAdapter().getItem(1));
        assertEquals("Privacy Policy", list.getAdapter().getItem(4));
        assertTrue(!list.getAdapter().isEnabled(0));
        assertEquals("Recover Deleted Data Guide-v1.0", ((TextView) menu.findViewById(R.id.version_name)).getText().toString());
        // Version and build texts are compared literally, so they must be updated with each
        // release.
        assertEquals("Build no.: 58", ((TextView) menu.findViewById(R.id.build_number)).getText().toString());

        // Back pops the Settings transaction that was added to the back stack, and after idle the
        // menu list is in the container again.
        menu.onBackPressed();
        idle();
        assertNotNull(menu.findViewById(R.id.listAction));
    }

    @Test
    public void shareOpensChooserWithShareText() {
        MenuActivity menu = openFromActionBar(R.id.action_settings);
        shadowOf((ListView) menu.findViewById(R.id.settings_list)).performItemClick(1);
        // The Share row must start a chooser that wraps an ACTION_SEND Intent; only the start of
        // its EXTRA_TEXT is fixed.
        Intent chooser = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Check out these data recovery guides."));
    }

    @Test
    public void contactUsShowsHowToReachTheTeam() {
        Activity contact = openSettingsRow(2, ContactUsActivity.class);
        assertEquals(contact.getString(R.string.contact_us), webText(contact, R.id.contact_webview));
    }

    @Test
    public void termsOfUseShowsTheTerms() {
        Activity terms = openSettingsRow(3, TermsOfUseActivity.class);
        assertEquals(terms.getString(R.string.terms_of_use), webText(terms, R.id.terms_webview));
    }

    @Test
    public void privacyPolicyShowsThePolicy() {
        Activity policy = openSettingsRow(4, PrivacyPolicyActivity.class);
        assertEquals(policy.getString(R.string.privacy_policy), webText(policy, R.id.policy_webview));
    }

    @Test
    public void screensReportTheirNamesToAnalytics() {
        // Position 1 is expected to be the Contacts guide. This activity is started directly,
        // without going through the menu.
        Intent contacts = new Intent().putExtra("menuPosition", 1);
        Robolectric.buildActivity(ContentActivity.class, contacts).setup();
        Robolectric.buildActivity(TermsOfUseActivity.class).setup();
        // Views recorded earlier in the run stay in the singleton's list, so only the last two are
        // compared, in the order the activities were set up.
        List<String> views = AnalyticsService.getInstance().getScreenViews();
        assertEquals(Arrays.asList("Contacts", "Terms of Use"), views.subList(views.size() - 2, views.size()));
    }

    @Test
    @Config(qualifiers = "xlarge")
    public void xlargeScreenGetsTheLargerSizes() {
        MenuActivity menu = openMenu();
        assertEquals("xlarge", new Helper().getSizeName(menu));
        TextView help = (TextView) menu.findViewById(R.id.help_text);
        // getTextSize is in pixels, so 18 sp is 18 times scaledDensity; for example, 27.0 px at a
        // scaledDensity of 1.5, within the 0.01 tolerance.
        assertEquals(18 * menu.getResources().getDisplayMetrics().scaledDensity, help.getTextSize(), 0.01);
    }
}
