/*
 * Wraps a Transform callback and adapts two kinds of input to it, depending on mode. In mode 0 a
 * ViewBinding is passed straight through; in any other mode a MenuChoice id is mapped to the
 * matching CommunityLayout value. Either way Unit is returned, never the callback's result.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import kotlin.Unit;

import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.lemmy.community.CommunityLayout;

public final class LayoutIdMapper implements Transform {

    public final Transform callback;

    public final int mode;

    public LayoutIdMapper(int i, Transform transform) {
        this.mode = i;
        this.callback = transform;
    }

    @Override
    public final Object apply2(Object obj) {
        int i = mode;
        Unit unit = Unit.INSTANCE;
        Transform transform = callback;

        // Both branches call the same callback object; the local transform is only a copy of the
        // field.
        switch (i) {
            case 0:
                ViewBinding viewBinding = (ViewBinding) obj;
                viewBinding.getClass();
                callback.apply2(viewBinding);
                return unit;
            default:
                MenuChoice choice = (MenuChoice) obj;
                // Dereferenced first, so a null choice fails before any id comparison.
                choice.getClass();
                // Each of eleven menu ids maps to one layout, and an id matching none of them
                // leaves the callback uncalled. Example: layout_list2 selects
                // CommunityLayout.List2.
                if (choice.id == R.id.layout_compact) {
                    transform.apply2(CommunityLayout.Compact);
                } else if (choice.id == R.id.layout_list) {
                    transform.apply2(CommunityLayout.List);
                } else if (choice.id == R.id.layout_list2) {
                    transform.apply2(CommunityLayout.List2);
                } else if (choice.id == R.id.layout_large_list) {
                    transform.apply2(CommunityLayout.LargeList);
                } else if (choice.id == R.id.layout_card) {
                    transform.apply2(CommunityLayout.Card);
                } else if (choice.id == R.id.layout_card2) {
                    transform.apply2(CommunityLayout.Card2);
                } else if (choice.id == R.id.layout_card3) {
                    transform.apply2(CommunityLayout.Card3);
                } else if (choice.id == R.id.layout_full) {
                    transform.apply2(CommunityLayout.Full);
                } else if (choice.id == R.id.layout_list_with_card) {
                    transform.apply2(CommunityLayout.ListWithCards);
                } else if (choice.id == R.id.layout_full_with_card) {
                    transform.apply2(CommunityLayout.FullWithCards);
                } else if (choice.id == R.id.layout_smart_list) {
                    transform.apply2(CommunityLayout.SmartList);
                }
                return unit;
        }
    }
}
