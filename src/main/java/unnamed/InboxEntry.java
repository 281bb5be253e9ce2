package unnamed;

/**
 * An entry of an inbox list: a reply, mention, message, report or registration application the
 * inbox shows.
 */
public interface InboxEntry {
}
