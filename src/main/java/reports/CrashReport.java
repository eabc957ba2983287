/*
 * Immutable pair of a report id and its file, both set at construction.
 */
package reports;

import java.io.File;

/**
 * A crash report file and its id.
 */
public final class CrashReport {
    private final String reportId;
    private final File file;

    public CrashReport(String reportId, File file) {
        this.reportId = reportId;
        this.file = file;
    }

    public String getReportId() {
        return reportId;
    }

    public File getFile() {
        return file;
    }
}
