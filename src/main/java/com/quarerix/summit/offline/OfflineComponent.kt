package com.quarerix.summit.offline

import java.util.WeakHashMap
import unnamed.DaggerAppComponent

private val offlineManagers = WeakHashMap<DaggerAppComponent, OfflineManager>()

/** The app's one [OfflineManager], kept with the singleton component and built on first use. */
fun DaggerAppComponent.offlineManager(): OfflineManager =
    synchronized(offlineManagers) {
      offlineManagers.getOrPut(this) { OfflineManager(appModule.context, apiClientConfigProvider.get()) }
    }
