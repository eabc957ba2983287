// Stand-in for com.smaato.sdk.core.mvvm.viewmodel.SmaatoSdkViewModel (Smaato SDK).
// Nothing in the app makes these SDK objects, so its steps on them do nothing here.
package com.smaato.sdk.core.mvvm.viewmodel;

import com.smaato.sdk.core.util.fi.Consumer;

public class SmaatoSdkViewModel {
    public static void a(Consumer<?> consumer) {
    }

    public static void b(SmaatoSdkViewModel viewModel) {
    }

    public static void c(SmaatoSdkViewModel viewModel, Consumer<?> consumer, Boolean visible) {
    }
}
