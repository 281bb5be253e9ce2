package unnamed;

/** A row of the communities side pane: a feed of the instance (HomeCommunityItem) or a followed community. */
public interface DisplayItem {
}
