// Stand-in for com.smaato.sdk.richmedia.widget.ResizeManager (Smaato SDK).
package com.smaato.sdk.richmedia.widget;

public class ResizeManager {
    public Listener e;

    public interface Listener {
        void onResizeFailed(String reason);
    }
}
