// Stand-in for com.smaato.sdk.core.linkhandler.LinkHandler (Smaato SDK).
// Nothing in the app makes these SDK objects, so its steps on them do nothing here.
package com.smaato.sdk.core.linkhandler;

import java.util.List;

public class LinkHandler {
    public static void c(LinkHandler handler, List<?> urls) {
    }
}
