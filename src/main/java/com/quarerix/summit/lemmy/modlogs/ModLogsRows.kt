package com.quarerix.summit.lemmy.modlogs

import com.quarerix.summit.api.local.ModEvent

/** Where a page of the mod log stands; the view model's list holds one entry per event or page. */
sealed interface LoadState

/** One event of a loaded page. */
data class LoadedState(@JvmField val data: Any) : LoadState

/** A page on its way. */
data object LoadingState : LoadState

/** The first page failed with [error]. */
data class ErrorState(@JvmField val pageIndex: Int, @JvmField val error: Throwable) : LoadState

/** A later page failed; it is asked for again when the list is scrolled to its end. */
data class RetryState(@JvmField val pageIndex: Int) : LoadState

/** A row of the mod log list (ModEventsAdapter). */
sealed interface ModLogsRow

data object HeaderRow : ModLogsRow

/** Says what the log is narrowed to. */
data class FilterRow(@JvmField val config: ModLogsFilterConfig) : ModLogsRow

data class EventRow(@JvmField val event: ModEvent) : ModLogsRow

data object LoadingRow : ModLogsRow

data class ErrorRow(@JvmField val pageIndex: Int, @JvmField val error: Throwable) : ModLogsRow

data class RetryRow(@JvmField val pageIndex: Int) : ModLogsRow

data object FooterSpacer : ModLogsRow

/** What the mod log list asks its screen to do. */
fun interface ModLogsCallbacks {
  /** Loads the page at [pageIndex] again. */
  fun onRetry(pageIndex: Int)
}

/** Shows the log narrowed as [config] says. */
fun interface ModLogsFilter {
  fun apply(config: ModLogsFilterConfig)
}
