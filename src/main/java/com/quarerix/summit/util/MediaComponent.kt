package com.quarerix.summit.util

import com.quarerix.summit.api.ApiModule
import com.quarerix.summit.api.openai.OpenAiApi
import com.quarerix.summit.api.openai.OpenAiClient
import com.quarerix.summit.links.LinkFetcher
import java.util.WeakHashMap
import unnamed.ClientFactory
import unnamed.DaggerAppComponent
import unnamed.DirectoryHelper

/**
 * The app-wide objects of the image and video screens, one set per app component, built on first
 * use.
 */
class MediaComponent(private val component: DaggerAppComponent) {
  val directoryHelper: DirectoryHelper by lazy { DirectoryHelper(component.appModule.context) }

  val openAiApi: OpenAiApi by lazy {
    ApiModule().provideOpenAiApi(component.apiClientConfigProvider.get())
  }

  /**
   * Reads the previews (title, description, image) of linked pages, as a browser does: without the
   * account's token and without the server API's cache policy (the first commit's LinkHandler).
   */
  val linkFetcher: LinkFetcher by lazy {
    val context = component.appModule.context
    val clients = ClientFactory(context, component.appPreferencesProvider.get(), component.accountManagerProvider.get())
    LinkFetcher(HttpFetcher(clients.createClient("BrowserLikeUnauthed", context.cacheDir, ClientFactory.Purpose.BrowserLikeUnauthed)))
  }

  /** A client of the provenance check; each view model that runs checks gets its own. */
  fun createOpenAiClient(): OpenAiClient =
      OpenAiClient(component.appPreferencesProvider.get(), openAiApi, directoryHelper)
}

private val mediaComponents = WeakHashMap<DaggerAppComponent, MediaComponent>()

fun DaggerAppComponent.mediaComponent(): MediaComponent =
    synchronized(mediaComponents) { mediaComponents.getOrPut(this) { MediaComponent(this) } }
