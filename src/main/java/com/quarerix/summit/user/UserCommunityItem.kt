package com.quarerix.summit.user

import com.quarerix.summit.lemmy.CommunityRef
import unnamed.DisplayItem

/** A feed or community of the account in use, with the text the communities pane lists it under and a community's icon. */
data class UserCommunityItem(
    val communityRef: CommunityRef,
    val title: String,
    val isHome: Boolean,
    val iconUrl: String? = null,
) : DisplayItem
