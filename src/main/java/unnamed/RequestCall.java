/*
 * One call: expose its request, execute, cancel, and receive IOException failures.
 */
package unnamed;

import java.io.IOException;

public interface RequestCall {
    RouteInfo getRequest();
    void execute();
    void cancel();
    void onFailure(CallHandle call, IOException e);
}
