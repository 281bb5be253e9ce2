/*
 * Describes one video download by source URL, an optional final file name and a request id, plus a
 * MutableStateFlow that starts at null and can carry its progress or state to observers. equals,
 * hashCode and toString use only the URL, file name and id, so two requests with the same values
 * are equal no matter what their flows hold.
 */
package unnamed;

import kotlinx.coroutines.flow.StateFlowKt;

public final class DownloadVideoRequest {

    public final String finalFileName;
    public final String url;

    public final kotlinx.coroutines.flow.MutableStateFlow stateFlow;
    public final String requestId;

    /**
     * url and id are required, but finalFileName may be null.
     */
    public DownloadVideoRequest(String url, String finalFileName, String id) {
        if (url == null) {
            throw new NullPointerException();
        }
        if (id == null) {
            throw new NullPointerException();
        }
        this.url = url;
        this.finalFileName = finalFileName;
        this.requestId = id;

        // Each request gets its own flow with an initial value of null. The flow is left out of
        // equals and hashCode.
        this.stateFlow = StateFlowKt.MutableStateFlow(null);
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof DownloadVideoRequest) {
                if (Equality.areEqual(this.url, ((DownloadVideoRequest) other).url)) {
                    if (!Equality.areEqual(this.finalFileName, ((DownloadVideoRequest) other).finalFileName))
                        return false;
                    if (Equality.areEqual(this.requestId, ((DownloadVideoRequest) other).requestId))
                        return true;
                }
                return false;
            }
        } else {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Works out to requestId + 31 * (31 * urlHash + fileNameHash), and Objects.hashCode gives
        // 0 for a null file name.
        return this.requestId.hashCode() + (this.url.hashCode() * 31 + java.util.Objects.hashCode(this.finalFileName)) * 31;
    }

    @Override
    public final String toString() {
        return FieldKeys.appendAndBuild(
                FieldKeys.startBuilder("DownloadVideoRequest(url=", this.url, ", finalFileName=", this.finalFileName, ", id="),
                this.requestId,
                ")");
    }
}
