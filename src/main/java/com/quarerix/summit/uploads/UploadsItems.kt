package com.quarerix.summit.uploads

import com.quarerix.summit.api.dto.lemmy.LocalImageView
import java.util.concurrent.atomic.AtomicLong

/** A row of the uploads list: an uploaded image. */
data class ImageItem(val localImageView: LocalImageView, val id: Long)

/** A row of the uploads list: the page [pageIndex] failed to load. */
data class ErrorItem(val pageIndex: Int, val error: Throwable)

/** A row of the uploads list: the page [pageIndex] is loading. */
data class LoadingItem(val pageIndex: Int)

/** A row of the uploads list: the page [pageIndex] can be loaded. */
data class LoadMoreItem(val pageIndex: Int)

private val nextId = AtomicLong()

/** A new id for a list row, unlike every id given before. */
fun generateId(): Long = nextId.incrementAndGet()
