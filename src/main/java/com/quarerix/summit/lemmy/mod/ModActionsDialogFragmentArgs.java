package com.quarerix.summit.lemmy.mod;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import unnamed.Errors;
import unnamed.FieldKeys;

/**
 * Navigation arguments for the moderator sheet: what it is about. An id of -1 means the sheet is
 * not about anything of that kind; instance is the instance the content is viewed on.
 */
public final class ModActionsDialogFragmentArgs implements NavArgs {
    public final int communityId;
    public final int postId;
    public final int commentId;
    public final long personId;
    public final String instance;
    /** Whether the person, when not the author of the post or comment, is banned from its community, as the votes on it tell. */
    public final boolean personBanned;

    public ModActionsDialogFragmentArgs(int communityId, int postId, int commentId, long personId, String instance) {
        this(communityId, postId, commentId, personId, instance, false);
    }

    public ModActionsDialogFragmentArgs(int communityId, int postId, int commentId, long personId, String instance, boolean personBanned) {
        this.communityId = communityId;
        this.postId = postId;
        this.commentId = commentId;
        this.personId = personId;
        this.instance = instance;
        this.personBanned = personBanned;
    }

    /** The ids default to -1; instance is required. */
    public static ModActionsDialogFragmentArgs fromBundle(Bundle bundle) {
        if (!FieldKeys.hasArgument(bundle, ModActionsDialogFragmentArgs.class, "instance")) {
            Errors.illegalArgument("Required argument \"instance\" is missing and does not have an android:defaultValue");
            return null;
        }
        String instance = bundle.getString("instance");
        if (instance == null) {
            Errors.illegalArgument("Argument \"instance\" is marked as non-null but was passed a null value.");
            return null;
        }
        return new ModActionsDialogFragmentArgs(
                bundle.getInt("communityId", -1),
                bundle.getInt("postId", -1),
                bundle.getInt("commentId", -1),
                bundle.getLong("personId", -1L),
                instance,
                bundle.getBoolean("personBanned", false));
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt("communityId", communityId);
        bundle.putInt("postId", postId);
        bundle.putInt("commentId", commentId);
        bundle.putLong("personId", personId);
        bundle.putString("instance", instance);
        bundle.putBoolean("personBanned", personBanned);
        return bundle;
    }
}
