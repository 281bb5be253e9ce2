package unnamed;

/**
 * Something that knows when the author of a comment joined, as the header shows it next to a new
 * user's name (CommentHeaderInfo).
 */
public interface NewUserTimestampSource {
    /** The join time of a new author, or null when the author is not new. */
    String getNewUserTsString();
}
