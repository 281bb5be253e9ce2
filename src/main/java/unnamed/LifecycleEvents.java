/*
 * Maps a lifecycle state to the event that leaves it one step down (downFrom), the event that
 * leaves it one step up (upFrom), or the event that arrives at it from below (upTo). A state with
 * no such event gives null, as in downFrom(INITIALIZED) and upFrom(RESUMED). For example,
 * downFrom(STARTED) is ON_STOP, upFrom(CREATED) is ON_START and upTo(CREATED) is ON_CREATE. A null
 * state throws NullPointerException at the switch.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

public final class LifecycleEvents {

  public static Lifecycle.Event downFrom(Lifecycle.State state) {
    switch (state) {
      case CREATED:
        return Lifecycle.Event.ON_DESTROY;
      case STARTED:
        return Lifecycle.Event.ON_STOP;
      case RESUMED:
        return Lifecycle.Event.ON_PAUSE;
      case INITIALIZED:
      case DESTROYED:
        return null;
    }
    return null;
  }

  public static Lifecycle.Event upFrom(Lifecycle.State state) {
    switch (state) {
      case CREATED:
        return Lifecycle.Event.ON_START;
      case STARTED:
        return Lifecycle.Event.ON_RESUME;
      case INITIALIZED:
        return Lifecycle.Event.ON_CREATE;
      case RESUMED:
      case DESTROYED:
        return null;
    }
    return null;
  }

  public static Lifecycle.Event upTo(Lifecycle.State state) {
    switch (state) {
      case CREATED:
        return Lifecycle.Event.ON_CREATE;
      case STARTED:
        return Lifecycle.Event.ON_START;
      case RESUMED:
        return Lifecycle.Event.ON_RESUME;
      case DESTROYED:
      case INITIALIZED:
        return null;
    }
    return null;
  }

}
