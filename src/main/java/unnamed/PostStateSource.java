/*
 * Declares checks for whether a content item is visible or pinned, and a flow observed for a
 * request.
 */
package unnamed;

public interface PostStateSource {
    boolean isVisible(ContentItem item);

    kotlinx.coroutines.flow.b observe(StateRequest request);

    boolean isPinned(ContentItem item);
}
