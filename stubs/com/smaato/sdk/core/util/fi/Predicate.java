// Stand-in for com.smaato.sdk.core.util.fi.Predicate (Smaato SDK).
package com.smaato.sdk.core.util.fi;

public interface Predicate<T> {
    boolean test(T value);
}
