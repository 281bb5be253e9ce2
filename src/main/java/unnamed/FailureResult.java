/*
 * WorkResult failure variant whose output is always Data.EMPTY; equality needs exactly this class
 * and equal output data.
 */
package unnamed;

import androidx.work.Data;

public final class FailureResult extends WorkResult {
    public final Data mOutputData;

    public FailureResult() {
        this.mOutputData = Data.EMPTY;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || FailureResult.class != obj.getClass()) {
            return false;
        }
        return this.mOutputData.equals(((FailureResult) obj).mOutputData);
    }

    public final int hashCode() {
        // The class name's hash, times 31, is mixed in so this result's hash differs from that of
        // other result types carrying the same data.
        return this.mOutputData.hashCode() + (FailureResult.class.getName().hashCode() * 31);
    }

    public final String toString() {
        return "Failure {mOutputData=" + this.mOutputData + "}";
    }
}
