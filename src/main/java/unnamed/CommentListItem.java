package unnamed;

/**
 * A row of a list of comments (CommentListAdapter): a comment or the error of a failed page load.
 */
public interface CommentListItem {
}
