package com.quarerix.summit.api

import unnamed.ValueSupplier
import unnamed.s00

class RemoveCommunityErrorHandler(
  val call: s00<*>,
) : ValueSupplier<Any?> {
  /**
   * Nothing is cached: every get() calls call.k() again.
   */
  override fun get(): Any? {
    return call.k()
  }
}
