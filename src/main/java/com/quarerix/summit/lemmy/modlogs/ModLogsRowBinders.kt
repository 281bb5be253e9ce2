/*
 * Turns mod log rows into views. Each binder is a function of (item, binding, holder) fixed to one
 * row kind by a number, and it casts the item and binding to the types of that kind.
 * ModLogsRowBinder needs only resources, while ModEventRowBinder reads the adapter's config,
 * loader, string source and click callbacks and writes an event's text as Markdown. actionName is
 * shared with the filter and event dialogs, and ModLogsRowComparator tells the list which old and
 * new rows are the same.
 */
package com.quarerix.summit.lemmy.modlogs

import android.content.Context
import android.text.format.DateUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quarerix.summit.api.dto.lemmy.ModlogActionType
import com.quarerix.summit.api.local.ModEvent
import com.quarerix.summit.api.utils.displayName
import com.quarerix.summit.api.utils.getDisplayName
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.PersonRefFactory
import io.noties.markwon.Markwon
import unnamed.ErrorRowViewHolder
import unnamed.EventRowViewHolder
import unnamed.HeaderRowViewHolder
import unnamed.LoadingRowViewHolder
import unnamed.SpaceFooterItemBinding
import unnamed.TextRowBinding

/**
 * Binds the mod log rows that need nothing of the adapter: [kind] 7 loading, 8 header, 9 footer
 * spacer, 10 a later page to retry.
 */
class ModLogsRowBinder(private val kind: Int) : (Any, Any, RecyclerView.ViewHolder) -> Unit {
  /**
   * A kind paired with the wrong binding type fails here with a ClassCastException.
   */
  override fun invoke(item: Any, binding: Any, holder: RecyclerView.ViewHolder) {
    when (kind) {
      // Loading rows spin without a set progress.
      7 -> (binding as LoadingRowViewHolder).progressBar.isIndeterminate = true
      8 -> {
        val b = binding as HeaderRowViewHolder
        b.title.setText(R.string.mod_logs)
        b.body.setText(R.string.mod_logs_desc)
      }
      9 -> {
        val space = (binding as SpaceFooterItemBinding).space
        // The footer spacer takes its height from a dimension resource, not from its layout.
        space.minimumHeight = space.resources.getDimensionPixelSize(R.dimen.mod_logs_footer_height)
      }
      else -> {
        // Any kind other than 7, 8 and 9 lands here, not only 10.
        val b = binding as ErrorRowViewHolder
        b.errorText.setText(R.string.mod_logs_error_more)
        // A later page's failure gets no button: scrolling to the end calls loadMore, which asks
        // for a failed last page again.
        b.retryButton.visibility = View.GONE
      }
    }
  }
}

/**
 * Binds the mod log rows that act through [adapter]: [kind] 1 an event, 2 a failed first page, 3
 * the row that says how the log is narrowed.
 */
class ModEventRowBinder(private val adapter: ModEventsAdapter, private val kind: Int) :
    (Any, Any, RecyclerView.ViewHolder) -> Unit {
  override fun invoke(item: Any, binding: Any, holder: RecyclerView.ViewHolder) {
    when (kind) {
      1 -> bindEvent((item as EventRow).event, binding as EventRowViewHolder)
      2 -> {
        val row = item as ErrorRow
        val b = binding as ErrorRowViewHolder
        // Falls back to toString when the error has no message.
        b.errorText.text =
            adapter.componentManager.getString(
                R.string.mod_logs_error, row.error.message ?: row.error.toString())
        b.retryButton.visibility = View.VISIBLE
        // The page index goes back through adapter.callbacks, so the screen can load that page
        // again.
        b.retryButton.setOnClickListener { adapter.callbacks.onRetry(row.pageIndex) }
      }
      else -> {
        val config = (item as FilterRow).config
        val b = binding as TextRowBinding
        b.textView.text = describeFilter(adapter.componentManager, config)
        // A tap hands the view to adapter.headerListener.
        b.rootView.setOnClickListener { adapter.headerListener.invoke(it) }
        // A long press drops every narrowing at once, back to a default ModLogsFilterConfig();
        // returning true keeps a click from following.
        b.rootView.setOnLongClickListener {
          adapter.sortFilter.apply(ModLogsFilterConfig())
          true
        }
      }
    }
  }

  private fun bindEvent(event: ModEvent, b: EventRowViewHolder) {
    val context = adapter.componentManager
    val agent = event.agent
    // A null agent is a moderator the server does not name, so the row shows the hidden-moderator
    // text.
    b.agentText.text = agent?.getDisplayName() ?: context.getString(R.string.mod_logs_hidden_mod)
    adapter.loader.loadAvatar(b.icon, agent?.avatar, agent?.name)
    // Time relative to when the row was bound, such as a few minutes ago.
    b.dateText.text = DateUtils.getRelativeTimeSpanString(event.ts)
    b.actionType.text = actionName(context, event.modlogActionType)
    Markwon.create(context).setMarkdown(b.text, describe(context, event))
    val reason = event.reason
    // Both visibility and text are set on each bind, since a recycled holder still shows the last
    // event's reason.
    b.reasonText.visibility = if (reason.isNullOrBlank()) View.GONE else View.VISIBLE
    b.reasonText.text = if (reason.isNullOrBlank()) "" else context.getString(R.string.mod_logs_reason, reason)

    // The config as it was at bind time; the clicks below copy it, so narrowing by one field keeps
    // the others.
    val config = adapter.filterConfig ?: ModLogsFilterConfig()
    b.root.setOnClickListener { adapter.clickHandler.invoke(event) }
    // Tapping the action narrows the log to that kind of action, with the same moderator and
    // person filters.
    b.actionType.setOnClickListener {
      adapter.actionFilter.apply(config.copy(actionType = event.modlogActionType))
    }
    // Tapping a hidden moderator's name does nothing, as there is no one to narrow to.
    b.agentText.setOnClickListener {
      if (agent != null) {
        adapter.sortMode.apply(config.copy(modFilter = PersonRefFactory.toPersonRefComplete(agent)))
      }
    }
  }

  /** What the event did, in Markdown, with the names it quotes escaped. */
  private fun describe(context: Context, event: ModEvent): String {
    // Each quoted name is escaped before being wrapped in bold, so Markdown signs in it stay as
    // text.
    fun q(text: String) = "**" + adapter.escapeMarkdown(text) + "**"
    val undo = event.isUndo
    // A when expression over ModEvent with no else: a new kind of event does not compile until it
    // has a branch here.
    return when (event) {
      is ModEvent.ModRemovePostViewEvent ->
          context.getString(
              if (undo) R.string.mod_event_restored_post else R.string.mod_event_removed_post,
              q(event.post.name), q(event.community.displayName))
      is ModEvent.ModLockPostViewEvent ->
          context.getString(
              if (undo) R.string.mod_event_unlocked_post else R.string.mod_event_locked_post,
              q(event.post.name), q(event.community.displayName))
      is ModEvent.ModFeaturePostViewEvent ->
          context.getString(
              if (undo) R.string.mod_event_unfeatured_post else R.string.mod_event_featured_post,
              q(event.post.name), q(event.community.displayName))
      is ModEvent.AdminFeaturePostViewEvent ->
          context.getString(
              if (undo) R.string.mod_event_unfeatured_post else R.string.mod_event_featured_post,
              q(event.post.name), q(event.community.displayName))
      is ModEvent.ModRemoveCommentViewEvent ->
          context.getString(
              if (undo) R.string.mod_event_restored_comment else R.string.mod_event_removed_comment,
              q(event.comment.content), q(event.commenter.getDisplayName()))
      is ModEvent.ModRemoveCommunityViewEvent ->
          context.getString(
              if (undo) R.string.mod_event_restored_community else R.string.mod_event_removed_community,
              q(event.community.displayName))
      is ModEvent.ModBanFromCommunityViewEvent ->
          context.getString(
              if (undo) R.string.mod_event_unbanned_from_community
              else R.string.mod_event_banned_from_community,
              q(event.bannedPerson.getDisplayName()), q(event.community.displayName))
      is ModEvent.ModBanViewEvent ->
          context.getString(
              if (undo) R.string.mod_event_unbanned else R.string.mod_event_banned,
              q(event.bannedPerson.getDisplayName()))
      is ModEvent.ModAddCommunityViewEvent ->
          context.getString(
              if (undo) R.string.mod_event_removed_mod else R.string.mod_event_added_mod,
              q(event.moddedPerson.getDisplayName()), q(event.community.displayName))
      is ModEvent.ModTransferCommunityViewEvent ->
          context.getString(
              R.string.mod_event_transferred,
              q(event.community.displayName), q(event.moddedPerson.getDisplayName()))
      is ModEvent.ModAddViewEvent ->
          context.getString(
              if (undo) R.string.mod_event_removed_admin else R.string.mod_event_added_admin,
              q(event.moddedPerson.getDisplayName()))
      is ModEvent.ModHideCommunityViewEvent ->
          context.getString(
              if (undo) R.string.mod_event_unhid_community else R.string.mod_event_hid_community,
              q(event.community.displayName))
      is ModEvent.AdminPurgePersonViewEvent -> context.getString(R.string.mod_event_purged_person)
      is ModEvent.AdminPurgeCommunityViewEvent -> context.getString(R.string.mod_event_purged_community)
      is ModEvent.AdminPurgePostViewEvent ->
          context.getString(R.string.mod_event_purged_post, q(event.community.displayName))
      is ModEvent.AdminPurgeCommentViewEvent ->
          context.getString(R.string.mod_event_purged_comment, q(event.post.name))
    }
  }

  companion object {
    /** "Showing: Remove post, by mod x, done to y" for what [config] narrows the log to. */
    fun describeFilter(context: Context, config: ModLogsFilterConfig): String {
      // The action name always comes first, All included, then the moderator and person filters
      // when they are set.
      val parts = mutableListOf(actionName(context, config.actionType))
      config.modFilter?.let { parts += context.getString(R.string.mod_logs_filter_by_mod, it.fullName) }
      config.userFilter?.let { parts += context.getString(R.string.mod_logs_filter_on_user, it.fullName) }
      return context.getString(R.string.mod_logs_filtered, parts.joinToString(", "))
    }
  }
}

/** The name of a kind of moderator action, as the log and its filter show it. */
fun actionName(context: Context, type: ModlogActionType): String =
    context.getString(
        when (type) {
          // Exhaustive over ModlogActionType, so a new type needs its string here before the code
          // compiles.
          ModlogActionType.All -> R.string.mod_logs_all_actions
          ModlogActionType.ModRemovePost -> R.string.remove_post
          ModlogActionType.ModLockPost -> R.string.lock_post
          ModlogActionType.ModFeaturePost -> R.string.feature_post
          ModlogActionType.ModRemoveComment -> R.string.remove_comment
          ModlogActionType.ModRemoveCommunity -> R.string.remove_community
          ModlogActionType.ModBanFromCommunity -> R.string.ban_user_from_community
          ModlogActionType.ModAddCommunity -> R.string.add_mod
          ModlogActionType.ModTransferCommunity -> R.string.transferred_ownership_of_community
          ModlogActionType.ModAdd -> R.string.add_admin
          ModlogActionType.ModBan -> R.string.ban_user_from_site
          ModlogActionType.ModHideCommunity -> R.string.hide_community
          ModlogActionType.AdminPurgePerson -> R.string.purge_person
          ModlogActionType.AdminPurgeCommunity -> R.string.purge_community
          ModlogActionType.AdminPurgePost -> R.string.purge_post
          ModlogActionType.AdminPurgeComment -> R.string.purge_comment
        })

/** Tells the list which rows stand for the same thing, so that updates move rows, not swap them. */
class ModLogsRowComparator : (Any, Any) -> Boolean {
  // Header, filter, loading and footer rows have no id, so any two of one class match; a FilterRow
  // with a changed config counts as the same row.
  override fun invoke(old: Any, new: Any): Boolean =
      when {
        // Classes are compared first, so the casts in the branches below cannot fail.
        old::class != new::class -> false
        // Events match by id, so an event keeps its row when newer pages shift it down.
        old is EventRow -> old.event.id == (new as EventRow).event.id
        old is ErrorRow -> old.pageIndex == (new as ErrorRow).pageIndex
        old is RetryRow -> old.pageIndex == (new as RetryRow).pageIndex
        else -> true
      }
}
