// Stand-in for com.google.common.collect.Ordering (Guava 33) under its obfuscated name.
package com.google.common.collect;

public abstract class g0_2<T> extends Ordering<T> {
}
