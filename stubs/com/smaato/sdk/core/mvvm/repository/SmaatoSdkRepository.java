// Stand-in for com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository (Smaato SDK).
// Nothing in the app makes these SDK objects, so its steps on them do nothing here.
package com.smaato.sdk.core.mvvm.repository;

import com.smaato.sdk.core.mvvm.model.AdResponse;
import com.smaato.sdk.core.mvvm.model.soma.SomaAdRequest;
import com.smaato.sdk.core.util.fi.Consumer;
import java.util.List;

public class SmaatoSdkRepository {
    public static void a(SmaatoSdkRepository repository, List<?> responses) {
    }

    public static void e(Consumer<?> onError, Exception error) {
    }

    public static void h(Consumer<?> onError, Exception error) {
    }

    public static void j(SmaatoSdkRepository repository, SomaAdRequest request, Consumer<?> onSuccess, Consumer<?> onError) {
    }

    public static void n(Consumer<?> consumer) {
    }

    public static void o(Consumer<?> onSuccess, AdResponse response) {
    }
}
