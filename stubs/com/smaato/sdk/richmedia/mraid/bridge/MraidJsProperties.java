// Stand-in for com.smaato.sdk.richmedia.mraid.bridge.MraidJsProperties (Smaato SDK).
// Nothing in the app makes these SDK objects, so its steps on them do nothing here.
package com.smaato.sdk.richmedia.mraid.bridge;

import java.util.Map;

public class MraidJsProperties {
    public static void a(MraidJsProperties properties, Map<?, ?> params, boolean fromUserInteraction) {
    }

    public static void b(MraidJsProperties properties, Map<?, ?> params, boolean fromUserInteraction) {
    }

    public static void e(MraidJsProperties properties, Map<?, ?> params, boolean fromUserInteraction) {
    }
}
