/*
 * Handles clicks on a community app bar, with one class serving several buttons through mode: 0
 * unsubscribes, 1 subscribes, 2 opens the communities screen for the community's instance, and any
 * other value opens the community info. The CommunityAppBarController supplies the view model,
 * activity and API client that each branch uses.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.navigation.NavController;

import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.lemmy.CommunityRef;
import com.quarerix.summit.main.CommunityAppBarController;
import com.quarerix.summit.util.SummitActivity;

public final class CommunityClickListener implements View.OnClickListener {
    public final int mode;
    public final CommunityRef community;
    public final CommunityAppBarController host;

    public CommunityClickListener(CommunityRef communityRef, CommunityAppBarController communityAppBarController) {
        // Mode 3 falls to the default branch, so this constructor always builds an info-showing
        // listener.
        this.mode = 3;
        this.community = communityRef;
        this.host = communityAppBarController;
    }

    public CommunityClickListener(CommunityAppBarController communityAppBarController, CommunityRef communityRef, int i) {
        this.mode = i;
        this.host = communityAppBarController;
        this.community = communityRef;
    }

    @Override
    public final void onClick(View view) {
        int i2 = this.mode;
        CommunityAppBarController communityAppBarController = this.host;
        CommunityRef communityRef = this.community;
        switch (i2) {
            case 0:
                // Subscribe and unsubscribe need a by-name reference; another CommunityRef kind
                // fails this cast.
                communityAppBarController.viewModel.setSubscribed((CommunityRef.CommunityRefByName) communityRef, false);
                return;
            case 1:
                communityAppBarController.viewModel.setSubscribed((CommunityRef.CommunityRefByName) communityRef, true);
                return;
            case 2:
                SummitActivity summitActivity = communityAppBarController.activity;
                // When the reference yields no instance name, the API client's current instance is
                // used instead.
                String refName = CommunityAppBarController.instanceOf(communityRef);
                if (refName == null) {
                    refName = communityAppBarController.apiClient.getInstance();
                }
                NavController navController = summitActivity.getNavController();
                // Without a nav controller the click does nothing.
                if (navController != null) {
                    try {
                        Bundle bundle = new Bundle();
                        bundle.putString("instance", refName);
                        navController.navigate(R.id.action_global_communitiesFragment, bundle, null);
                    } catch (Exception e) {
                        Log.e("NavControllerExt", "", e);
                    }
                }
                return;
            default:
                // A null community makes the info click a no-op.
                if (communityRef != null) {
                    communityAppBarController.activity.showCommunityInfo(communityRef);
                    return;
                }
                return;
        }
    }
}
