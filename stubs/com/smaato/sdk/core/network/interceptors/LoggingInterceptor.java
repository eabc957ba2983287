// Stand-in for com.smaato.sdk.core.network.interceptors.LoggingInterceptor (Smaato SDK).
package com.smaato.sdk.core.network.interceptors;

import com.smaato.sdk.core.network.Request;
import java.io.OutputStream;

public final class LoggingInterceptor {
    private LoggingInterceptor() {
    }

    /** Writes the logged body bytes to the stream. */
    public static void a(byte[] body, OutputStream out) {
        Request.a(body, out);
    }
}
