// Stand-in for com.smaato.sdk.core.errorreport.Report (Smaato SDK).
package com.smaato.sdk.core.errorreport;

import com.smaato.sdk.core.config.Param;

public final class Report {
    private Report() {
    }

    /** The text of one report parameter. */
    public static Object b(Param param) {
        return String.valueOf(param);
    }
}
