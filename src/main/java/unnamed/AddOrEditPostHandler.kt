/*
 * Handles callbacks for the add-or-edit-post screen, and an index fixed at construction picks what
 * each callback does. apply casts its argument to the type that case expects and acts on the
 * fragment. Cases 0 and 2 confirm one of two dialogs on a positive result, and case 1 shows or
 * hides the recent-community list as the preview flag changes. Cases 3 and 4 start an image picker
 * or a saved-image chooser for the link or for the body, and any other index removes a community
 * from the recent list. An argument of the wrong type for the index throws ClassCastException.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import com.github.drjacky.imagepicker.constant.ImageProvider
import com.quarerix.summit.alert.AlertDialogFragment
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.CommunityRef
import com.quarerix.summit.lemmy.createOrEditPost.AddOrEditPostFragment
import com.quarerix.summit.saveForLater.ChooseSavedImageDialogFragment

 /**
  * caseIndex selects the branch of apply: indices 0 to 4 each have their own case, and every other
  * value, including negatives, takes the recent-community removal branch.
  */
 class AddOrEditPostHandler(
     val fragment: AddOrEditPostFragment,
     val caseIndex: Int,
 ) : Transform {
    /**
     * Always returns Unit whatever the case, so callers get no value back and all the work is side
     * effects on the fragment and its view model.
     */
    override fun apply(t: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val it = t as AlertDialogFragment.Result

                // Only a result whose r() is true calls onDialogConfirmed; any other result is
                // dropped.
                if (it.r()) {
                    fragment.onDialogConfirmed()
                }
            }
            1 -> {
                val isPreview = t as Boolean
                if (isPreview) {
                    // Without a binding nothing is positioned or shown, but the poster update and
                    // preview state below still run.
                    if (fragment.isBindingAvailable()) {
                        // Place the list directly below the body layout.
                        val pos = IntArray(2)
                        // Each array receives screen coordinates from getLocationOnScreen, and
                        // only index 1, the y value, is used for the margin.
                        val parentPos = IntArray(2)

                        // Reloads the recent communities for the current key, newest timestamp
                        // first, before the list is made visible; this is skipped when viewModel
                        // is null.
                        fragment.viewModel?.let { viewModel ->
                            val manager = fragment.recentCommunityManager
                            viewModel.recentCommunities = manager
                                .getRecentCommunities(manager.currentKey)
                                .values
                                .sortedWith(compareByDescending { it.timestamp })
                            viewModel.refreshItems {}
                        }

                        fragment.requireBinding().bodyLayout.getLocationOnScreen(pos)
                        fragment.requireBinding().recyclerView.parent.let { p ->
                            (p as View).getLocationOnScreen(parentPos)
                        }
                        fragment.requireBinding().recyclerView.run {
                            val lp = layoutParams as ViewGroup.MarginLayoutParams
                            // The top margin puts the list at the body layout's bottom edge,
                            // measured from the list's parent. For example, with the body at
                            // screen y 300, the parent at y 100 and a body height of 200, the
                            // margin is 300 - 100 + 200 = 400.
                            lp.topMargin =
                                pos[1] - parentPos[1] + fragment.requireBinding().bodyLayout.height
                            layoutParams = lp

                            // Cancelling first means an unfinished animation on the list cannot
                            // keep changing alpha while this fade from 0 to 1 runs.
                            animate().cancel()
                            visibility = View.VISIBLE
                            alpha = 0f
                            animate().alpha(1f)

                            post {
                                fragment.requireBinding().previewBody
                            }
                        }
                        // INVISIBLE rather than GONE keeps the chip row's space in the layout.
                        fragment.requireBinding().chipScrollView.visibility = View.INVISIBLE
                    }
                } else {
                    fragment.hideRecyclerView(true)
                }

                // Runs for both flag values: the poster is enabled only while the editor state's
                // isActive value is false, and update then applies that; it is skipped if
                // delayedPoster is null.
                fragment.delayedPoster?.let {
                    it.enabled = !fragment.getEditorState().isActive.value
                    it.update()
                }

                // The new flag reaches isPreviewState last, after the views and the poster have
                // been adjusted.
                fragment.isPreviewState.l(isPreview)
            }
            2 -> {
                val it = t as AlertDialogFragment.Result

                // Same check as case 0, but a positive result calls onOtherDialogConfirmed
                // instead.
                if (it.r()) {
                    fragment.onOtherDialogConfirmed()
                }
            }
            3 -> {
                val it = t as MenuOption
                // Case 3 serves the link image through linkImageLauncher, and case 4 repeats the
                // same options for bodyImageLauncher; a menu id not listed matches no branch and
                // does nothing.
                when (it.id) {
                    R.id.from_camera ->
                        fragment.linkImageLauncher.a(
                            ImagePickerBuilder(fragment.z0()).apply {
                                providerListMode = ImageProvider.CAMERA
                            }.build(),
                            null,
                        )
                    R.id.from_gallery ->
                        fragment.linkImageLauncher.a(
                            ImagePickerBuilder(fragment.z0()).apply {
                                providerListMode = ImageProvider.GALLERY
                            }.build(),
                            null,
                        )
                    // The editor variants add cropping with an oval crop shape on top of the plain
                    // camera or gallery source.
                    R.id.from_camera_with_editor ->
                        fragment.linkImageLauncher.a(
                            ImagePickerBuilder(fragment.z0()).apply {
                                providerListMode = ImageProvider.CAMERA
                                crop = true
                                cropOval = true
                            }.build(),
                            null,
                        )
                    R.id.from_gallery_with_editor ->
                        fragment.linkImageLauncher.a(
                            ImagePickerBuilder(fragment.z0()).apply {
                                providerListMode = ImageProvider.GALLERY
                                crop = true
                                cropOval = true
                            }.build(),
                            null,
                        )
                    R.id.use_a_saved_image -> {
                        val dialog = ChooseSavedImageDialogFragment()
                        // The chooser gets the argument "for_link" here, unlike the null passed
                        // for the body in case 4.
                        dialog.arguments =
                            ChooseSavedImageDialogFragmentArgs("for_link").toBundle()
                        // If show throws IllegalStateException, the dialog is simply not shown and
                        // apply still returns normally.
                        try {
                            dialog.show(
                                fragment.t(),
                                "ChooseSavedImageDialogFragment",
                            )
                        } catch (e: IllegalStateException) {
                            // ignore
                        }
                    }
                }
            }
            4 -> {
                val it = t as MenuOption
                when (it.id) {
                    R.id.from_camera ->
                        fragment.bodyImageLauncher.a(
                            ImagePickerBuilder(fragment.z0()).apply {
                                providerListMode = ImageProvider.CAMERA
                            }.build(),
                            null,
                        )
                    R.id.from_gallery ->
                        fragment.bodyImageLauncher.a(
                            ImagePickerBuilder(fragment.z0()).apply {
                                providerListMode = ImageProvider.GALLERY
                            }.build(),
                            null,
                        )
                    R.id.from_camera_with_editor ->
                        fragment.bodyImageLauncher.a(
                            ImagePickerBuilder(fragment.z0()).apply {
                                providerListMode = ImageProvider.CAMERA
                                crop = true
                                cropOval = true
                            }.build(),
                            null,
                        )
                    R.id.from_gallery_with_editor ->
                        fragment.bodyImageLauncher.a(
                            ImagePickerBuilder(fragment.z0()).apply {
                                providerListMode = ImageProvider.GALLERY
                                crop = true
                                cropOval = true
                            }.build(),
                            null,
                        )
                    R.id.use_a_saved_image -> {
                        val dialog = ChooseSavedImageDialogFragment()
                        // A null argument marks this chooser as the body's, in contrast to
                        // "for_link" in case 3.
                        dialog.arguments =
                            ChooseSavedImageDialogFragmentArgs(null).toBundle()
                        try {
                            dialog.show(
                                fragment.t(),
                                "ChooseSavedImageDialogFragment",
                            )
                        } catch (e: IllegalStateException) {
                            // ignore
                        }
                    }
                }
            }
            else -> {
                // Removes the given community by its key from the current key's recent list and
                // saves that list before the view model reloads it.
                val ref = t as CommunityRef

                val manager = fragment.recentCommunityManager
                val key = manager.currentKey
                manager.getRecentCommunities(key).remove(ref.key)
                manager.save(key)

                // Same reload as the preview case, so the view model's list drops the removed
                // entry; nothing happens if viewModel is null.
                fragment.viewModel?.let { viewModel ->
                    val recentManager = fragment.recentCommunityManager
                    viewModel.recentCommunities = recentManager
                        .getRecentCommunities(recentManager.currentKey)
                        .values
                        .sortedWith(compareByDescending { it.timestamp })
                    viewModel.refreshItems {}
                }
            }
        }

        return Unit
    }
}
