package unnamed;

/** One part of a link as the link editor lists it: scheme, authority, path, query parameter or fragment. */
public interface UriPart {
}
