/*
 * Receives the Uri chosen by a document-tree picker for the downloads settings. A null result is
 * ignored. Otherwise the value from fragment.folderChosen(uri) is passed to Equality.launch in the
 * coroutine scope of the fragment's lifecycle.
 */
package com.quarerix.summit.settings.downloads;

import android.net.Uri;

import androidx.lifecycle.LifecycleKt;

import androidx.activity.result.ActivityResultCallback;

import unnamed.Equality;

public final class DocumentTreeCallback implements ActivityResultCallback {
    public final SettingsDownloadsFragment fragment;

    public DocumentTreeCallback(SettingsDownloadsFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public final void onActivityResult(Object o) {
        Uri uri = (Uri) o;
        // A null Uri, as when the picker returns nothing, leaves the settings untouched.
        if (uri != null) {
            SettingsDownloadsFragment fragment = this.fragment;
            // The lifecycle's coroutine scope is cancelled when the lifecycle is destroyed, so
            // work started here does not outlive the fragment.
            Equality.launch(
                    LifecycleKt.getCoroutineScope(fragment.getLifecycle()),
                    null,
                    null,
                    fragment.folderChosen(uri),
                    3
            );

        }
    }
}
