// Stand-in for com.smaato.sdk.richmedia.mraid.presenter.ResizeParams (Smaato SDK, where a resized ad stands).
package com.smaato.sdk.richmedia.mraid.presenter;

import android.graphics.Rect;

public final class ResizeParams {
    public final Rect maxSizeRect;
    public final Rect resizeRect;

    public ResizeParams(Rect maxSizeRect, Rect resizeRect) {
        this.maxSizeRect = maxSizeRect;
        this.resizeRect = resizeRect;
    }
}
