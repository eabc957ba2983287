// Stand-in for com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor (Smaato SDK).
// Nothing in the app makes these SDK objects, so its steps on them do nothing here.
package com.smaato.sdk.richmedia.mraid.interactor;

import android.graphics.Rect;
import com.smaato.sdk.richmedia.mraid.dataprovider.PlacementType;

public class MraidInteractor {
    public interface Callback {
        void processCollapse();

        void processHide();

        void processLoadCompleted();

        void processRestoreOriginalOrientation();

        void processVisibilityParamsCheck();
    }

    public static void H(Callback callback) {
    }

    public static void a(PlacementType placementType, Callback callback) {
    }

    public static void i(Rect rect, Callback callback) {
    }

    public static void k(Callback callback) {
    }

    public static void p(String url, Callback callback) {
    }

    public static void r(Callback callback) {
    }
}
