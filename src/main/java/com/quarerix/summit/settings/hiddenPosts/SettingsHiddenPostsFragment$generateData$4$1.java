package com.quarerix.summit.settings.hiddenPosts;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** The coroutine a tap on "reset hidden posts" runs: it counts them and asks for confirmation. */
public final class SettingsHiddenPostsFragment$generateData$4$1 implements Function2<Object, Continuation<? super Unit>, Object> {
    public final SettingsHiddenPostsFragment fragment;

    public SettingsHiddenPostsFragment$generateData$4$1(SettingsHiddenPostsFragment fragment, Continuation<?> continuation) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object scope, Continuation<? super Unit> continuation) {
        return fragment.confirmReset(continuation);
    }
}
