// Stand-in for com.smaato.sdk.core.log.Logger (Smaato SDK).
package com.smaato.sdk.core.log;

public interface Logger {
    void debug(LogDomain domain, String message, Object... args);

    void error(LogDomain domain, String message, Object... args);
}
