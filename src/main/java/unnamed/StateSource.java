/*
 * A source that also exposes a classifier binding as its state.
 */
package unnamed;

public interface StateSource extends BaseSource {
    ClassifierBinding getState();
}
