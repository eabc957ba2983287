// Stand-in for com.facebook.t_2 (Facebook SDK, obfuscated FacebookSdk): the SDK state. The SDK is
// never initialised here, so the application context stays null.
package com.facebook;

import android.content.Context;

public final class t_2 {
    public static Context i;

    private t_2() {
    }
}
