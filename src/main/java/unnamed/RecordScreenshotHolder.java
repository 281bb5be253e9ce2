/*
 * Keeps a RecordScreenshotConfig in LiveData, seeded non-null, inside a ViewModel so it survives
 * configuration changes.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.quarerix.summit.util.viewRecorder.RecordScreenshotConfig;

public final class RecordScreenshotHolder extends ViewModel {
    public final MutableLiveData<RecordScreenshotConfig> recorder = new MutableLiveData<>(new RecordScreenshotConfig());
}
