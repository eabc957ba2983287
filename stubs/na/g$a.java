// Stand-in for an obfuscated task-completion listener (na.g$a): an inner class whose owner takes the result or the error.
package na;

public class g$a {
    /** The owner that the callable's outcome completes. */
    public final Owner this$0;

    public g$a(Owner owner) {
        this.this$0 = owner;
    }

    public interface Owner {
        /** set: the callable returned. */
        void h(Object result);

        /** setException: the callable threw. */
        void i(Exception error);
    }
}
