// Stand-in for com.smaato.sdk.core.di.ClassFactory (Smaato SDK).
package com.smaato.sdk.core.di;

public interface ClassFactory<T> {
    T get(DiConstructor constructor);
}
