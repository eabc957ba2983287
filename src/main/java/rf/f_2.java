/*
 * Error thrown for unimplemented operations; since it is an Error, catch (Exception) blocks do not
 * catch it.
 */
package rf;

public final class f_2 extends Error {
    public f_2() {
        super("An operation is not implemented: Not yet implemented");
    }
}
