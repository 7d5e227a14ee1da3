/*
 * Two helpers the screens create per use. One forwards a screen name to the AnalyticsService
 * singleton. The other maps the configuration's screen size bits to a name.
 */
package com.miredex.android.recover.deleted.data.guide.helper;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import analytics.AnalyticsService;

/**
 * Shared by the screens: reports screen views to analytics and tells the screen's size class.
 */
public class Helper {

    /**
     * Reports a view of the screen with the given name to the analytics service.
     */
    public void addAnalytics(Activity activity, String screenName) {
        AnalyticsService.getInstance().sendScreenView(screenName);
    }

    /**
     * Returns the screen's size class as a string literal, so callers may compare it with ==.
     */
    public String getSizeName(Context context) {
        // The mask keeps only the size bits of screenLayout and drops the other layout flags. For
        // example, the xlarge qualifier in JobsTest yields SCREENLAYOUT_SIZE_XLARGE and so
        // "xlarge".
        int screenLayout = context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
        switch (screenLayout) {
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                return "small";
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                return "normal";
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                return "large";
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                return "xlarge";
            default:
                // SCREENLAYOUT_SIZE_UNDEFINED and any size value not listed above map here.
                return "undefined";
        }
    }
}
