/*
 * Lets a DeferredJob be disposed as a load; dispose cancels it with a null cause only while it is
 * still active.
 */
package unnamed;

public final class JobDisposable implements LoadDisposable {
  public final DeferredJob job;

  public JobDisposable(DeferredJob job) {
    this.job = job;
  }

  @Override
  public void dispose() {
    CancellableJob job = this.job;
    if (!job.isActive()) {
      return;
    }
    job.cancel(null);
  }

  @Override
  public DeferredValue getJob() {
    return this.job;
  }
}
