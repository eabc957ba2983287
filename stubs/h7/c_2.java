// Stand-in for the obfuscated datatransport LogEventDropped (h7.c_2, transport-runtime 3).
package h7;

public final class c_2 {
    private c_2() {
    }

    /** LogEventDropped.Reason */
    public enum a_2 {
        REASON_UNKNOWN, MESSAGE_TOO_OLD, CACHE_FULL, PAYLOAD_TOO_BIG, MAX_RETRIES_REACHED, INVALID_PAYLOD, SERVER_ERROR
    }
}
