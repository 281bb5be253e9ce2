/*
 * Builds, once at class load, a table from each Lifecycle.Event ordinal to a fixed case number
 * from 1 to 7. A switch over events can then index this array instead of comparing constants.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleEventMap {

  // Maps each lifecycle event's ordinal to a switch case index.
  public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

  static {
    // Sized from values() so every ordinal is a valid index; a slot no assignment reaches keeps 0,
    // which matches none of the cases 1 to 7.
    int[] map = new int[Lifecycle.Event.values().length];
    // Each assignment is wrapped on its own, so a constant missing at run time (NoSuchFieldError)
    // skips only its own slot.
    try {
      map[Lifecycle.Event.ON_CREATE.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      map[Lifecycle.Event.ON_STOP.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      map[Lifecycle.Event.ON_START.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
    }
    try {
      map[Lifecycle.Event.ON_PAUSE.ordinal()] = 4;
    } catch (NoSuchFieldError e) {
    }
    try {
      map[Lifecycle.Event.ON_RESUME.ordinal()] = 5;
    } catch (NoSuchFieldError e) {
    }
    try {
      map[Lifecycle.Event.ON_DESTROY.ordinal()] = 6;
    } catch (NoSuchFieldError e) {
    }
    try {
      map[Lifecycle.Event.ON_ANY.ordinal()] = 7;
    } catch (NoSuchFieldError e) {
    }
    $SwitchMap$androidx$lifecycle$Lifecycle$Event = map;
  }
}
