package app.dispatch2;

import app.bridge.TrackFormat;

/**
 * Ad source with a name and a priority; the lookups may throw SourceException.
 */
public interface AdSource {

  interface Listener {
  }

  /**
   * Returns the name of this ad source.
   */
  String getName();

  int getPriority() throws SourceException;

  int resolve(TrackFormat adTag) throws SourceException;

}
