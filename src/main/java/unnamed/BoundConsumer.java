/*
 * Binds a fixed argument to a ChildSourceOwner, so each refresh callback is forwarded as
 * onChildRefreshed(argument, session, timeline).
 */
package unnamed;

public final class BoundConsumer implements SourceCallback {
  public final ChildSourceOwner target;
  public final Object argument;

  public BoundConsumer(ChildSourceOwner target, Object argument) {
    this.target = target;
    this.argument = argument;
  }

  @Override
  public void onRefreshed(Session session, Timeline timeline) {
    target.onChildRefreshed(argument, session, timeline);
  }
}
