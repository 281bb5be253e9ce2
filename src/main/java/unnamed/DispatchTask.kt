/*
 * Runs one of about thirty unrelated deferred actions behind a single Supplier: run() switches on
 * the integer kind, casts payload and argument to the types that kind expects, and acts on them.
 * Nothing happens until run() is called, and instances share no state beyond the objects they are
 * given. Most branches return Unit, while a few return a value such as a map, a descriptor or a
 * name table. Five branches build the same five-item image menu for different editors, and three
 * open the same markdown preview dialog. The HTTP/2 branches work together: kind 25 merges peer
 * settings and queues a kind 26 task that reports the merged result to the connection listener.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavigatorState
import androidx.navigation.fragment.FragmentNavigator
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textfield.TextInputLayout
import com.quarerix.summit.actions.ui.ActionsTabbedFragment
import com.quarerix.summit.api.dto.lemmy.Language
import com.quarerix.summit.drafts.addOrEditTemplate.AddOrEditCommentTemplateFragment
import com.quarerix.summit.drafts.addOrEditTemplate.AddOrEditPostTemplateFragment
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.history.HistoryFragment
import com.quarerix.summit.inbox.InboxTabbedFragment
import com.quarerix.summit.inbox.inbox.InboxFragment
import com.quarerix.summit.lemmy.CachedObjectRef
import com.quarerix.summit.lemmy.CommunityRef
import com.quarerix.summit.lemmy.comment.AddOrEditCommentFragment
import com.quarerix.summit.lemmy.comment.PreviewCommentDialogFragment
import com.quarerix.summit.lemmy.communities.CommunitiesFragment
import com.quarerix.summit.lemmy.community.CommunityFragment
import com.quarerix.summit.lemmy.community.HideReadMenuHelper
import com.quarerix.summit.lemmy.communityInfo.CommunityInfoFragment
import com.quarerix.summit.lemmy.createOrEditCommunity.CreateOrEditCommunityFragment
import com.quarerix.summit.lemmy.createOrEditPost.AddOrEditPostFragment
import com.quarerix.summit.lemmy.languageSelect.LanguagePickerBottomSheetFragment
import com.quarerix.summit.lemmy.mod.viewVotes.ViewVotesFragment
import com.quarerix.summit.lemmy.modlogs.ModLogsFragment
import com.quarerix.summit.lemmy.person.PersonTabbedFragment
import com.quarerix.summit.lemmy.post.PostFragment
import com.quarerix.summit.login.LoginFragment
import com.quarerix.summit.main.MainActivity
import com.quarerix.summit.main.ProgressBarRunnable
import com.quarerix.summit.preview.ImageViewerActivity
import com.quarerix.summit.preview.VideoViewerFragment
import com.quarerix.summit.saved.FilteredPostsAndCommentsTabbedFragment
import com.quarerix.summit.settings.SettingsFragment
import com.quarerix.summit.settings.cache.SettingsCacheFragment
import com.quarerix.summit.util.SummitActivity
import com.quarerix.summit.view.CustomTextInputEditText
import com.quarerix.summit.you.YouFragment

import java.io.IOException
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.UUID

import kotlin.Pair
import kotlin.jvm.internal.Ref.BooleanRef
import kotlin.jvm.internal.Ref.ObjectRef
import kotlin.reflect.KClass

import kotlinx.serialization.json.JsonDecodingException

import okhttp3.internal.http2.ErrorCode

/**
 * Runs one of several small deferred actions; [kind] selects the action and
 * [payload] and [argument] carry its inputs.
 */
class DispatchTask(val kind: Int, val payload: Any?, val argument: Any?) : Supplier {

    /**
     * The fragment is stored in argument and the second parameter in payload. Branches that cast
     * argument to a fragment, such as 1 and 12, match this order.
     */
    constructor(call: Fragment, navBackStackEntry: Any?, kind: Int) : this(
        payload = navBackStackEntry,
        argument = call,
        kind = kind,
    )
    /**
     * The kind is always 22. The entry and navigator parameters are accepted but not stored, so
     * only navigatorState and fragment reach run().
     */
    constructor(
        entry: NavBackStackEntry,
        navigatorState: NavigatorState,
        navigator: FragmentNavigator,
        fragment: Fragment,
    ) : this(payload = navigatorState, argument = fragment, kind = 22)

    /**
     * No cast is checked against kind, so a kind paired with the wrong objects throws
     * ClassCastException. Any kind not matched below falls into the else branch, which treats
     * payload as an element descriptor.
     */
    override fun run(): Any? {
        when (kind) {
            28 -> {
                val scrollEvent = payload as InboxScrollEvent
                val fragment = argument as InboxFragment
                // When the event's flag is false, nothing happens and the list stays where it is.
                if (scrollEvent.scrollToTop) {
                    fragment.requireBinding().recyclerView.k0(0)
                }
            }

            // Image-insertion menu for the comment-template editor. It matches kinds 0, 4, 6 and
            // 18 except for the listener and the host passed to show.
            2 -> {
                val context = payload as Context
                val callback = argument as AddOrEditCommentTemplateFragment

                // Items appear in the order they are added: camera, gallery, camera with editor,
                // gallery with editor, saved image.
                val menuBuilder = ContextMenuBuilder(context)
                menuBuilder.setTitle(R.string.insert_image)
                menuBuilder.addItem(
                    R.id.from_camera,
                    R.string.take_a_photo,
                    R.drawable.baseline_photo_camera_24,
                )
                menuBuilder.addItem(
                    R.id.from_gallery,
                    R.string.choose_from_gallery,
                    R.drawable.baseline_image_24,
                )

                menuBuilder.addItem(
                    R.id.from_camera_with_editor,
                    R.string.take_a_photo_with_editor,
                    R.drawable.baseline_photo_camera_24,
                )
                menuBuilder.addItem(
                    R.id.from_gallery_with_editor,
                    R.string.choose_from_gallery_with_editor,
                    R.drawable.baseline_image_24,
                )
                menuBuilder.addItem(
                    R.id.use_a_saved_image,
                    R.string.use_a_saved_image,
                    R.drawable.baseline_save_24,
                )
                // The listener is assigned before show, so a click made after the menu appears
                // already reaches it.
                menuBuilder.onItemClickListener = CommentTemplateImageHandler(callback, 0)
                // The fragment's z0() result must be a MainActivity, or the cast throws before the
                // menu is shown.
                menuBuilder.show(
                    callback.z0() as MainActivity,
                    callback.getBinding().root,
                    true,
                    false,
                )
            }

            // Payload supplies both the cache and the key, and argument is the value to store. A
            // null argument takes the edit path instead of the encode-and-put path.
            20 -> {
                val jsonObject = payload as CachedObjectRef
                val commentContent = argument
                val kotlinJson = jsonObject.cache
                val key = jsonObject.key
                val diskCache = kotlinJson.diskCache
                try {
                    if (commentContent == null) {
                        // Locking diskCache serialises this edit with any other code that
                        // synchronises on the same cache object.
                        synchronized(diskCache) {
                            // The edit always fails here; the exception is logged below.
                            diskCache.edit(key, HashMap<Any?, Any?>()).use {
                                // use closes the edit handle before the exception leaves the
                                // block. The throw also skips the encode and put below.
                                throw NullPointerException()
                            }
                        }
                    }
                    // The value is encoded with the default codec, using the serializer that the
                    // module lookup returns for CacheEntry.
                    val json = JsonCodec.DEFAULT
                    val v = json.encode(
                        SerializerLookup.serializer(json.module, CacheEntry::class.java) as ValueSerializer,
                        commentContent,
                    )
                    // The put runs outside the synchronized block and carries an empty metadata
                    // map.
                    diskCache.put(key, v, emptyMap())
                } catch (e: Exception) {
                    // Serialisation and I/O failures alike are caught here and not rethrown, so
                    // run() then returns Unit.
                    Log.e("JsonDiskCache", "cacheObject()", e)
                }
            }

            // Opens the language picker for the post editor, passing the offered languages and the
            // current choice.
            3 -> {
                val fragment = payload as AddOrEditPostFragment
                val languages = argument as List<Language>
                val fm = fragment.t()
                val selectedLanguageId = fragment.getViewModel().selectedLanguageId.value as Int?
                LanguagePickerBottomSheetFragment().apply {
                    val languageArray = languages.toTypedArray()
                    // A missing selection becomes -1 so it fits the Int bundle entry. For example,
                    // a null value stores -1, and id 37 stores 37.
                    val selectedId = selectedLanguageId ?: -1
                    LanguagePickerArgs(languageArray, selectedId)
                    // The picker must read its arguments back under exactly these two keys.
                    val bundle = Bundle()
                    bundle.putParcelableArray("languages", languageArray)
                    bundle.putInt("selectedLanguageId", selectedId)
                    F0(bundle)
                    // The tag string is how the fragment manager can find this sheet again.
                    Z0(fm, "LanguagePickerBottomSheetFragment")
                }
            }

            // Walks the list held by the state's b() flow and passes each entry to d in iteration
            // order.
            22 -> {
                val navigatorState = payload as NavigatorState
                val fragment = argument as Fragment

                // The value is read once, so the loop works on the list as it stood when the
                // branch began.
                val backstackEntries = navigatorState.b().value as Iterable<NavBackStackEntry>
                for (entry in backstackEntries) {
                    if (FragmentNavigator.r()) {
                        entry.toString()
                        fragment.toString()
                    }
                    navigatorState.d(entry)
                }
            }

            // Same image menu as kind 2, but for the post-template editor, with its own listener.
            6 -> {
                val context = payload as Context
                val callback = argument as AddOrEditPostTemplateFragment

                val menuBuilder = ContextMenuBuilder(context)
                menuBuilder.setTitle(R.string.insert_image)
                menuBuilder.addItem(
                    R.id.from_camera,
                    R.string.take_a_photo,
                    R.drawable.baseline_photo_camera_24,
                )
                menuBuilder.addItem(
                    R.id.from_gallery,
                    R.string.choose_from_gallery,
                    R.drawable.baseline_image_24,
                )
                menuBuilder.addItem(
                    R.id.from_camera_with_editor,
                    R.string.take_a_photo_with_editor,
                    R.drawable.baseline_photo_camera_24,
                )
                menuBuilder.addItem(
                    R.id.from_gallery_with_editor,
                    R.string.choose_from_gallery_with_editor,
                    R.drawable.baseline_image_24,
                )
                menuBuilder.addItem(
                    R.id.use_a_saved_image,
                    R.string.use_a_saved_image,
                    R.drawable.baseline_save_24,
                )
                menuBuilder.onItemClickListener = PostTemplateImageHandler(callback, 0)
                menuBuilder.show(
                    callback.z0() as MainActivity,
                    callback.getBinding().root,
                    true,
                    false,
                )
            }

            // The progress bar is not touched now. A PostedTask built with kind 15 and the
            // runnable is posted to run 100 ms later on the view's queue.
            16 -> {
                val progressBar = payload as View
                val progressBarRunnable = argument as ProgressBarRunnable
                progressBar.postDelayed(PostedTask(15, progressBarRunnable), 100L)
            }

            // Despite the names, url holds the activity and fragment holds the string. After 50
            // ms, an ImageViewerTask of kind 4 receives both.
            27 -> {
                val url = payload as ImageViewerActivity
                val fragment = argument as String
                val binding = url.binding
                binding.imageView.postDelayed(
                    ImageViewerTask(fragment, 4, url),
                    50L,
                )
            }

            // Returns the call's result directly, so whoever invoked run() gets that value rather
            // than Unit.
            7 -> {
                val gifDecoder = payload as coil3.gif.a
                val bool = argument as BooleanRef
                return coil3.gif.a.b(gifDecoder, bool)
            }

            // The nested supplier runs only while the fragment still has its binding. Its result
            // is discarded, and this branch returns Unit.
            9 -> {
                val fragment = payload as CommunityFragment
                val block = argument as Supplier
                if (fragment.isBindingAvailable()) {
                    block.run()
                }
            }

            // Removes one listener from the tracker's set under the tracker's lock and stops
            // tracking only when this removal emptied the set.
            8 -> {
                val taskExecutorImpl =
                    payload as androidx.work.impl.constraints.controllers.a
                val stringBuilder = argument as ConstraintListener
                val tracker = taskExecutorImpl.a
                synchronized(tracker.lock) {
                    val token = tracker.listeners as LinkedHashSet<Any?>
                    // Example: with listeners {A, B}, removing A leaves one listener, so tracking
                    // continues; removing B then empties the set and stops it. Removing an absent
                    // listener returns false, so nothing stops.
                    if (token.remove(stringBuilder) && token.isEmpty()) {
                        tracker.stopTracking()
                    }
                }
            }

            // Copies the content container's measured size into the adapter. The adapter is not
            // updated if the binding is gone, and it is skipped entirely when it is null.
            13 -> {
                val fragment = payload as CommunityFragment
                val container = argument as CommunityLayoutBinding
                val contentView = container.contentContainer
                if (fragment.isBindingAvailable()) {
                    // Measured sizes are zero until the container has gone through a measure pass,
                    // so a run before layout passes zeros on.
                    fragment.adapter?.setContentMaxWidth(contentView.measuredWidth)
                    fragment.adapter?.contentPreferredHeight = contentView.measuredHeight
                }
            }

            // Previews a post as markdown: a heading from the title, an image link from the URL,
            // then the body.
            5 -> {
                val fragment = payload as AddOrEditPostFragment
                val tilContent = argument as TextInputLayout
                // Example: title "Hi", URL "a.png" and body "text" produce "##
                // Hi\n\n![](a.png)\n\ntext\n".
                val to = buildString {
                    append("## ")
                    append(fragment.getBinding().title.text)
                    append("\n\n")
                    append("![](")
                    append(fragment.getBinding().url.text)
                    append(")")
                    append("\n\n")
                    // If the layout has no edit text, the safe-call chain yields null, and
                    // toString() appends the four characters "null".
                    append(tilContent.getEditText()?.getText().toString())
                    append('\n')
                }
                PreviewCommentDialogFragment().apply {
                    // The arguments carry the instance from the fragment's arguments and the
                    // composed markdown.
                    F0(PreviewCommentArgs(fragment.getArgs().instance, 12, to).toBundle())
                    val fm = fragment.t()
                    try {
                        // An IllegalStateException from Z0 is swallowed, so the preview is skipped
                        // instead of crashing the caller.
                        Z0(fm, "AA")
                    } catch (e: IllegalStateException) {
                    }
                }
            }

            // Same image menu as kind 2, for the post editor itself, with AddOrEditPostHandler as
            // the listener.
            4 -> {
                val context = payload as Context
                val callback = argument as AddOrEditPostFragment

                val menuBuilder = ContextMenuBuilder(context)
                menuBuilder.setTitle(R.string.insert_image)
                menuBuilder.addItem(
                    R.id.from_camera,
                    R.string.take_a_photo,
                    R.drawable.baseline_photo_camera_24,
                )
                menuBuilder.addItem(
                    R.id.from_gallery,
                    R.string.choose_from_gallery,
                    R.drawable.baseline_image_24,
                )
                menuBuilder.addItem(
                    R.id.from_camera_with_editor,
                    R.string.take_a_photo_with_editor,
                    R.drawable.baseline_photo_camera_24,
                )
                menuBuilder.addItem(
                    R.id.from_gallery_with_editor,
                    R.string.choose_from_gallery_with_editor,
                    R.drawable.baseline_image_24,
                )
                menuBuilder.addItem(
                    R.id.use_a_saved_image,
                    R.string.use_a_saved_image,
                    R.drawable.baseline_save_24,
                )
                menuBuilder.onItemClickListener = AddOrEditPostHandler(callback, 4)
                menuBuilder.show(
                    callback.z0() as MainActivity,
                    callback.getBinding().root,
                    true,
                    false,
                )
            }

            // Detaches the child from the group. Running this again for the same pair finds
            // nothing left to remove.
            15 -> {
                val viewGroup = payload as ViewGroup
                val child = argument as View
                viewGroup.removeView(child)
            }

            // Previews a comment: the raw editor text is shown as-is, with no heading or image
            // line added.
            1 -> {
                val fragment = argument as AddOrEditCommentFragment
                val commentContent: CustomTextInputEditText = payload as CustomTextInputEditText

                PreviewCommentDialogFragment().apply {
                    F0(
                        PreviewCommentArgs(
                            fragment.getArgs().instance,
                            12,
                            commentContent.text.toString(),
                        )
                            .toBundle(),
                    )
                    val fm = fragment.t()
                    try {
                        Z0(fm, "AA")
                    } catch (e: IllegalStateException) {
                    }
                }
            }

            // Builds a kind 11 runnable for this id and hands it to workDatabase.r wrapped in a
            // kind 22 callable. Only after r returns does scheduling run with the same object's b,
            // c_2 and e.
            11 -> {
                val tweak = payload as androidx.work.impl.b
                val id: UUID = argument as UUID
                val workDatabase = tweak.c_2
                val finishWork1 = DispatchRunnable4(11, tweak, id)
                workDatabase.r(DispatchCallable(22, finishWork1))
                WorkScheduling.schedule(tweak.b, tweak.c_2, tweak.e)
            }

            // Returns a one-entry map from the type key to the class.
            17 -> {
                val clz = payload as TypeKey
                val types = argument as KClass<*>
                return MapFactory.mapOf(Pair(clz, types))
            }

            // Merges newly received HTTP/2 settings into the connection's peer settings,
            // acknowledges them and adjusts every stream's send window by the change in initial
            // window size.
            25 -> {
                val http2Connection = payload as H2ReaderRunnable
                val newSettings = argument as H2Settings
                val holder = ObjectRef<H2Settings>()

                val listener = http2Connection.connection as H2Connection
                val sentAckCount: Long
                val settingsListenerQueue: Array<H2Stream>?
                synchronized(listener.writer) {
                    synchronized(listener) {
                        val mergedSettings = listener.peerSettings
                        val result = H2Settings()
                        // Each settings object keeps a bit mask of which of ten slots are set. The
                        // old slots are copied first, then the new ones overwrite them.
                        for (flag in 0 until 10) {
                            if (((1 shl flag) and mergedSettings.mask) != 0) {
                                result.set(flag, mergedSettings.values[flag])
                            }
                        }

                        // Example: old mask 0b0011 and new mask 0b0110 give slot 0 from the old
                        // settings and slots 1 and 2 from the new, so the result mask is 0b0111.
                        for (flag in 0 until 10) {
                            if (((1 shl flag) and newSettings.mask) != 0) {
                                result.set(flag, newSettings.values[flag])
                            }
                        }

                        holder.element = result
                        // This is the change in the initial window size. Example: old 65535 and
                        // new 1048576 give 983041 extra bytes per stream, and a smaller new value
                        // gives a negative change.
                        sentAckCount =
                            result.getInitialWindowSize().toLong() - mergedSettings.getInitialWindowSize()
                        // Streams are copied to an array only when the window actually changed.
                        // The adjustment below can then run after both locks are released, on a
                        // fixed snapshot.
                        settingsListenerQueue = if (sentAckCount != 0L && listener.streams.isNotEmpty()) {
                            listener.streams.values.toTypedArray()
                        } else {
                            null
                        }
                        val merged = holder.element
                        // The merged settings replace the peer settings while the connection lock
                        // is held, before any listener hears of them.
                        listener.peerSettings = merged
                        val settingsName: String = "${listener.connectionName} onSettings"
                        // The queued kind 26 task shares the holder and reads holder.element only
                        // when it runs on the connection's task queue.
                        TaskQueues.schedule(
                            listener.taskQueue,
                            settingsName,
                            DispatchTask(26, listener, holder),
                        )
                    }

                    // The acknowledgement is written after the connection lock is released but
                    // still under the writer lock. An IOException closes the connection with
                    // PROTOCOL_ERROR as both error codes.
                    try {
                        listener.writer.applyAndAckSettings(holder.element)
                    } catch (e: IOException) {
                        val protocolError: ErrorCode = ErrorCode.PROTOCOL_ERROR
                        listener.close(protocolError, protocolError, e)
                    }
                }

                if (settingsListenerQueue != null) {
                    val array2: Array<H2Stream> = settingsListenerQueue
                    var k = 0
                    val kEnd: Int = array2.size

                    // Each stream is adjusted under its own lock. notifyAll wakes threads waiting
                    // on that stream only when the window grew, because a shrink gives them
                    // nothing new to send.
                    while (k < kEnd) {
                        val s: H2Stream = array2[k]
                        synchronized(s) {
                            s.writeBytesMaximum += sentAckCount
                            if (sentAckCount > 0L) {
                                (s as Object).notifyAll()
                            }
                            ++k
                        }
                    }
                }

                return Unit
            }

            // Sets the list's bottom padding to the current bottom inset and keeps the other three
            // sides. When no insets are known yet, the padding is left unchanged.
            10 -> {
                val context = payload as InsetsHelper
                val recyclerview = argument as RecyclerView
                val v = context.getInsets().value
                if (v != null) {
                    recyclerview.setPadding(
                        recyclerview.paddingLeft,
                        recyclerview.paddingTop,
                        recyclerview.paddingRight,
                        v.bottomInset,
                    )
                }
            }

            // Returns the override descriptor when one is set. Otherwise it builds a descriptor
            // named serialName with one element per enum constant, in declaration order.
            21 -> {
                val prefs = payload as EnumValuesSerializer
                val serialName = argument as String
                var descriptor = prefs.descriptorOverride as EnumValuesDescriptor?
                if (descriptor == null) {
                    val values = prefs.values as Array<Enum<*>>
                    // Example: an enum with constants RED and BLUE gives a descriptor of size 2
                    // with elements "RED" and "BLUE". The built descriptor is not stored, so the
                    // next call builds it again.
                    descriptor = EnumValuesDescriptor(serialName, values.size)
                    for (value in values) {
                        descriptor.addElement(value.name, false)
                    }
                }
                return descriptor
            }

            // Adjusts the main activity's navigation bar for the destination class. Matching is by
            // exact class equality, so a subclass falls through to the default at the end.
            23 -> {
                val kClass = payload as KClass<*>
                val mainActivity = argument as MainActivity
                if (kClass == CommunityFragment::class) {
                    mainActivity.showNavBar()
                } else if (kClass == PostFragment::class) {
                    mainActivity.showNavBar()
                } else if (kClass == VideoViewerFragment::class) {
                    // Every destination that calls e() also hides the bar. CommunityInfo and
                    // ViewVotes hide it after i(), and PersonTabbed hides it with no N() call at
                    // all.
                    mainActivity.N().e()
                    mainActivity.hideNavBar()
                } else if (kClass == ImageViewerActivity::class) {
                    mainActivity.N().e()
                    mainActivity.hideNavBar()
                } else if (kClass == SettingsCacheFragment::class) {
                    mainActivity.N().i()
                    mainActivity.showNavBar()
                } else if (kClass == HistoryFragment::class) {
                    mainActivity.N().i()
                    mainActivity.showNavBar()
                } else if (kClass == LoginFragment::class) {
                    mainActivity.N().e()
                    mainActivity.hideNavBar()
                } else if (kClass == SettingsFragment::class) {
                    mainActivity.N().e()
                    mainActivity.hideNavBar()
                } else if (kClass == PersonTabbedFragment::class) {
                    mainActivity.hideNavBar()
                } else if (kClass == CommunityInfoFragment::class) {
                    mainActivity.N().i()
                    mainActivity.hideNavBar()
                } else if (kClass == FilteredPostsAndCommentsTabbedFragment::class) {
                    mainActivity.N().i()
                    mainActivity.showNavBar()
                } else if (kClass == InboxTabbedFragment::class) {
                    mainActivity.showNavBar()
                } else if (kClass == ActionsTabbedFragment::class) {
                    mainActivity.N().e()
                    mainActivity.hideNavBar()
                } else if (kClass == CommunitiesFragment::class) {
                    mainActivity.N().i()
                    mainActivity.showNavBar()
                } else if (kClass == ModLogsFragment::class) {
                    mainActivity.N().i()
                    mainActivity.showNavBar()
                } else if (kClass == CreateOrEditCommunityFragment::class) {
                    mainActivity.N().e()
                    mainActivity.hideNavBar()
                } else if (kClass == YouFragment::class) {
                    mainActivity.N().i()
                    mainActivity.showNavBar()
                } else if (kClass == ViewVotesFragment::class) {
                    mainActivity.N().i()
                    mainActivity.hideNavBar()
                } else {
                    mainActivity.N().i()
                    mainActivity.showNavBar()
                }
            }

            // Hands a newly opened stream to the connection listener. Only an IOException is
            // handled here; any other exception propagates out of run().
            24 -> {
                val http2Stream = payload as H2Connection
                val stream = argument as H2Stream
                try {
                    http2Stream.listener.onStream(stream)
                } catch (e: IOException) {
                    // The failure is logged with the connection name before the stream is closed.
                    PlatformLog.current.log(
                        "Http2Connection.Listener failure for " + http2Stream.connectionName,
                        4,
                        e,
                    )
                    try {
                        // The stream is closed with PROTOCOL_ERROR, and a second IOException from
                        // the close itself is ignored.
                        stream.close((ErrorCode.PROTOCOL_ERROR), e)
                    } catch (ignored: IOException) {
                    }
                }
            }

            // Opens the hide-read menu for the community currently held in the view model, with
            // R.id.hide_read_off passed to show.
            12 -> {
                val fragment = argument as CommunityFragment
                val context = payload as Context
                // The state flow's current value must be a CommunityRef, or the cast throws before
                // any menu is built.
                val value = (fragment.getViewModel().currentCommunityRef as kotlinx.coroutines.flow.MutableStateFlow<*>)
                    .value as CommunityRef
                HideReadMenuHelper(fragment, value, context).show(R.id.hide_read_off)
            }

            // Scrolls the community info list only when the update asks for it. Payload must be a
            // LoadSuccess, because any other LoadResult fails the cast.
            14 -> {
                val jump = payload as LoadResult
                val fragment = argument as CommunityInfoFragment
                if (((jump as LoadSuccess).data as CommunityInfoUpdate).scrollToTop) {
                    fragment.requireBinding().recyclerView.k0(0)
                }
            }

            // Same image menu as kind 2, for the comment editor. Unlike the other menus, show gets
            // true as its fourth argument and the fragment's lifecycle from a().
            0 -> {
                val context = payload as Context
                val callback = argument as AddOrEditCommentFragment

                val menuBuilder = ContextMenuBuilder(context)
                menuBuilder.setTitle(R.string.insert_image)
                menuBuilder.addItem(
                    R.id.from_camera,
                    R.string.take_a_photo,
                    R.drawable.baseline_photo_camera_24,
                )
                menuBuilder.addItem(
                    R.id.from_gallery,
                    R.string.choose_from_gallery,
                    R.drawable.baseline_image_24,
                )
                menuBuilder.addItem(
                    R.id.from_camera_with_editor,
                    R.string.take_a_photo_with_editor,
                    R.drawable.baseline_photo_camera_24,
                )
                menuBuilder.addItem(
                    R.id.from_gallery_with_editor,
                    R.string.choose_from_gallery_with_editor,
                    R.drawable.baseline_image_24,
                )
                menuBuilder.addItem(
                    R.id.use_a_saved_image,
                    R.string.use_a_saved_image,
                    R.drawable.baseline_save_24,
                )
                menuBuilder.onItemClickListener =
                    CommentFragmentCallback(callback, 6)
                menuBuilder.show(
                    callback.z0() as MainActivity,
                    callback.getBinding().root,
                    true,
                    true,
                    lifecycle = callback.a(),
                )
            }

            // Same image menu for the community editor. Here the host must be a SummitActivity
            // rather than a MainActivity, and the root comes from requireBinding().
            18 -> {
                val context = payload as Context
                val fragment = argument as CreateOrEditCommunityFragment

                val menuBuilder = ContextMenuBuilder(context)
                menuBuilder.setTitle(R.string.insert_image)
                menuBuilder.addItem(
                    R.id.from_camera,
                    R.string.take_a_photo,
                    R.drawable.baseline_photo_camera_24,
                )
                menuBuilder.addItem(
                    R.id.from_gallery,
                    R.string.choose_from_gallery,
                    R.drawable.baseline_image_24,
                )
                menuBuilder.addItem(
                    R.id.from_camera_with_editor,
                    R.string.take_a_photo_with_editor,
                    R.drawable.baseline_photo_camera_24,
                )
                menuBuilder.addItem(
                    R.id.from_gallery_with_editor,
                    R.string.choose_from_gallery_with_editor,
                    R.drawable.baseline_image_24,
                )
                menuBuilder.addItem(
                    R.id.use_a_saved_image,
                    R.string.use_a_saved_image,
                    R.drawable.baseline_save_24,
                )
                menuBuilder.onItemClickListener = CommunityImageHandler(fragment, 0)
                menuBuilder.show(
                    fragment.z0() as SummitActivity,
                    fragment.requireBinding().root,
                    true,
                    false,
                )
            }

            // Previews a community: a heading from the title, then the description, with no image
            // line. Example: "Cats" and "All cats" give "## Cats\n\nAll cats\n".
            19 -> {
                val fragment = payload as CreateOrEditCommunityFragment
                val tilContent = argument as TextInputLayout
                val to = buildString {
                    append("## ")
                    append(fragment.requireBinding().title.text)
                    append("\n\n")
                    append(tilContent.getEditText()?.getText().toString())
                    append('\n')
                }
                PreviewCommentDialogFragment().apply {
                    // Unlike kind 5, the instance comes from the view model's API client rather
                    // than from fragment arguments.
                    F0(PreviewCommentArgs(fragment.getViewModel().apiClient.getInstance(), 12, to).toBundle())
                    val fm = fragment.t()
                    try {
                        Z0(fm, "AA")
                    } catch (e: IllegalStateException) {
                    }
                }
            }

            // Second half of the kind 25 settings update: it passes the merged settings from the
            // shared holder to the listener's onSettings.
            26 -> {
                val http2Connection = payload as H2Connection
                val holder = argument as ObjectRef<H2Settings>
                val peerSettings = http2Connection.listener
                val adjustedInitialWindowSizeParameter = holder.element
                peerSettings.onSettings(http2Connection, adjustedInitialWindowSizeParameter)
            }

            else -> {
                // Builds a table from each alternative JSON name to the index of the element that
                // declares it, after JsonNamesCheck.validate has run on the descriptor.
                val descriptor = payload as ElementDescriptor
                val namingStrategy = argument as JsonInstance
                val names = linkedMapOf<String, Int>()
                JsonNamesCheck.validate(namingStrategy, descriptor)
                for (i in 0 until descriptor.getElementsCount()) {
                    val all = descriptor.getElementAnnotations(i)
                    // singleOrNull gives null when an element has no marker or more than one, so
                    // such an element adds no names.
                    val jsonNames = all.filterIsInstance<JsonNamesMarker>().singleOrNull()?.names()
                    if (jsonNames != null) {
                        for (name in jsonNames) {
                            var prefix = "property"
                            // The prefix only changes the wording of the error: enum descriptors
                            // say "enum value", all others say "property".
                            if (descriptor.getKind() == SerialKinds.ENUM) {
                                prefix = "enum value"
                            }
                            // Example: element 0 declares names "a" and "b", and element 1
                            // declares "b". The second "b" finds index 0 already mapped and
                            // throws, naming both elements.
                            if (names.containsKey(name)) {
                                throw JsonDecodingException(
                                    JsonErrorMessages.format(
                                        -1,
                                        "The suggested name '" +
                                                name + "' for " + prefix + ' ' + descriptor.getElementName(i) +
                                                " is already one of the names for " + prefix + ' ' +
                                                descriptor.getElementName(names.getValue(name)) + " in " + descriptor,
                                        null,
                                        null,
                                        null,
                                    ),
                                )
                            } else {
                                names[name] = i
                            }
                        }
                    }
                }
                // An empty table becomes the shared empty map. Otherwise the linked map is
                // returned with names in the order they were declared.
                return if (names.isEmpty()) emptyMap<String, Int>() else names
            }
        }

        // Every branch without its own return ends here, so run() yields Unit for them.
        return Unit
    }
}
