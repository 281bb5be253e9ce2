package com.quarerix.summit.settings.hiddenPosts;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** The coroutine the removal of one hidden post runs in: it unhides the post and reloads the list. */
public final class HiddenPostsViewModel$removeHiddenPost$1 implements Function2<Object, Continuation<? super Unit>, Object> {
    public final HiddenPostsViewModel viewModel;
    public final long id;

    public HiddenPostsViewModel$removeHiddenPost$1(HiddenPostsViewModel viewModel, long id, Continuation<?> continuation) {
        this.viewModel = viewModel;
        this.id = id;
    }

    @Override
    public final Object invoke(Object scope, Continuation<? super Unit> continuation) {
        return viewModel.unhidePost(id, continuation);
    }
}
