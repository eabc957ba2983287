// Stand-in for com.ironsource.mediationsdk.logger.IronSourceError (ironSource LevelPlay SDK).
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
    public static final int ERROR_CODE_NO_ADS_TO_SHOW = 509;
    public static final int ERROR_BN_LOAD_NO_FILL = 606;

    private final int errorCode;

    public IronSourceError(int errorCode, String errorMessage) {
        // The errorMessage argument is dropped in this stub, unlike ironSource's IronSourceError,
        // which keeps it and returns it from getErrorMessage.
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
