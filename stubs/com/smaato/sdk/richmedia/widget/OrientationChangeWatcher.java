// Stand-in for com.smaato.sdk.richmedia.widget.OrientationChangeWatcher (Smaato SDK).
package com.smaato.sdk.richmedia.widget;

public class OrientationChangeWatcher {
    public interface Listener {
        void onOrientationChange();
    }
}
