/*
 * Contract for suspending fetches of a URL with a Transform, returning an untyped, nullable
 * result.
 */
package unnamed

interface AsyncRequestSource {

    suspend fun fetch(
        url: String,
        target: Transform,
    ): Any?
}
