/*
 * Supplies, on each call to f, one of two values tied to an AddOrEditCommentTemplateFragment,
 * chosen by a byte tag fixed at construction: the fragment's argument Bundle or the fragment
 * itself.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.quarerix.summit.drafts.addOrEditTemplate.AddOrEditCommentTemplateFragment;

public final class CommentTemplateFragmentArgs implements y62 {
    public final byte id;
    public final AddOrEditCommentTemplateFragment fragment;

    public CommentTemplateFragmentArgs(AddOrEditCommentTemplateFragment fragment, byte b) {
        this.id = b;
        this.fragment = fragment;
    }

    @Override
    public final Object f() {
        byte b = this.id;
        Fragment fragment = this.fragment;
        // Only tag 0 reads the arguments; any other tag returns the fragment itself.
        switch (b) {
            case 0:
                Bundle bundle = fragment.getArguments();
                // A missing Bundle is reported through oq3.t with the fragment before the return.
                if (bundle == null) {
                    oq3.t(fragment, " has null arguments", "Fragment ");
                }
                return bundle;
            default:
                return fragment;
        }
    }
}
