// Stand-in for com.smaato.sdk.core.util.fi.NullableSupplier (Smaato SDK).
package com.smaato.sdk.core.util.fi;

public interface NullableSupplier<T> {
    T get();
}
