// Stand-in for com.smaato.sdk.core.injections.CoreModuleInterface (Smaato SDK).
// Nothing in the app makes these SDK objects, so its steps on them do nothing here.
package com.smaato.sdk.core.injections;

import com.smaato.sdk.core.di.DiConstructor;

public final class CoreModuleInterface {
    private CoreModuleInterface() {
    }

    public static Object C(DiConstructor constructor) {
        return null;
    }

    public static Object N(DiConstructor constructor) {
        return null;
    }

    public static Object h(DiConstructor constructor) {
        return null;
    }

    public static Object i(DiConstructor constructor) {
        return null;
    }
}
