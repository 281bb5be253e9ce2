/*
 * A suspending call that returns one page for a key, given the page number, limit and flags.
 */
package unnamed

interface PagedFetcher {
    suspend fun fetch(
        key: Any?,
        page: Int,
        loadMore: Boolean,
        limit: Int,
        option: Boolean?,
    ): Any?
}
