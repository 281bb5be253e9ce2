/*
 * Groups the callbacks, state and flow handle that tie a component to its owner. The no-argument
 * constructor fills each final field from CollectionUtils.create() and leaves onCancelListener
 * null. The other constructor wires listeners that refer back to this holder and registers it with
 * the owner.
 */
package unnamed;

public final class ComponentHolder {
  public final Object owner;
  public final Object config;
  public final Object pendingState;
  public final Object scope;
  public final Object flowHandle;
  public final Object onChangeListener;
  public final Object onErrorListener;
  public final Object onCompleteListener;
  public final Object lifecycleObserver;
  public Object onCancelListener;

  public ComponentHolder() {
    lifecycleObserver = CollectionUtils.create();
    owner = CollectionUtils.create();
    pendingState = CollectionUtils.create();
    flowHandle = CollectionUtils.create();
    config = CollectionUtils.create();
    scope = CollectionUtils.create();
    onChangeListener = CollectionUtils.create();
    onErrorListener = CollectionUtils.create();
    onCompleteListener = CollectionUtils.create();
  }

  public ComponentHolder(final ComponentOwner owner, final ComponentConfig config, final HandlerFactory2 scope,
      final int id1, final int id2, final int id3, final int id4) {
    this.owner = owner;
    this.config = config;
    this.scope = scope;
    this.pendingState = new PendingState();
    // The flow is keyed by owner.key, and its callback holds this holder before construction
    // finishes.
    this.flowHandle = scope.create(owner.key, new HolderCallback(2, this));
    // Each listener receives this holder and its own id, in the order id1 through id4.
    this.onChangeListener = new ChangeListener(this, id1);
    this.onErrorListener = new ErrorListener(this, id2);
    this.onCompleteListener = new CompleteListener(this, id3);
    this.onCancelListener = new CancelListener(this, id4);
    this.lifecycleObserver = new HolderLifecycleObserver(0, this);
    // Registering the observer last means every field is assigned before the owner can reach this
    // holder.
    owner.observers.add(this.lifecycleObserver);
  }
}
