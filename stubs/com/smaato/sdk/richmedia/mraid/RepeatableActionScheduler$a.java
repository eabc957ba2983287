// Stand-in for com.smaato.sdk.richmedia.mraid.RepeatableActionScheduler$a (Smaato SDK, obfuscated action of RepeatableActionScheduler).
package com.smaato.sdk.richmedia.mraid;

public class RepeatableActionScheduler$a {
    public RepeatableActionScheduler this$0;
}
