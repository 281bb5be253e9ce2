package com.quarerix.summit.alert

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import java.util.function.Supplier

/**
 * Shows one kind of alert dialog for a screen and routes its answer back. The dialog is shown on
 * the fragment manager [fragmentManagerProvider] gives at that moment (screens hand it lazily,
 * since their child fragment manager exists only once attached), under [tag]; the dialog reports
 * its result under [requestKey] together with [extras].
 */
class AlertLauncher
@JvmOverloads
constructor(
    @JvmField val tag: String,
    @JvmField val fragmentManagerProvider: Supplier<FragmentManager>,
    @JvmField val extras: Bundle? = null,
) {
  @JvmField val requestKey: String = "${tag}_result"

  /** Calls [onResult] with each result bundle the dialog sends while [owner] is started. */
  fun setOnResultListener(owner: LifecycleOwner, onResult: (Bundle) -> Unit) {
    fragmentManagerProvider.get().setFragmentResultListener(requestKey, owner) { _, result ->
      onResult(result)
    }
  }
}
