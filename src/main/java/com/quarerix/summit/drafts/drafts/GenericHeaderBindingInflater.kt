/*
 * Function value that builds the generic header item binding by delegating to its inflate, where
 * p3 decides attaching to p2.
 */
package com.quarerix.summit.drafts.drafts

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quarerix.summit.databinding.ItemGenericHeaderBinding

object GenericHeaderBindingInflater : (LayoutInflater, ViewGroup, Boolean) -> ItemGenericHeaderBinding {
  override fun invoke(p1: LayoutInflater, p2: ViewGroup, p3: Boolean): ItemGenericHeaderBinding =
      ItemGenericHeaderBinding.inflate(p1, p2, p3)
}
