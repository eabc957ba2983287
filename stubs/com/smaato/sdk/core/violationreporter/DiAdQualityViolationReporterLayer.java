// Stand-in for com.smaato.sdk.core.violationreporter.DiAdQualityViolationReporterLayer (Smaato SDK).
// Nothing in the app makes these SDK objects, so its steps on them do nothing here.
package com.smaato.sdk.core.violationreporter;

import com.smaato.sdk.core.di.DiRegistry;

public final class DiAdQualityViolationReporterLayer {
    private DiAdQualityViolationReporterLayer() {
    }

    public static void b(DiRegistry registry) {
    }
}
