/*
 * Reads the report link from remote config on every call, so nothing is cached between calls.
 */
package utils;

import config.RemoteConfig;

/** Where the share sheet's report button leads: remote report_link (empty hides the button). */
public final class ReportSettings {
    private ReportSettings() {
    }

    public static String getReportLink() {
        return RemoteConfig.getInstance().getString("report_link");
    }
}
