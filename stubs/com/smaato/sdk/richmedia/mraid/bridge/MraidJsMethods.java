// Stand-in for com.smaato.sdk.richmedia.mraid.bridge.MraidJsMethods (Smaato SDK).
// Nothing in the app makes these SDK objects, so its steps on them do nothing here.
package com.smaato.sdk.richmedia.mraid.bridge;

import com.smaato.sdk.core.util.fi.BiConsumer;
import java.util.Map;

public class MraidJsMethods {
    public static void b(MraidJsMethods methods, Map<?, ?> params, boolean fromUserInteraction) {
    }

    public static void g(String command, BiConsumer<?, ?> handler) {
    }

    public static void h(BiConsumer<?, ?> handler) {
    }

    public static void k(MraidJsMethods methods, Map<?, ?> params, boolean fromUserInteraction) {
    }

    public static void l(MraidJsMethods methods, Map<?, ?> params, boolean fromUserInteraction) {
    }

    public static void m(BiConsumer<?, ?> handler) {
    }
}
