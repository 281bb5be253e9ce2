/*
 * Contract for adding and removing ValueConsumer instances.
 */
package unnamed;

public interface ValueConsumerRegistry {
    void addConsumer(ValueConsumer consumer);

    void removeConsumer(ValueConsumer consumer);
}
