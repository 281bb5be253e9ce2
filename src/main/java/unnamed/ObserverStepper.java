/*
 * Moves one lifecycle observer entry toward the context's current state, one event per iteration:
 * kind 0 walks the observer's state down and any other kind walks it up. Each step pushes a state
 * onto the shared state history, dispatches the event to the observer, and then pops that state
 * again. A step stops early when a new event has occurred or when the filter no longer accepts the
 * observer key.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.Map;

public final class ObserverStepper implements ValueMapper {
  public final byte kind;
  public final ObserverContext context;
  public final LifecycleObserverHolder observer;

  public ObserverStepper(ObserverContext context, LifecycleObserverHolder observer, byte kind) {
    this.kind = kind;
    this.context = context;
    this.observer = observer;
  }

  @Override
  public final Object apply(Object p0) {
    EmptyResult result = EmptyResult.INSTANCE;
    LifecycleObserverHolder observer = this.observer;
    ObserverContext previousState = this.context;
    Map.Entry entry = (Map.Entry)p0;
    switch(kind) {
      case 0: {
        entry.getClass();
        ObserverKey key = (ObserverKey)entry.getKey();
        ObserverState value = (ObserverState)entry.getValue();
        while(true) {
          Lifecycle.State state = value.state;
          Lifecycle.State minState = previousState.currentState;
          ArrayList stateHistory = previousState.stateHistory;
          // Ends once the observer's state is at or below the target. Each pass rereads
          // value.state, so the loop advances only as handleEvent changes that state. For example,
          // an observer at RESUMED with target CREATED is stepped down through STARTED.
          if(state.compareTo(minState) <= 0 || previousState.newEventOccurred) {
            break;
          }
          SyncObserver observerMap = previousState.observerMap;
          key.getClass();
          KeyFilter filter = (KeyFilter)observerMap.filter;
          // The key is checked again on every pass, so an observer the filter stops accepting gets
          // no further events.
          if(!filter.accepts(key)) {
            break;
          }
          LifecycleEvents companion = Lifecycle.Event.Companion;
          Lifecycle.State current = value.state;
          companion.getClass();
          Lifecycle.Event event = LifecycleEvents.downFrom(current);
          // If no down event exists, the failure is reported through ErrorUtils.fail and the
          // method returns null instead of EmptyResult.
          if(event == null) {
            ErrorUtils.fail(value.state, "no event down from ");
            result = null;
            break;
          }
          // A down step pushes the event's target state, while an up step, below, pushes the state
          // before the event.
          stateHistory.add(event.getTargetState());
          value.handleEvent(observer, event);
          ListUtils.removeLast(stateHistory);
        }
        return result;
      }
      default: {
        entry.getClass();
        ObserverKey key = (ObserverKey)entry.getKey();
        ObserverState value = (ObserverState)entry.getValue();
        while(true) {
          Lifecycle.State state = value.state;
          Lifecycle.State maxState = previousState.currentState;
          ArrayList stateHistory = previousState.stateHistory;
          // Mirrors the downward loop and ends once the state reaches or passes the target.
          if(state.compareTo(maxState) >= 0 || previousState.newEventOccurred) {
            break;
          }
          SyncObserver observerMap = previousState.observerMap;
          key.getClass();
          KeyFilter filter = (KeyFilter)observerMap.filter;
          if(!filter.accepts(key)) {
            break;
          }
          stateHistory.add(value.state);
          LifecycleEvents companion = Lifecycle.Event.Companion;
          Lifecycle.State current = value.state;
          companion.getClass();
          Lifecycle.Event event = LifecycleEvents.upFrom(current);
          if(event == null) {
            ErrorUtils.fail(value.state, "no event up from ");
            result = null;
            break;
          }
          value.handleEvent(observer, event);
          ListUtils.removeLast(stateHistory);
        }
        return result;
      }
    }
  }
}
