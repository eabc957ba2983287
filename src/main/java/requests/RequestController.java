/*
 * dispatch only clears the public volatile scheduled flag, so other threads see the cleared value.
 */
package requests;

/** Dispatches requests; scheduled is set while a dispatch is pending. No request is ever queued. */
public class RequestController {
    public volatile boolean scheduled;

    public void dispatch() {
        scheduled = false;
    }
}
