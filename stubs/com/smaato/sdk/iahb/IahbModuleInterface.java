// Stand-in for com.smaato.sdk.iahb.IahbModuleInterface (Smaato SDK).
// Nothing in the app makes these SDK objects, so its steps on them do nothing here.
package com.smaato.sdk.iahb;

import com.smaato.sdk.core.di.DiRegistry;

public final class IahbModuleInterface {
    private IahbModuleInterface() {
    }

    public static void b(DiRegistry registry) {
    }
}
