package unnamed

import com.quarerix.summit.lemmy.CommunityRef
import com.quarerix.summit.lemmy.PersonRef

/** The rows of a local stats list, the most counted first. */
data class LocalStatsListData(val items: List<Any>)

/** A community and how often it was counted. */
data class CommunityStatItem(val communityRef: CommunityRef, val count: Int)

/** A person (by id, with the ref once it is resolved) and how often the user interacted with them. */
data class PersonStatItem(val personId: Long?, val personRef: PersonRef?, val count: Int)
