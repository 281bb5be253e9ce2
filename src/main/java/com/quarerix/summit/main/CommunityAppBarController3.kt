package com.quarerix.summit.main

// Collects a flow that never completes, so this suspends for as long as the caller's scope is active.
internal suspend fun CommunityAppBarController.observe3() {
    viewModel.communityItemsVmDataSelectorLd.collect {
        copyIfPossibleAndInvalidate {
            // A missing site, site view or local site counts as NSFW disabled.
            data.isNsfwEnabled =
                it?.site?.site_view?.local_site?.enable_nsfw ?: false
        }
    }
}
