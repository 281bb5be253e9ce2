/*
 * Subclass of FrameProcessorOutput that passes the session state, message store and annotations to
 * the base class and keeps a PathNode, which getPathNode returns.
 */
package unnamed;

public final class BoundQueryProvider extends FrameProcessorOutput {
    public final PathNode node;

    public BoundQueryProvider(
            PathNode node,
            SessionState sessionState,
            MessageStore messageStore,
            AnnotationSource annotations) {
        super(sessionState, messageStore, annotations);

        // These getClass calls make a null node or session state fail at once with
        // NullPointerException.
        node.getClass();
        sessionState.getClass();

        this.node = node;
    }

    @Override
    public final PathNode getPathNode() {
        return this.node;
    }
}
