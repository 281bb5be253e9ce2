package unnamed;

/**
 * An entry of the list of queued actions (pending, failed or done) that the actions screens show,
 * such as {@link ActionItem}.
 */
public interface ActionListEntry {
}
