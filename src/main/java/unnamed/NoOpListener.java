/*
 * Container listener that ignores start, move, remove and delete events and declines every retry
 * by returning false from shouldRetry.
 */
package unnamed;

public final class NoOpListener implements ContainerListener {
  @Override
  public final boolean shouldRetry() {
    return false;
  }

  @Override
  public final void onDelete(ContainerItem item) {}

  @Override
  public final void onMove(ItemContainer container, ContainerItem fromItem, ContainerItem toItem) {}

  @Override
  public final void onRemove(ItemContainer container, ContainerItem item) {}

  @Override
  public final void onStart(ItemContainer container, long time) {}
}
