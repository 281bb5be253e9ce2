/*
 * Builds a work request from the inherited id, workSpec and tags. Kind 0 yields a
 * WorkSpecContinuation, and any other kind yields a PeriodicRequest.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.UUID;

public final class WorkRequestFactory extends ProtoContext {
    public final byte kind;

    public WorkRequestFactory(Class cls, byte b) {
        super(cls);
        this.kind = b;
    }

    @Override
    public final BuiltWorkRequest build() {
        switch (this.kind) {
            case 0:
                return new WorkSpecContinuation((UUID) this.id, (WorkSpecRecord) this.workSpec, (LinkedHashSet) this.tags);
            default:
                WorkSpecRecord workSpec = (WorkSpecRecord) this.workSpec;
                PeriodicRequest request;
                // An expedited spec is never built into a request. It goes to
                // ArgumentErrors.illegalArgument, and null is returned if that call returns.
                if (!workSpec.expedited) {
                    request = new PeriodicRequest((UUID) this.id, workSpec, (LinkedHashSet) this.tags);
                } else {
                    ArgumentErrors.illegalArgument("PeriodicWorkRequests cannot be expedited");
                    request = null;
                }
                return request;
        }
    }
}
