// Stand-in for com.ironsource.gi (ironSource SDK internal, obfuscated). The app only passes these
// objects through its shared runnables; none is made without the SDK, so the steps do nothing.
package com.ironsource;

public class gi {
    public static void f(gi target) {
    }

    public static class b {
        public static void b(b target) {
        }
    }
}
