/*
 * Callers fill parameters; buildShortLink then returns a Task that has already completed.
 */
package requests;

import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import links.LinkResult;

/**
 * A short link request. No shortening service is rebuilt, so the short link is the long link
 * given under "dynamicLink" itself.
 */
public final class LinkRequest {
    public final Bundle parameters = new Bundle();

    public Task<LinkResult> buildShortLink() {
        Uri link = parameters.getParcelable("dynamicLink");
        // Without a link the Task fails with IllegalArgumentException instead of throwing, so
        // callers see the error in their failure listener.
        if (link == null) {
            return Tasks.forException(new IllegalArgumentException("No dynamic link given."));
        }
        // The second LinkResult argument is always null here.
        return Tasks.forResult(new LinkResult(link, null));
    }
}
