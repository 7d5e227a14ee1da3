/*
 * Shows the contact text as HTML in a web view and reports the screen to analytics under the name
 * "Contact Us" when it is created.
 */
package com.miredex.android.recover.deleted.data.guide.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import com.miredex.android.recover.deleted.data.guide.R;
import com.miredex.android.recover.deleted.data.guide.helper.Helper;

public class ContactUsActivity extends AppCompatActivity {
    /**
     * The Helper holds no fields, so one per activity instance is enough for the screen-view call
     * in onCreate.
     */
    Helper analyticsHelper = new Helper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us_layout);
        analyticsHelper.addAnalytics(this, "Contact Us");

        // Load WebView with the Contact Us HTML Text
        WebView contactWebView = (WebView) findViewById(R.id.contact_webview);
        // The HTML comes from a string resource; the asset base URL lets relative links and images
        // in it resolve against the app's assets folder.
        contactWebView.loadDataWithBaseURL("file:///android_asset/", getString(R.string.contact_us), "text/html", "utf-8", null);
    }
}
