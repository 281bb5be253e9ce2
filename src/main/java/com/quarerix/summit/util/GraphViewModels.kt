package com.quarerix.summit.util

import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import com.quarerix.summit.account.AccountSettings
import com.quarerix.summit.lemmy.utils.actions.CommunityActions
import dagger.hilt.internal.GeneratedComponentManagerHolder
import java.util.WeakHashMap
import unnamed.DaggerAppComponent
import unnamed.VoteStateCache

/** The app's singleton component, which holds the managers the screens are built from. */
fun Fragment.appComponent(): DaggerAppComponent =
    (requireContext().applicationContext as GeneratedComponentManagerHolder).generatedComponent()
        as DaggerAppComponent

/**
 * A factory of the view model that [create] builds from the app's component and the view model's
 * saved state.
 */
fun Fragment.graphViewModelFactory(
    create: (DaggerAppComponent, SavedStateHandle) -> ViewModel,
): ViewModelProvider.Factory =
    object : ViewModelProvider.Factory {
      override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
          modelClass.cast(create(appComponent(), extras.createSavedStateHandle()))!!
    }

/**
 * The app-wide objects of the post and community screens, one set per app component, built on
 * first use.
 */
class PostsComponent(component: DaggerAppComponent) {
  /** The votes of the account in use, with the vote state every list shows. */
  val accountSettings: AccountSettings by lazy {
    AccountSettings(
        component.accountManagerProvider.get(),
        VoteStateCache(),
        component.appPreferencesProvider.get(),
        component.accountAwareLemmyClientProvider.get(),
        component.callbackNotifierProvider.get(),
        component.actionsStoreProvider.get(),
    )
  }

  val communityActions: CommunityActions by lazy {
    CommunityActions(
        component.lemmyApiClientFactoryProvider.get(),
        component.accountManagerProvider.get(),
        component.callbackNotifierProvider.get(),
    )
  }

  /** The feeds and subscriptions of the account in use, as the communities pane lists them. */
  val userCommunitiesManager: com.quarerix.summit.user.UserCommunitiesManager by lazy {
    com.quarerix.summit.user.UserCommunitiesManager(
        component.lemmyApiClientFactoryProvider.get(),
        component.accountManagerProvider.get(),
    )
  }
}

private val postsComponents = WeakHashMap<DaggerAppComponent, PostsComponent>()

fun DaggerAppComponent.postsComponent(): PostsComponent =
    synchronized(postsComponents) { postsComponents.getOrPut(this) { PostsComponent(this) } }
