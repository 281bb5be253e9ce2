/*
 * Keeps the app bar's community NSFW flag in step with the current site or community selection.
 */
package com.quarerix.summit.main

internal suspend fun CommunityAppBarController.observe4() {
    communityViewModel.siteOrCommunityLiveData.flow.collect {
        copyIfPossibleAndInvalidate {
            // A null value or a non-community reference counts as not NSFW.
            data.isCommunityNsfw =
                (it as? CommunityRef.Community)?.community?.nsfw ?: false
        }
    }
}
