package com.quarerix.summit.settings.dialogs;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;

import unnamed.Equality;
import unnamed.ResultCallback;
import unnamed.RichTextValueViewModel;
import unnamed.ViewModelScopeKt;
import unnamed.ViewStateHolder2;

/**
 * Starts an image upload only for a successful result that carries a data Uri.
 */
public final class RichTextImageCallback implements ResultCallback {
    public final RichTextValueDialogFragment fragment;

    public RichTextImageCallback(RichTextValueDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(Object o) {
        ActivityResult result = (ActivityResult) o;
        // Only -1 (Activity.RESULT_OK) proceeds. A missing Intent or Uri ends the callback without
        // touching upload state.
        if (result.a == -1) {
            Intent intent = result.d;
            Uri uri = intent != null ? intent.getData() : null;
            if (uri != null) {
                RichTextValueViewModel viewModel =
                        (RichTextValueViewModel) fragment.viewModelLazy.getValue();

                // Upload state is updated before the coroutine is launched, so it changes even
                // before the upload starts.
                ViewStateHolder2.showWarning(viewModel.uploadState, null, 15);

                Equality.launch(
                        ViewModelScopeKt.getViewModelScope(viewModel),
                        null,
                        null,
                        new RichTextValueViewModel$uploadImage$1(uri, viewModel, null),
                        3
                );
            }
        }
    }
}
