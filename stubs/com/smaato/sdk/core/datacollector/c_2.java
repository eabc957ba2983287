// Stand-in for com.smaato.sdk.core.datacollector.c_2 (Smaato SDK, obfuscated data collector).
package com.smaato.sdk.core.datacollector;

import android.content.Context;

public class c_2 {
    public Context a;
}
