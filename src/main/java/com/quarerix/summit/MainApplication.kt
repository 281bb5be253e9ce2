package com.quarerix.summit

import androidx.work.Configuration
import unnamed.MapWorkerFactory

/**
 * The application. Its singleton component (see [Hilt_MainApplication]) holds the app-wide
 * managers; WorkManager builds the app's workers through [workerFactory].
 */
class MainApplication : Hilt_MainApplication(), Configuration.Provider {

    lateinit var workerFactory: MapWorkerFactory

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workerFactory).build()
}
