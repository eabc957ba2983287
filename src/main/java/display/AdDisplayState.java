/*
 * Subclasses app.display.AdDisplayState and passes both views to its constructor. It narrows the
 * listener so that implementers can override applyFullscreen instead of onResult.
 */
package display;

import android.view.View;
import android.view.ViewGroup;

/** The full-screen chrome client under the name that this package's callers use. */
public class AdDisplayState extends app.display.AdDisplayState {

    public AdDisplayState(View nonVideoView, ViewGroup videoView) {
        super(nonVideoView, videoView);
    }

    /** The listener as its implementers here name it: onResult, or applyFullscreen (Dispatcher). */
    public interface OnResultListener extends app.display.AdDisplayState.OnResultListener {
        /**
         * Forwards each result to applyFullscreen; an implementer that overrides onResult itself
         * bypasses applyFullscreen entirely.
         */
        @Override
        default void onResult(boolean fullscreen) {
            applyFullscreen(fullscreen);
        }

        default void applyFullscreen(boolean fullscreen) {
        }
    }
}
