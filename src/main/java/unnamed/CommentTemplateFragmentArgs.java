/*
 * Supplies, on each call to invoke, one of two values tied to an AddOrEditCommentTemplateFragment,
 * chosen by a byte tag fixed at construction: the fragment's argument Bundle or the fragment
 * itself.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.quarerix.summit.drafts.addOrEditTemplate.AddOrEditCommentTemplateFragment;

import kotlin.jvm.functions.Function0;

public final class CommentTemplateFragmentArgs implements Function0 {
    public final byte id;
    public final AddOrEditCommentTemplateFragment fragment;

    public CommentTemplateFragmentArgs(AddOrEditCommentTemplateFragment fragment, byte b) {
        this.id = b;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        byte b = this.id;
        Fragment fragment = this.fragment;
        // Only tag 0 reads the arguments; any other tag returns the fragment itself.
        switch (b) {
            case 0:
                Bundle bundle = fragment.getArguments();
                // A missing Bundle fails with the fragment named in the message.
                if (bundle == null) {
                    Errors.illegalState("Fragment " + fragment + " has null arguments");
                }
                return bundle;
            default:
                return fragment;
        }
    }
}
