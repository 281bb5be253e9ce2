package unnamed;

/**
 * Supplies a FilterHolder through getFlow.
 */
public interface FlowProvider {
    FilterHolder getFlow();
}
