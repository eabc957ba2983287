// Stand-in for com.smaato.sdk.richmedia.mraid.RepeatableActionScheduler (Smaato SDK, runs an action again and again).
// Nothing in the app makes these SDK objects, so its steps on them do nothing here.
package com.smaato.sdk.richmedia.mraid;

public class RepeatableActionScheduler {
    public void schedule() {
    }
}
