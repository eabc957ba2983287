// Stand-in for com.smaato.sdk.core.di.DiConstructor (Smaato SDK, the dependency container).
package com.smaato.sdk.core.di;

public class DiConstructor {
}
