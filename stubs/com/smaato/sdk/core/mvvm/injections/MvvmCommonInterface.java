// Stand-in for com.smaato.sdk.core.mvvm.injections.MvvmCommonInterface (Smaato SDK).
// Nothing in the app makes these SDK objects, so its steps on them do nothing here.
package com.smaato.sdk.core.mvvm.injections;

import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.di.DiRegistry;

public final class MvvmCommonInterface {
    private MvvmCommonInterface() {
    }

    public static void a(DiRegistry registry) {
    }

    public static Object b(DiConstructor constructor) {
        return null;
    }
}
