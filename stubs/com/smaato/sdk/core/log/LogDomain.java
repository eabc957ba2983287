// Stand-in for com.smaato.sdk.core.log.LogDomain (Smaato SDK).
package com.smaato.sdk.core.log;

public enum LogDomain {
    BROWSER
}
