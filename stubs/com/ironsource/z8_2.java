// Stand-in for com.ironsource.z8_2 (ironSource SDK internal, obfuscated). The app only passes
// these objects through its shared runnables; none is made without the SDK.
package com.ironsource;

public class z8_2 {
    public static class a_2 {
        public static void b(a_2 target) {
        }
    }
}
