// Stand-in for com.smaato.sdk.richmedia.widget.ClosableView (Smaato SDK).
package com.smaato.sdk.richmedia.widget;

public class ClosableView {
    public interface OnCloseClickListener {
        void onCloseClick();
    }
}
