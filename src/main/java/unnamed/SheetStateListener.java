package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Kind 0: the bottom menu's list does not scroll the sheet itself (nested scrolling is off), so
 * the sheet can be dragged only while the list is at its top.
 */
public final class SheetStateListener extends RecyclerView.OnScrollListener {
    public final BottomSheetBehavior<?> behavior;
    public final byte kind;

    public SheetStateListener(BottomSheetBehavior<?> behavior, byte kind) {
        this.behavior = behavior;
        this.kind = kind;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        behavior.setDraggable(!recyclerView.canScrollVertically(-1));
    }
}
