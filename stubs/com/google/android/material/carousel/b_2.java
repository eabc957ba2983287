// Stand-in for the keyline state of com.google.android.material.carousel (Material Components 1.11), obfuscated name.
package com.google.android.material.carousel;

/** a_5: the size of one item along the carousel. */
public class b_2 {
    public final float a_5;

    public b_2(float itemSize) {
        this.a_5 = itemSize;
    }
}
