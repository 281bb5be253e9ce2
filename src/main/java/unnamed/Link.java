package unnamed;

/**
 * A link found in content: a link to a page of the app (PageLink) or to anything else
 * (OtherLink).
 */
public interface Link {
    String getUrl();
}
