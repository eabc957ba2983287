// Stand-in for com.smaato.sdk.core.linkhandler.IntentLauncher (Smaato SDK).
// Nothing in the app makes these SDK objects, so its steps on them do nothing here.
package com.smaato.sdk.core.linkhandler;

import android.content.Intent;

public class IntentLauncher {
    public static void a(IntentLauncher launcher, Intent intent) {
    }
}
