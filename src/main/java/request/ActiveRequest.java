/*
 * Plain holder whose finished flag is volatile, so a write on one thread is seen by reads on
 * others.
 */
package request;

/** A request in flight; finished is set once it needs no more work. */
public class ActiveRequest {
    public volatile boolean finished;
}
