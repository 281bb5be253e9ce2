package unnamed;

import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;

import javax.inject.Provider;

import android.content.Context;

import androidx.work.WorkerParameters;

import java.util.Map;

public final class MapWorkerFactory extends WorkerFactory {

    public final Map providers;

    public MapWorkerFactory(Map providers) {
        this.providers = providers;
    }

    @Override
    public final ListenableWorker createWorker(Context context, String workerClassName, WorkerParameters workerParameters) {
        // Workers are looked up by class name, and an unregistered name returns without doing
        // anything.
        Provider provider = (Provider) providers.get(workerClassName);
        if (provider == null) {
            return null;
        }

        // The provided instance is not kept.
        provider.get();
        Errors.classCast();
        return null;
    }
}
