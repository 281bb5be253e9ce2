package unnamed;

import com.quarerix.summit.models.processed.PostTag;

import java.util.List;

/**
 * What PostTitleTagParser takes out of a post title: the text left once the bracketed tags at
 * both ends are stripped, and those tags in the order they were first seen.
 */
public final class MessageStore {
    public final String title;
    public final List<PostTag> tags;

    public MessageStore(String title, List<PostTag> tags) {
        this.title = title;
        this.tags = tags;
    }
}
