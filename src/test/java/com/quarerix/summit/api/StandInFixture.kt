package com.quarerix.summit.api

import com.quarerix.summit.account.Account
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import standin.LemmyStandIn

/** A stand-in server (a new one unless given) and a client pointed at it through its instance setting. */
class StandInFixture(val server: LemmyStandIn = LemmyStandIn.start()) {
    val listeners = ApiListenerManager()
    val client = LemmyApiClient(OkHttpClient(), listeners).apply { changeInstance(server.origin()) }

    fun login(name: String, password: String, id: Long = name.hashCode().toLong()): Account {
        val token = runBlocking { client.login(name, password, null) }.getOrThrow()
        return Account(id, true, client.instance, name, null, token, 0, 0)
    }

    fun admin(): Account = login(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)

    fun alice(): Account = login(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)

    fun close() = server.stop()
}
