/*
 * Handles two callbacks from the community block-list settings screen, chosen by kind. Kind 0
 * takes an Integer position and hands it to the fragment's BlockListViewModel through handleEntry.
 * Any other kind takes a CommunityRef and opens it in the fragment's MainActivity. Both paths
 * return Unit.INSTANCE.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.quarerix.summit.lemmy.CommunityRef;
import com.quarerix.summit.main.MainActivity;
import com.quarerix.summit.settings.webSettings.blockList.BlockListViewModel;
import com.quarerix.summit.settings.webSettings.blockList.community.SettingsCommunityBlockListFragment;

public final class BlockListCallback implements Function1<Object, Object> {

    public final byte kind;

    public final SettingsCommunityBlockListFragment fragment;

    public BlockListCallback(SettingsCommunityBlockListFragment fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object arg) {

        final Unit unit = Unit.INSTANCE;

        switch (kind) {

            case 0: {

                final int position = ((Integer) arg).intValue();

                BlockListViewModel viewModel = (BlockListViewModel) fragment.viewModelDelegate.getValue();
                viewModel.handleEntry(position);

                break;
            }
            default: {

                final CommunityRef communityRef = (CommunityRef) arg;
                // Calling getClass forces a NullPointerException here when the reference is null.
                communityRef.getClass();

                final MainActivity mainActivity = fragment.getMainActivity();
                // With no activity, the community is not opened and nothing else happens.
                if (mainActivity != null) {
                    mainActivity.launchPage(communityRef, false, false, null);
                }

            }

        }

        return unit;

    }

}
