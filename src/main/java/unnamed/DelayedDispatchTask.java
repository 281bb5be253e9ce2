/*
 * Queued task that renders the state's input through the state's renderer with the stored target
 * and token; renderer and input are read from the state only when run executes.
 */
package unnamed;

public final class DelayedDispatchTask implements QueuedTask {
    public final RenderState state;
    public final Settings2 target;
    public final long token;

    public DelayedDispatchTask(RenderState state, Settings2 target, long token) {
        this.state = state;
        this.target = target;
        this.token = token;
    }

    @Override
    public final void run() {
        RenderState state = this.state;
        ((FrameRenderer) state.renderer).render((FrameInput) state.input, this.target, this.token);
    }
}
