package reports;

/**
 * Sends crash reports. Crash reports are not rebuilt.
 */
public final class ReportSender {
}
