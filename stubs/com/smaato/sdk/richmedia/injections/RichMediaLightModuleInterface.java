// Stand-in for com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface (Smaato SDK).
// Nothing in the app makes these SDK objects, so its steps on them do nothing here.
package com.smaato.sdk.richmedia.injections;

import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.di.DiRegistry;

public final class RichMediaLightModuleInterface {
    private RichMediaLightModuleInterface() {
    }

    public static void b(DiRegistry registry) {
    }

    public static Object j(DiConstructor constructor) {
        return null;
    }

    public static void p(DiRegistry registry) {
    }

    public static Object s(DiConstructor constructor) {
        return null;
    }
}
