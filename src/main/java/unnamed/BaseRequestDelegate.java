/*
 * Ties a RequestLifecycleDelegate to a JobHandle, doing nothing on start, complete or dispose, and
 * its await returns Unit.INSTANCE at once without suspending. Equality and hash codes follow the
 * job alone, so two delegates wrapping equal jobs are interchangeable as set members or map keys.
 */
package unnamed;

import kotlin.Unit;

public final class BaseRequestDelegate implements RequestLifecycleDelegate {
    public final JobHandle job;

    public BaseRequestDelegate(JobHandle job) {
        this.job = job;
    }

    @Override // unnamed.RequestLifecycleDelegate
    public final void start() {
    }

    public final boolean equals(Object obj) {
        if (obj instanceof BaseRequestDelegate) {
            return this.job.equals(((BaseRequestDelegate) obj).job);
        }
        return false;
    }

    public final int hashCode() {
        return this.job.hashCode();
    }

    @Override // unnamed.RequestLifecycleDelegate
    public final void complete() {
    }

    @Override
    public final Object await(jp0 continuation) {
        return Unit.INSTANCE;
    }

    @Override // unnamed.RequestLifecycleDelegate
    public final void dispose() {
    }

    public final String toString() {
        return "BaseRequestDelegate(job=" + this.job + ")";
    }
}
