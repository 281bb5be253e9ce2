package unnamed;

import android.content.Context;

import androidx.work.WorkerParameters;

import java.util.Map;

public final class MapWorkerFactory extends WorkerFactory {

    public final Map providers;

    public MapWorkerFactory(Map providers) {
        this.providers = providers;
    }

    @Override
    public final void handleWorker(Context context, String workerClassName, WorkerParameters workerParameters) {
        // Workers are looked up by class name, and an unregistered name returns without doing
        // anything.
        Provider provider = (Provider) providers.get(workerClassName);
        if (provider == null) {
            return;
        }

        // The provided instance is not kept.
        provider.get();
        Errors.classCast();
    }
}
