// Stand-in for com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl (Smaato SDK).
// Nothing in the app makes these SDK objects, so its steps on them do nothing here.
package com.smaato.sdk.richmedia.mraid.presenter;

import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.BiConsumer;
import com.smaato.sdk.core.util.fi.Consumer;

public class MraidPresenterImpl {
    public static void h(String command, String value, BiConsumer<?, ?> handler) {
    }

    public static void k(Whatever result, Consumer<?> consumer) {
    }
}
