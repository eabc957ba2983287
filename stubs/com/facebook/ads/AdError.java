// Stand-in for com.facebook.ads.AdError (Meta Audience Network SDK).
package com.facebook.ads;

public class AdError {
    public static final int NO_FILL_ERROR_CODE = 1001;
    public static final AdError NO_FILL = new AdError(NO_FILL_ERROR_CODE, "No Fill");

    private final int errorCode;

    public AdError(int errorCode, String errorMessage) {
        // The message is dropped; the SDK's getErrorMessage returns it.
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
