// Stand-in for com.smaato.sdk.core.util.fi.BiConsumer (Smaato SDK).
package com.smaato.sdk.core.util.fi;

public interface BiConsumer<T, U> {
}
