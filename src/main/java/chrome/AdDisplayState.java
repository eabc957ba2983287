/*
 * Subclass that only forwards both views to the app.display.AdDisplayState constructor and adds no
 * behavior of its own.
 */
package chrome;

import android.view.View;
import android.view.ViewGroup;

/** The full-screen chrome client under the name that this package's callers use. */
public class AdDisplayState extends app.display.AdDisplayState {

    public AdDisplayState(View nonVideoView, ViewGroup videoView) {
        super(nonVideoView, videoView);
    }
}
