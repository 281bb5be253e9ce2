/*
 * Tracks a per-node boolean flag that can be queried and set by NodeId.
 */
package unnamed;

public interface SelectionHolder {

    boolean contains(NodeId nodeId);

    void setFlag(NodeId nodeId, boolean flag);

}
