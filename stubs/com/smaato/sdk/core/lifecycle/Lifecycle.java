// Stand-in for com.smaato.sdk.core.lifecycle.Lifecycle (Smaato SDK).
package com.smaato.sdk.core.lifecycle;

public class Lifecycle {
    public interface Observer {
    }
}
