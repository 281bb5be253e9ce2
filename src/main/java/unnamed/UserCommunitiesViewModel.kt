/*
 * View model exposing a single ValueLiveData for the communities state.
 */
package unnamed

import com.quarerix.summit.user.UserCommunitiesManager

class UserCommunitiesViewModel(
    resolver: UserCommunitiesManager
) : ViewModelBase() {
    val communitiesState = ValueLiveData()
}
