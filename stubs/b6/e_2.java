// Stand-in for a null-parameter check on an unboxed enum under its obfuscated name: the value 0
// stands for null.
package b6;

public final class e_2 {
    private e_2() {
    }

    public static void f(int value, String name) {
        if (value == 0) {
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + name);
        }
    }
}
