/*
 * Link value carrying only a URL. Equality, hash and string form all come from url, so two links
 * with the same url behave as the same map key. hashCode calls url.hashCode, so url must not be
 * null.
 */
package unnamed;

/**
 * Some other link
 */
public final class OtherLink implements Link {
  public final String url;

  public OtherLink(String url) {
    this.url = url;
  }

  @Override
  public final String getUrl() {
    return this.url;
  }

  @Override
  public final String toString() {
    return "OtherLink(url=" + this.url + ")";
  }


  @Override
  public final int hashCode() {
    return this.url.hashCode();
  }

  @Override
  public final boolean equals(Object other) {
    if (this != other) {
      if (other instanceof OtherLink) {
        OtherLink link = (OtherLink) other;

        return kotlin.jvm.internal.Intrinsics.areEqual(this.url, link.url);
      }

      return false;
    }

    return true;
  }
}
