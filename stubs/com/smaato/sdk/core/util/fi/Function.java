// Stand-in for com.smaato.sdk.core.util.fi.Function (Smaato SDK).
package com.smaato.sdk.core.util.fi;

public interface Function<T, R> {
    R apply(T value);
}
