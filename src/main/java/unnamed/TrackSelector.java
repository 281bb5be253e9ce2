/*
 * Contract that decides whether a TrackInfo is supported and creates its Continuation array.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public abstract class TrackSelector {
  public abstract boolean supports(TrackInfo note);

  public abstract Continuation[] createRenderers(TrackInfo note);
}
