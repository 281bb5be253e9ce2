package com.quarerix.summit.api

import java.util.concurrent.CopyOnWriteArrayList

/** Hears the outcome of every call a LemmyApiClient makes. */
fun interface ApiListener {
    fun onRequestComplete(instance: String, result: Result<*>)
}

/**
 * The listeners of the api layer (one per app). Listeners may be added and removed from any
 * thread, also while a call is being reported.
 */
class ApiListenerManager {
    private val listeners = CopyOnWriteArrayList<ApiListener>()

    fun registerListener(listener: ApiListener) {
        listeners.add(listener)
    }

    fun unregisterListener(listener: ApiListener) {
        listeners.remove(listener)
    }

    fun onRequestComplete(instance: String, result: Result<*>) {
        for (listener in listeners) {
            listener.onRequestComplete(instance, result)
        }
    }
}
