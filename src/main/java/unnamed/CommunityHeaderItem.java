package unnamed;

import com.quarerix.summit.api.dto.lemmy.CommunityView;
import com.quarerix.summit.api.dto.lemmy.SubscribedType;

/**
 * The header of a community's page of information: the community and the account's subscription
 * to it, which its buttons act on.
 */
public final class CommunityHeaderItem {
    public final CommunityView communityView;
    public final SubscribedType subscribed;

    public CommunityHeaderItem(CommunityView communityView, SubscribedType subscribed) {
        this.communityView = communityView;
        this.subscribed = subscribed;
    }
}
