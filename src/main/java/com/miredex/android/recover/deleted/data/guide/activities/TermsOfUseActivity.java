/*
 * Shows the terms of use screen the same way as the privacy policy screen. It sets the layout,
 * looks up a toolbar view and passes its own label to the helper's addAnalytics. It then loads an
 * HTML string resource into a WebView whose relative references resolve against the app's assets
 * folder.
 */
package com.miredex.android.recover.deleted.data.guide.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import com.miredex.android.recover.deleted.data.guide.R;
import com.miredex.android.recover.deleted.data.guide.helper.Helper;

public class TermsOfUseActivity extends AppCompatActivity {
    Helper analyticsHelper = new Helper();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_of_use_layout);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        analyticsHelper.addAnalytics(this,"Terms of Use");

        // Load WebView with Terms of Use HTML Text
        WebView termsOfUseWebView = (WebView)findViewById(R.id.terms_webview);
        termsOfUseWebView.loadDataWithBaseURL("file:///android_asset/", getString(R.string.terms_of_use),  "text/html", "utf-8", null);

    }
}
