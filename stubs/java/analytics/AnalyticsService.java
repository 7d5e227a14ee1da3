package analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the analytics service, which no registry here serves and which isn't rebuilt. It
 * logs each screen view it gets and keeps their names in order, so that a run can read them.
 */
public class AnalyticsService {
    private static final String TAG = "AnalyticsService";
    private static AnalyticsService instance;

    private final List<String> screenViews = new ArrayList<>();

    public static synchronized AnalyticsService getInstance() {
        if (instance == null) {
            instance = new AnalyticsService();
        }
        return instance;
    }

    public synchronized void sendScreenView(String screenName) {
        screenViews.add(screenName);
        Log.i(TAG, "screen view: " + screenName);
    }

    /** The screen names received so far, oldest first. */
    public synchronized List<String> getScreenViews() {
        return Collections.unmodifiableList(new ArrayList<>(screenViews));
    }
}
