package com.quarerix.summit.offline

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.IOException
import java.security.MessageDigest
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Copies of remote files (images, videos) kept in the app's storage, so that they show again
 * without the network. A file is downloaded once; whoever [register]s for its URL is called back
 * on the main thread with the local copy, or with the error that kept it from downloading.
 */
class OfflineManager(context: Context, private val httpClient: OkHttpClient) {

  /** A wish to be told when the file of [url] is available. */
  class Registration
  internal constructor(
      val url: String,
      internal val listener: (File) -> Unit,
      internal val errorListener: (Throwable) -> Unit,
  ) {
    /** False once the registration was answered or unregistered. */
    var isValid: Boolean = true
      internal set

    fun unregister(offlineManager: OfflineManager) {
      offlineManager.unregister(this)
    }
  }

  val directory: File = File(context.filesDir, "offline")

  private val mainHandler = Handler(Looper.getMainLooper())
  private val executor: ExecutorService = Executors.newFixedThreadPool(2)
  private val registrations = HashMap<String, MutableList<Registration>>()

  /** The local copy of [url], or null when it was not downloaded. */
  fun getCachedFile(url: String): File? = fileFor(url).takeIf { it.isFile }

  /**
   * Calls [listener] with the local copy of [url], downloading it first if needed (or again, when
   * [force]); calls [errorListener] if it cannot be downloaded.
   */
  fun register(
      url: String,
      listener: (File) -> Unit,
      errorListener: (Throwable) -> Unit,
      force: Boolean,
  ): Registration {
    val registration = Registration(url, listener, errorListener)
    val cached = if (force) null else getCachedFile(url)
    if (cached != null) {
      mainHandler.post { answer(registration) { it.listener(cached) } }
      return registration
    }
    val startDownload =
        synchronized(registrations) {
          // The url stays listed until its download ends, whether or not anyone still waits.
          val downloading = url in registrations
          registrations.getOrPut(url) { ArrayList() } += registration
          !downloading
        }
    if (startDownload) {
      executor.execute {
        val result = download(url)
        val waiting = synchronized(registrations) { registrations.remove(url).orEmpty() }
        mainHandler.post {
          for (waiter in waiting) {
            result.fold(
                onSuccess = { file -> answer(waiter) { it.listener(file) } },
                onFailure = { error -> answer(waiter) { it.errorListener(error) } },
            )
          }
        }
      }
    }
    return registration
  }

  fun unregister(registration: Registration) {
    registration.isValid = false
    synchronized(registrations) { registrations[registration.url]?.remove(registration) }
  }

  /** Downloads [url] unless a copy is kept; the local copy, or the error. Blocks: not for the main thread. */
  fun fetch(url: String, force: Boolean): Result<File> {
    if (!force) getCachedFile(url)?.let { return Result.success(it) }
    return download(url)
  }

  /** Drops every local copy. */
  fun clear() {
    directory.deleteRecursively()
  }

  private fun answer(registration: Registration, call: (Registration) -> Unit) {
    if (!registration.isValid) return
    registration.isValid = false
    call(registration)
  }

  private fun download(url: String): Result<File> = runCatching {
    val target = fileFor(url)
    directory.mkdirs()
    val partial = File.createTempFile(target.name, ".part", directory)
    try {
      httpClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
        if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $url")
        val body = response.body ?: throw IOException("No content for $url")
        partial.outputStream().use { out -> body.byteStream().copyTo(out) }
      }
      if (!partial.renameTo(target)) throw IOException("Could not keep $url")
    } finally {
      partial.delete()
    }
    target
  }

  private fun fileFor(url: String): File {
    val digest = MessageDigest.getInstance("SHA-256").digest(url.toByteArray())
    return File(directory, digest.joinToString("") { "%02x".format(it) })
  }
}
