/*
 * A coroutine body that runs the confirmed reset of hidden posts by calling resetHiddenPosts on
 * the fragment.
 */
package com.quarerix.summit.settings.hiddenPosts;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** The coroutine a confirmed reset runs: it shows every hidden post again. */
public final class SettingsHiddenPostsFragment$resetHiddenPostsDialogLauncher$1$1 implements Function2<Object, Continuation<? super Unit>, Object> {
    public final SettingsHiddenPostsFragment fragment;

    /**
     * The continuation argument is not kept; only the fragment is stored.
     */
    public SettingsHiddenPostsFragment$resetHiddenPostsDialogLauncher$1$1(SettingsHiddenPostsFragment fragment, Continuation<?> continuation) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object scope, Continuation<? super Unit> continuation) {
        // Passes on whatever the suspend call returns, including the suspension marker when it
        // suspends.
        return fragment.resetHiddenPosts(continuation);
    }
}
