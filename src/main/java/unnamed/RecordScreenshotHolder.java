package unnamed;

import com.quarerix.summit.util.viewRecorder.RecordScreenshotConfig;

public final class RecordScreenshotHolder extends BaseViewModel {
    /**
     * Starts from a default-constructed config, so the value is present from creation.
     */
    public final ObservableValue recorder = new ObservableValue(new RecordScreenshotConfig());
}
