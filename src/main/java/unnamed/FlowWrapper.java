/*
 * Presents a mutable value flow as a read-only flow, delegating collect and getValue to it as a
 * MutableStateFlow.
 */
package unnamed;

import kotlinx.coroutines.channels.BufferOverflow;

public final class FlowWrapper implements ValueFlow, CollectableFlow, FusibleSource {
    public final MutableValueFlow flow;
    private final JobHandle job;

    public FlowWrapper(MutableValueFlow flow) {
        this.flow = flow;
        job = null;
    }

    @Override
    public final Object collect(ValueCollector collector, ContinuationHandle continuation) {
        // The cast throws ClassCastException if the wrapped flow is not a MutableStateFlow.
        return ((kotlinx.coroutines.flow.MutableStateFlow) this.flow).collect(collector, continuation);
    }

    @Override
    public final CollectableFlow buffer(FlowContext context, int capacity, BufferOverflow overflow) {
        // Returns this unchanged only for capacity 0, 1 or -2 combined with DROP_OLDEST; for
        // example, capacity 1 with SUSPEND goes to SharedHelpers.fuse instead.
        return (capacity >= 0 && capacity < 2 || capacity == -2) && overflow == BufferOverflow.DROP_OLDEST ? this : SharedHelpers.fuse(this, context, capacity, overflow);
    }

    @Override
    public final Object getValue() {
        return ((kotlinx.coroutines.flow.MutableStateFlow) this.flow).getValue();
    }
}
