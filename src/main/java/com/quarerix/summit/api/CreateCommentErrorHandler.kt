package com.quarerix.summit.api

import unnamed.ValueSupplier
import unnamed.s00

/**
 * Each get() calls k() again; no result is kept between calls.
 */
class CreateCommentErrorHandler(private val call: s00) : ValueSupplier {
  override fun get() = call.k()
}
