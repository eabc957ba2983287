package app.analytics;

/**
 * Analytics events under the name the MUV and MAV lists use; see analytics.AnalyticsHelper.
 */
public class AnalyticsHelper extends analytics.AnalyticsHelper {
    protected AnalyticsHelper() {
    }
}
