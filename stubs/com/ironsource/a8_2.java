// Stand-in for com.ironsource.a8_2 (ironSource SDK internal, obfuscated): a controller event.
package com.ironsource;

public class a8_2 {
}
