package com.quarerix.summit.offline

import java.util.WeakHashMap
import unnamed.ClientFactory
import unnamed.DaggerAppComponent

private val offlineManagers = WeakHashMap<DaggerAppComponent, OfflineManager>()

/**
 * The app's one [OfflineManager], kept with the singleton component and built on first use. It
 * downloads through the browser-like client, which carries the account's token to its instance.
 */
fun DaggerAppComponent.offlineManager(): OfflineManager =
    synchronized(offlineManagers) {
      offlineManagers.getOrPut(this) {
        val context = appModule.context
        val clients = ClientFactory(context, appPreferencesProvider.get(), accountManagerProvider.get())
        OfflineManager(context, clients.createClient("BrowserLike", context.cacheDir, ClientFactory.Purpose.BrowserLike))
      }
    }
