// Stand-in for com.smaato.sdk.richmedia.mraid.bridge.MraidCommandHandler (Smaato SDK).
package com.smaato.sdk.richmedia.mraid.bridge;

import java.util.Map;

public interface MraidCommandHandler {
    void handle(Map<String, String> params, boolean fromUserInteraction);
}
