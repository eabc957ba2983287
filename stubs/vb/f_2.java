// Stand-in for an obfuscated Firebase remote-config result (vb.f_2).
package vb;

public class f_2 {
}
