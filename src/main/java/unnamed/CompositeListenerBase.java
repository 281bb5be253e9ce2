/*
 * Abstract base joining the Observable, Subscriber, Disposable, Emitter and Listener contracts,
 * with no members of its own.
 */
package unnamed;

public abstract class CompositeListenerBase implements Observable, Subscriber, Disposable, Emitter, Listener {

}
