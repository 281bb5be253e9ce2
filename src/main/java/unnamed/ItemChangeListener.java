/*
 * Callback told about a ValueConsumer when an item is added or removed.
 */
package unnamed;

public interface ItemChangeListener {
    void onItemAdded(ValueConsumer valueConsumer);

    void onItemRemoved(ValueConsumer valueConsumer);
}
