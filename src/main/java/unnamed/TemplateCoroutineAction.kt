/*
 * A flow collector whose emit dispatches on mode to one of ten separate handlers, casting target
 * and receiver to whatever that mode needs. Modes 0 and 1 rebuild the save and delete buttons of
 * the comment or post template editor under an animated transition. Mode 2 applies a new community
 * ref. Modes 3 and 4 end collection by throwing AbortFlowException. Mode 5 forwards fold features,
 * and modes 6 to 8 update a link editor, a post error snackbar and an uploads list. Higher modes
 * hand the value to a handler.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.content.res.ColorStateList

import com.quarerix.summit.drafts.addOrEditTemplate.AddOrEditCommentTemplateFragment
import com.quarerix.summit.drafts.addOrEditTemplate.AddOrEditPostTemplateFragment
import com.quarerix.summit.drafts.addOrEditTemplate.TemplateSaveClickListener
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.CommunityRef
import com.quarerix.summit.lemmy.community.CommunityFragment
import com.quarerix.summit.lemmy.post.PostFragment
import com.quarerix.summit.linkEditor.LinkEditorDialogFragment
import com.quarerix.summit.main.CommunityRefUpdater
import com.quarerix.summit.uploads.UploadsScreen
import com.quarerix.summit.view.LoadingView

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.internal.AbortFlowException

/**
 * Both fields are untyped. If a mode is paired with the wrong objects, emit throws
 * ClassCastException.
 */
class TemplateCoroutineAction (
    @JvmField val target: Any?,
    @JvmField val receiver: Any?,
    @JvmField val mode: Byte
) : ValueCollector {
    override suspend fun emit(value: Any?): Any? {
        when (mode.toInt()) {
            0 -> {
                // A null id means there is no saved template yet.
                val templateId = value as Long?
                val transition = CombinedTransition()
                // Fade and bounds animations are combined with ordering 0 and a 200 ms duration.
                transition.addTransition(FadeTransition())
                transition.addTransition(BoundsTransition())
                transition.setOrdering(0)
                transition.setDuration(200L)
                val buttonGroup = (target as CommentTemplateBinding).buttonGroup
                // The delayed transition starts before the buttons are removed and re-added, so
                // the change to the group animates instead of jumping.
                Transitions.beginDelayed(buttonGroup, transition)
                val fragment = receiver as AddOrEditCommentTemplateFragment
                // If the fragment's binding is unavailable, the buttons are not rebuilt; only the
                // transition and the layout request run.
                if (fragment.isBindingAvailable()) {
                    val binding = fragment.getBinding() as CommentTemplateBinding
                    val buttons = binding.buttonGroup
                    // Clearing first keeps repeated emissions from stacking up duplicate buttons.
                    buttons.removeAllViews()
                    // Only existing templates can be deleted
                    if (templateId != null) {
                        // The delete button uses the theme's error-container colors for its
                        // background and icon.
                        val deleteButton = AddOrEditCommentTemplateFragment.createButton(
                            buttons.context, R.id.delete_template_button)
                        deleteButton.setIcon(DrawableHelper.getDrawable(deleteButton.context, R.drawable.outline_delete_24))
                        deleteButton.setIconPadding(0)
                        deleteButton.setBackgroundTintList(ColorStateList.valueOf(ColorHelper.getColor(deleteButton.context,
                            ThemeAttrs.resolve(deleteButton, R.attr.colorErrorContainer))))
                        deleteButton.setIconTint(ColorStateList.valueOf(ColorHelper.getColor(deleteButton.context,
                            ThemeAttrs.resolve(deleteButton, R.attr.colorOnErrorContainer))))
                        // The click action gets the template id and code 5; the post editor passes
                        // 7.
                        deleteButton.setOnClickListener(ClickAction(fragment, templateId, 5))
                        buttons.addView(deleteButton)
                    }
                    // The save button is always added, after any delete button, so it is last in
                    // the group.
                    val saveButton = AddOrEditCommentTemplateFragment.createButton(
                        buttons.context, R.id.save_template_button)
                    saveButton.setText(saveButton.context.getString(R.string.save_template))
                    saveButton.setIcon(DrawableHelper.getDrawable(saveButton.context, R.drawable.outline_save_24))
                    saveButton.setOnClickListener(TemplateSaveClickListener(fragment, binding, 0))
                    buttons.addView(saveButton)
                    buttons.addOnLayoutChangeListener(ButtonGroupLayoutListener(buttons, 0))
                    buttons.requestLayout()
                }
                // This layout request happens even when the binding was unavailable.
                buttonGroup.requestLayout()
            }
            // Same steps as mode 0 for the post template editor. Only the binding and fragment
            // types differ, along with the codes 7 and 1 passed to the click, save and layout
            // listeners.
            1 -> {
                val templateId = value as Long?
                val transition = CombinedTransition()
                transition.addTransition(FadeTransition())
                transition.addTransition(BoundsTransition())
                transition.setOrdering(0)
                transition.setDuration(200L)
                val buttonGroup = (target as PostTemplateBinding).buttonGroup
                Transitions.beginDelayed(buttonGroup, transition)
                val fragment = receiver as AddOrEditPostTemplateFragment
                if (fragment.isBindingAvailable()) {
                    val binding = fragment.getBinding() as PostTemplateBinding
                    val buttons = binding.buttonGroup
                    buttons.removeAllViews()
                    // Only existing templates can be deleted
                    if (templateId != null) {
                        val deleteButton = AddOrEditPostTemplateFragment.createButton(
                            buttons.context, R.id.delete_template_button)
                        deleteButton.setIcon(DrawableHelper.getDrawable(deleteButton.context, R.drawable.outline_delete_24))
                        deleteButton.setIconPadding(0)
                        deleteButton.setBackgroundTintList(ColorStateList.valueOf(ColorHelper.getColor(deleteButton.context,
                            ThemeAttrs.resolve(deleteButton, R.attr.colorErrorContainer))))
                        deleteButton.setIconTint(ColorStateList.valueOf(ColorHelper.getColor(deleteButton.context,
                            ThemeAttrs.resolve(deleteButton, R.attr.colorOnErrorContainer))))
                        deleteButton.setOnClickListener(ClickAction(fragment, templateId, 7))
                        buttons.addView(deleteButton)
                    }
                    val saveButton = AddOrEditPostTemplateFragment.createButton(
                        buttons.context, R.id.save_template_button)
                    saveButton.setText(saveButton.context.getString(R.string.save_template))
                    saveButton.setIcon(DrawableHelper.getDrawable(saveButton.context, R.drawable.outline_save_24))
                    saveButton.setOnClickListener(TemplateSaveClickListener(fragment, binding, 1))
                    buttons.addView(saveButton)
                    buttons.addOnLayoutChangeListener(ButtonGroupLayoutListener(buttons, 1))
                    buttons.requestLayout()
                }
                buttonGroup.requestLayout()
            }
            // A null ref still reaches target.update and the refresh, but the tab is then left
            // unchanged.
            2 -> {
                val ref = value as CommunityRef?
                (target as CommunityRefUpdater).update(ref)
                val fragment = receiver as CommunityFragment
                val tab = fragment.getTabInfo().tab
                if (tab != null) {
                    val viewModel = fragment.getViewModel()
                    if (ref != null) {
                        viewModel.tabsManager.updateTab(tab, ref)
                    }
                }
                // The refresh runs whether or not a tab was updated.
                fragment.refreshCommunity()
            }
            3 -> {
                // Keeps collecting while the predicate holds
                val predicate = target as CollectorPredicate
                val collector = receiver as ValueCollector
                // The exception carries this collector, so the code that catches it can tell this
                // abort apart from others.
                if (!(predicate.test(collector, value) as Boolean)) {
                    throw AbortFlowException(this)
                }
            }
            4 -> {
                // Stores the first matching value and stops collecting
                val predicate = target as suspend (Any?) -> Boolean
                // The predicate is a suspend function, so emit may suspend here.
                if (predicate(value)) {
                    (receiver as Ref.ObjectRef<Any?>).element = value
                    // The value is stored before throwing, so the ref already holds it when
                    // collection stops.
                    throw AbortFlowException(this)
                }
            }
            5 -> {
                val collector = target as ValueCollector
                val info = value as LayoutInfo
                // Only the first fold feature is taken. A layout without one emits nothing
                // downstream.
                val feature = info.displayFeatures.firstOrNull { it is FoldFeature } as? FoldFeature
                if (feature != null) {
                    collector.emit(feature)
                }
            }
            6 -> {
                val text = value as String?
                val editText = (target as LinkEditorBinding).editText
                val fragment = receiver as LinkEditorDialogFragment
                // The text may be null and is passed on unchanged along with a callback built with
                // code 1.
                TextFieldHelper.updateText(editText, text, LinkEditorCallback(fragment, 1))
            }
            7 -> {
                // The !! throws NullPointerException if a null error is emitted.
                val error = (value as LoadError?)!!
                val contentView = (target as PostBinding).contentView
                val snackbar = AppSnackbar.make(
                    contentView, contentView.resources.getText(R.string.error_loading_comments), -1)
                val fragment = receiver as PostFragment
                // The details action receives the fragment, the error and code 7.
                snackbar.setAction(R.string.error_details, PostClickAction(fragment, error, 7))
                snackbar.show()
            }
            8 -> {
                val list = value as List<*>?
                val binding = target as UploadsBinding
                // The refresh spinner and the loading view are stopped before the list is shown. A
                // null list throws at the !! after they are hidden.
                binding.swipeRefreshLayout.setRefreshing(false)
                LoadingView.hideAll(binding.loadingView, 3)
                val uploads = receiver as UploadsScreen
                uploads.adapter.setItems(list!!, uploads, null)
            }
            else -> {
                // Any mode above 8 ends here, handing the receiver and the update to
                // target.onValue.
                val update = value as ValueUpdate?
                (target as BoundValueHandler).onValue(receiver as ValueOwner?, update)
            }
        }
        // All modes that finish normally return Unit; modes 3 and 4 may end by
        // throwing instead.
        return Unit
    }
}
