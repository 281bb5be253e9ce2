/*
 * Failures of calls to the server, as the api layer reports them in its Result values.
 */
package com.quarerix.summit.api

/** A call the server turned down; [errorCode] is its error key (e.g. "couldnt_find_post"). */
open class ClientApiException(
    val errorCode: String?,
    val httpCode: Int,
) : Exception("Request failed with HTTP $httpCode: $errorCode")

/** The call needs a signed-in account, or the account's token is no longer accepted. */
class NotAuthenticatedException : ClientApiException("not_logged_in", 401)

/** The server failed (HTTP 5xx) or answered without a body. */
class ServerApiException(
    val httpCode: Int,
) : Exception("Server error. HTTP $httpCode")

/** A plain HTTP fetch (not an API call) answered with an error status. */
class GetNetworkException(message: String) : Exception(message)

/**
 * The account asked to act belongs to another instance than the one the client talks to, so
 * its token would mean nothing there.
 */
class AccountInstanceMismatchException(
    val accountInstance: String,
    val apiInstance: String,
) : Exception("Account instance ($accountInstance) does not match the API instance ($apiInstance).")
