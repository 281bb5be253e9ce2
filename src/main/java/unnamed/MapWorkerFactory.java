package unnamed;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import java.util.Map;

public final class MapWorkerFactory extends WorkerFactory {

    public final Map providers;

    public MapWorkerFactory(Map providers) {
        this.providers = providers;
    }

    @Override
    public final ListenableWorker createWorker(Context context, String workerClassName, WorkerParameters workerParameters) {
        // Workers are looked up by class name; for an unregistered name WorkManager falls back to
        // its default factory.
        javax.inject.Provider provider = (javax.inject.Provider) providers.get(workerClassName);
        if (provider == null) {
            return null;
        }

        // Each provided worker factory builds the worker with its injected dependencies.
        return ((WorkerFactory) provider.get()).createWorker(context, workerClassName, workerParameters);
    }
}
