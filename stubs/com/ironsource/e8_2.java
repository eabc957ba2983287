// Stand-in for com.ironsource.e8_2 (ironSource SDK internal, obfuscated): a controller event
// receiver.
package com.ironsource;

public interface e8_2 {
    void a(a8_2 event);
}
