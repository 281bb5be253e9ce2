package com.quarerix.summit.util.resolver

import com.quarerix.summit.api.AccountAwareLemmyClient
import com.quarerix.summit.lemmy.PersonRef
import com.quarerix.summit.lemmy.PersonRefFactory
import java.util.Collections
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Turns the ids that local data keeps (a person's id) into the refs pages open, asking the server
 * once per id and keeping what it answered.
 */
class Resolver(private val client: AccountAwareLemmyClient) {

  val personResolver = PersonResolver()

  class PersonResolver {
    // Each id is asked for once: none may be dropped while earlier ones are still being resolved.
    private val requests = MutableSharedFlow<Long?>(extraBufferCapacity = Int.MAX_VALUE)
    private val resolved = MutableSharedFlow<PersonRef>(extraBufferCapacity = 64)
    private val requested: MutableSet<Long?> = Collections.synchronizedSet(HashSet())

    /** The ids asked for with [request], each once. */
    val entityResolutionRequests: SharedFlow<Long?> = requests

    /** Each person as it gets resolved. */
    val resolutions: SharedFlow<PersonRef> = resolved

    /** The people resolved so far, by id. */
    val cachedPersonRefs: MutableMap<Long?, PersonRef> = Collections.synchronizedMap(HashMap())

    /** Asks for the person [personId]; an id asked for before is not asked again. */
    fun request(personId: Long?) {
      if (personId != null && requested.add(personId)) {
        requests.tryEmit(personId)
      }
    }

    internal fun onResolved(personId: Long, personRef: PersonRef) {
      cachedPersonRefs[personId] = personRef
      resolved.tryEmit(personRef)
    }
  }

  /** The person [personId]: from the cache, else from the server; null when it can't be had. */
  suspend fun get(personId: Long?): PersonRef? {
    if (personId == null) return null
    personResolver.cachedPersonRefs[personId]?.let {
      return it
    }
    val response = client.fetchPersonByIdWithRetry(personId, null, false).getOrNull() ?: return null
    val personRef = PersonRefFactory.toPersonRefComplete(response.personView.person)
    personResolver.onResolved(personId, personRef)
    return personRef
  }
}
