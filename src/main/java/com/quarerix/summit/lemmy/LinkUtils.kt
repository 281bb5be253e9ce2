package com.quarerix.summit.lemmy

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.quarerix.summit.links.LinkContext
import com.quarerix.summit.preview.MediaLinks
import com.quarerix.summit.util.SummitActivity
import com.quarerix.summit.util.appComponent
import unnamed.DefaultAppsHelper

/** Opening the links the user taps in the app's screens. */
object LinkUtils {

  /**
   * The page that [url], read against [instance], opens in the app: a community, a person, or a
   * post of that instance (the post page shows posts of the instance in use by id); null for
   * anything else.
   */
  @JvmStatic
  fun pageInApp(url: String, instance: String): PageRef? {
    val page = pageOf(url, instance)
    return if (page is CommunityRef || page is PersonRef || (page is PostRef && page.instance == instance)) page else null
  }

  /** The page [url] links to, read against [instance] (LinkResolver.parse); null for none. */
  @JvmStatic
  fun pageOf(url: String, instance: String): PageRef? {
    // A link of the instance itself (an instance set with its scheme) is read by its path.
    val link =
        if (instance.contains("://") && url.startsWith("$instance/")) url.substring(instance.length) else url
    return LinkResolver.parse(link, instance, false)
  }

  /** [url] as a full link: one relative to the instance ("/comment/34") is read on [instance]. */
  @JvmStatic
  fun absoluteLink(url: String, instance: String): String =
      if (url.startsWith("/") && !url.startsWith("//")) {
        (if (instance.contains("://")) instance else "https://$instance") + url
      } else {
        url
      }

  /**
   * Opens [url], tapped in [fragment]'s text or on one of its actions ([linkContext]), read
   * against [instance] (by default the instance of the account in use): a community or person
   * link, or a post of that instance, opens its page in the app; a link to an image or video opens
   * in the app's viewer; anything else opens outside the app, in the default web browser chosen in
   * the settings when there is one.
   */
  @JvmStatic
  @JvmOverloads
  fun handleLink(
      fragment: Fragment,
      url: String,
      linkContext: LinkContext,
      instance: String = fragment.appComponent().accountManagerProvider.get().currentAccount.value.title,
  ) {
    val page = pageInApp(url, instance)
    val activity = fragment.activity as? SummitActivity
    if (activity != null && page != null) {
      activity.launchPage(page)
      return
    }
    val link = absoluteLink(url, instance)
    if (MediaLinks.openMedia(fragment, link, null)) {
      return
    }
    // A chosen browser that is no longer installed leaves the choice to the system, as the settings show;
    // so does a link that is no web link (mailto:, tel:), which is not the browser's to open.
    val browser = fragment.appComponent().appPreferencesProvider.get().defaultWebBrowser
        ?.takeIf { DefaultAppsHelper(fragment.requireContext()).appName(it) != null }
        ?.takeIf { Uri.parse(link).scheme?.lowercase() in listOf("http", "https") }
    try {
      fragment.startActivity(
          Intent(Intent.ACTION_VIEW, Uri.parse(link)).setComponent(browser?.let { ComponentName.unflattenFromString(it) }))
    } catch (e: ActivityNotFoundException) {
      Toast.makeText(fragment.requireContext(), link, Toast.LENGTH_LONG).show()
    } catch (e: android.os.FileUriExposedException) {
      // A file link (file://) may not leave the app: it is shown as one that nothing opens.
      Toast.makeText(fragment.requireContext(), link, Toast.LENGTH_LONG).show()
    }
  }
}
