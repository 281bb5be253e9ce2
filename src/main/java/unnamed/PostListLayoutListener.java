/*
 * Waits for one layout pass so the image view has a width, then loads the item's post list into
 * it. The listener removes itself first, so it fires once. If the fragment's postListViewBuilder
 * is null, throwUninitializedProperty is called and the method ends by throwing.
 */
package unnamed;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.quarerix.summit.lemmy.contentDetails.ContentDetailsDialogFragment;
import com.quarerix.summit.lemmy.postListView.PostListViewCallbacks;

public final class PostListLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ContentDetailsBinding binding;
    public final ContentDetailsDialogFragment fragment;
    public final ContentDetailsState state;

    public PostListLayoutListener(final ContentDetailsBinding binding, final ContentDetailsDialogFragment fragment, final ContentDetailsState state) {
        this.binding = binding;
        this.fragment = fragment;
        this.state = state;
    }

    @Override
    public final void onGlobalLayout() {
        final ContentDetailsBinding binding = this.binding;
        binding.imageView.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener)this);
        final PostListViewCallbacks builder = this.fragment.postListViewBuilder;
        if (builder != null) {
            final LinearLayout root = binding.root;
            final String key = this.state.item.key;
            // Width is read from the fragment's current binding rather than the captured one; the
            // load takes the item key both alone and prefixed with "postList:".
            final int width = ((ContentDetailsBinding)this.fragment.requireBinding()).imageView.getWidth();
            final RefreshCallback refreshCallback = new RefreshCallback(27);
            key.getClass();
            PostListLoader.load(builder.loader, key, "postList:".concat(key), null, width, false, builder.settings, root, null, binding.imageView, true, false, null, refreshCallback, 2048);
        }
        else {
            Equality.throwUninitializedProperty("postListViewBuilder");
            throw null;
        }
    }
}
