package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.quarerix.summit.avatar.AvatarHelper
import com.quarerix.summit.lemmy.utils.mentions.MentionsResultAdapter

/**
 * The popup of mention matches over an editor. A tapped match goes to [onMentionSelected]; the
 * popup closes with the editor's view ([lifecycleOwner]) and then calls [onDismissed].
 */
class MentionsPopupWindow(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    avatarHelper: AvatarHelper,
    onMentionSelected: Transform,
    onDismissed: () -> Unit,
) : PopupWindow(context) {

  val binding: MentionsPopupBinding = MentionsPopupBinding.inflate(LayoutInflater.from(context))

  var adapter: MentionsResultAdapter? = MentionsResultAdapter(avatarHelper, onMentionSelected)

  private val lifecycleObserver = LifecycleEventObserver { _, event ->
    if (event == Lifecycle.Event.ON_DESTROY) dismiss()
  }

  init {
    contentView = binding.root
    width = ViewGroup.LayoutParams.MATCH_PARENT
    height = ViewGroup.LayoutParams.WRAP_CONTENT
    // The editor keeps the keyboard and the focus while the popup shows.
    isFocusable = false
    isOutsideTouchable = true
    binding.recyclerView.layoutManager = LinearLayoutManager(context)
    binding.recyclerView.adapter = adapter
    lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
    setOnDismissListener {
      lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
      onDismissed()
    }
  }
}
