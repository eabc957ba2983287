/*
 * Passes both views straight to app.display.AdDisplayState and adds no behaviour, so all
 * fullscreen handling is inherited.
 */
package video;

import android.view.View;
import android.view.ViewGroup;

/** The full-screen video chrome client of the entry reader, under the name its host uses. */
public class VideoController extends app.display.AdDisplayState {

    public VideoController(View nonVideoView, ViewGroup videoView) {
        super(nonVideoView, videoView);
    }
}
