/*
 * Closing it, as in try-with-resources, passes the stored token back to the owner's release
 * method.
 */
package unnamed;

public final class AutoReleaser implements AutoCloseable {
   public final ReleaseOwner owner;
   public final ReleaseToken token;

   public AutoReleaser(ReleaseOwner owner, ReleaseToken token) {
      this.owner = owner;
      this.token = token;
   }

   @Override
   public final void close() {
      this.owner.release(this.token);
   }
}
