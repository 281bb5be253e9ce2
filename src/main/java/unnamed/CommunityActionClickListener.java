/*
 * Handles a click on a community header in one of two ways chosen by kind: it either toggles the
 * viewer's subscription to that community, with optional haptic feedback, or opens the community's
 * page through the view model's page launcher.
 */
package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;

import com.quarerix.summit.api.dto.lemmy.SubscribedType;
import com.quarerix.summit.api.utils.CommunityUtilsKt;

public final class CommunityActionClickListener implements View.OnClickListener {
    public final com.quarerix.summit.lemmy.communityInfo.CommunityInfoViewModel fragment;
    public final int kind;
    public final CommunityHeaderItem item;

    public CommunityActionClickListener(com.quarerix.summit.lemmy.communityInfo.CommunityInfoViewModel fragment, CommunityHeaderItem item, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        final int kind = this.kind;
        CommunityHeaderItem item = this.item;
        com.quarerix.summit.lemmy.communityInfo.CommunityInfoViewModel fragment = this.fragment;
        switch (kind) {
            case 0: {
                // Passes true only when the item shows NotSubscribed, so that click asks to
                // subscribe; every other subscription state passes false.
                fragment.updateSubscription(item.communityView.getCommunity().getId(),item.subscribed==SubscribedType.NotSubscribed);
                // Feedback is given only when the user's haptics preference is on.
                if (fragment.preferences.isHapticsEnabled()) {
                    view.getClass();
                    ViewCompat.performHapticFeedback(view,16);
                }
                return;
            }
            default: {
                fragment.pageLauncher.launchPage(CommunityUtilsKt.toCommunityRef(item.communityView.getCommunity()));
            }
        }
    }
}
