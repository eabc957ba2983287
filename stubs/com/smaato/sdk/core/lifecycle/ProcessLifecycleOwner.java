// Stand-in for com.smaato.sdk.core.lifecycle.ProcessLifecycleOwner (Smaato SDK).
package com.smaato.sdk.core.lifecycle;

public class ProcessLifecycleOwner {
    public interface Listener {
        void onLastActivityStopped();
    }
}
