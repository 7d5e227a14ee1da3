/*
 * Shows the privacy policy screen. After setting its layout, it passes the activity and a fixed
 * screen label to the helper's addAnalytics. It then renders an HTML string resource in a WebView
 * whose relative references resolve against the app's assets folder.
 */
package com.miredex.android.recover.deleted.data.guide.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import com.miredex.android.recover.deleted.data.guide.R;
import com.miredex.android.recover.deleted.data.guide.helper.Helper;

public class PrivacyPolicyActivity extends AppCompatActivity {

    Helper analyticsHelper = new Helper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy_layout);
        analyticsHelper.addAnalytics(this,"Privacy Policy");


        // Load WebView with Privacy Policy HTML Text
        WebView privacyPolicyWebView = (WebView)findViewById(R.id.policy_webview);
        privacyPolicyWebView.loadDataWithBaseURL("file:///android_asset/", getString(R.string.privacy_policy),  "text/html", "utf-8", null);

    }
}
