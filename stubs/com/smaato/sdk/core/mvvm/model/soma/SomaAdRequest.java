// Stand-in for com.smaato.sdk.core.mvvm.model.soma.SomaAdRequest (Smaato SDK).
package com.smaato.sdk.core.mvvm.model.soma;

public class SomaAdRequest {
}
