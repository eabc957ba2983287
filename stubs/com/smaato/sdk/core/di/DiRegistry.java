// Stand-in for com.smaato.sdk.core.di.DiRegistry (Smaato SDK, a module of the dependency container).
package com.smaato.sdk.core.di;

public class DiRegistry {
}
