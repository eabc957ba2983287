package app.dispatch2;

import android.os.Handler;

/**
 * Implementations build the media components that report events through the given handler and
 * forwarders.
 */
public interface ComponentFactory {
	/** Returns the components for the provided {@link Handler}. */
	MediaComponent[] createComponents(Handler eventHandler, PlayerEngine.EventForwarder videoRendererEventListener,
			PlayerEngine.EventForwarder audioRendererEventListener,
			PlayerEngine.EventForwarder textRendererOutput, PlayerEngine.EventForwarder metadataRendererOutput);
}
