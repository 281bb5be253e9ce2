/*
 * Handles the result of an activity launched to pick an image for the rich text dialog. On a
 * successful result that carries a URI, it marks the view model's upload state as loading and
 * starts uploading that URI.
 */
package com.quarerix.summit.settings.dialogs;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import unnamed.RichTextValueViewModel;

public final class RichTextImageCallback implements ActivityResultCallback<ActivityResult> {
    public final RichTextValueDialogFragment fragment;

    public RichTextImageCallback(RichTextValueDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(ActivityResult o) {
        ActivityResult result = (ActivityResult) o;
        // -1 is Activity.RESULT_OK. Cancelled or failed results do nothing.
        if (result.getResultCode() == -1) {
            Intent intent = result.getData();
            // Either a missing Intent or an Intent with no data yields null, and the upload is
            // skipped.
            Uri uri = intent != null ? intent.getData() : null;
            if (uri != null) {
                RichTextValueViewModel viewModel =
                        (RichTextValueViewModel) fragment.viewModelLazy.getValue();

                // Loading is set before the upload starts, so the UI shows progress before any
                // upload result can arrive.
                viewModel.uploadState.setIsLoading();

                viewModel.uploadImage(uri);
            }
        }
    }
}
