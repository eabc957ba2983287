// Stand-in for the obfuscated FlatBuffers Utf8 (c1.d_2, FlatBuffers 2.0).
package c1;

/** The shared UTF-8 codec that tables use; c_2 sets it on first use. */
public class d_2 {
    public static d_2 a_5;
}
