package com.quarerix.summit.accountUi

import com.quarerix.summit.api.AccountAwareLemmyClient
import unnamed.DaggerAppComponent

/** A client that follows the account in use, built from the app's component. */
fun DaggerAppComponent.newAccountAwareClient(): AccountAwareLemmyClient =
    AccountAwareLemmyClient.Factory(
            lemmyApiClientFactoryProvider.get(),
            accountManagerProvider.get(),
            callbackNotifierProvider.get(),
        )
        .create()
