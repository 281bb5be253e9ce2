/*
 * Handles a click on a manual-load row. It hides the row's load button, shows its progress view,
 * and asks the community controller's pager to fetch the page stored in the row's item.
 */
package unnamed;

import android.view.View;

import com.quarerix.summit.lemmy.community.CommunityController;

public final class CommunityClickListener3 implements View.OnClickListener {

    public final ManualLoadBinding binding;
    public final ManualLoadItem item;
    public final CommunityController community;

    public final int kind;

    public CommunityClickListener3(ManualLoadBinding binding, CommunityController community, ManualLoadItem manualLoadItem, int kind) {
        this.kind = kind;
        this.binding = binding;
        this.community = community;
        this.item = manualLoadItem;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // For every kind, the click makes the loading view visible (0 is View.VISIBLE) and
                // removes the button from layout (8 is View.GONE). It then requests the item's
                // page with Boolean.FALSE as the second argument.
                this.binding.loadingView.setVisibility(0);
                this.binding.loadButton.setVisibility(8);
                this.community.pager.loadPage(this.item.pageToLoad, Boolean.FALSE);
                return;
            default:
                this.binding.loadingView.setVisibility(0);
                this.binding.loadButton.setVisibility(8);
                this.community.pager.loadPage(this.item.pageToLoad, Boolean.FALSE);
                return;
        }
    }
}
