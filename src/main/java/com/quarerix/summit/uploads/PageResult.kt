package com.quarerix.summit.uploads

/** A loaded page of a list: its items, or the error that kept it from loading. */
sealed interface PageResult {
  val pageIndex: Int

  fun asSuccess(): SuccessPageResult? = this as? SuccessPageResult
}

data class SuccessPageResult(
    override val pageIndex: Int,
    val items: List<com.quarerix.summit.api.dto.lemmy.LocalImageView>,
    val hasMore: Boolean,
) : PageResult

data class ErrorPageResult(override val pageIndex: Int, val error: Throwable) : PageResult
