/*
 * Status whose text form is IN_PROGRESS for state 0 and SUCCESS for any other state.
 */
package unnamed;

public final class RequestStatus extends BaseStatus {
    public final int state;

    public RequestStatus(int state) {
        super();
        this.state = state;
    }

    @Override
    public final String toString() {
        switch (state) {
            case 0:
                return "IN_PROGRESS";
            // Any nonzero state, including negatives, prints as SUCCESS.
            default:
                return "SUCCESS";
        }
    }
}
