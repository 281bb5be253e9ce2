package com.quarerix.summit.inbox.conversation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarerix.summit.accountUi.newAccountAwareClient
import com.quarerix.summit.accountUi.showLoadFailure
import com.quarerix.summit.api.dto.lemmy.PrivateMessageView
import com.quarerix.summit.api.local.localDate
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.util.BaseFragment
import com.quarerix.summit.util.appComponent
import com.quarerix.summit.util.graphViewModelFactory
import com.quarerix.summit.view.LoadingView
import com.quarerix.summit.links.LinkContext
import unnamed.BottomMenu
import unnamed.ConversationBinding
import unnamed.ConversationCallbacks
import unnamed.LemmyTextHelper
import unnamed.PersonCommentItemBinding
import unnamed.ReportContentDialogFragmentArgs
import unnamed.Transform

/**
 * A private conversation with one person: the messages both ways, oldest first, and a field to
 * send the next one; a link in a message opens its page. Opened from a message of the inbox, a
 * conversation, or a person's page. A message of the other person can be reported.
 */
class ConversationFragment : BaseFragment<ConversationBinding>() {

  val viewModel: ConversationViewModel by viewModels {
    graphViewModelFactory { component, _ -> ConversationViewModel(component.newAccountAwareClient(), component.accountManagerProvider.get()) }
  }

  private val adapter = MessagesAdapter(ConversationCallbacks(this, 0))

  /** A send seen under way, kept with the page: answered while its view was away, it still empties the field. */
  private var sending = false

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    binding = ConversationBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val args = requireArguments()
    val conversation = BundleCompat.getParcelable(args, ARG_CONVERSATION, Conversation::class.java)
    val newConversation = BundleCompat.getParcelable(args, ARG_NEW_CONVERSATION, NewConversation::class.java)
    val personId = conversation?.personId ?: requireNotNull(newConversation).personId
    val personName = conversation?.personName ?: requireNotNull(newConversation).personName
    binding.titleText.text = getString(R.string.conversation_with, personName)

    val layoutManager = LinearLayoutManager(requireContext()).apply { stackFromEnd = true }
    binding.recyclerView.layoutManager = layoutManager
    binding.recyclerView.adapter = adapter
    binding.loadingView.setOnRefreshClickListener { viewModel.load() }
    binding.sendButton.setOnClickListener { viewModel.send(binding.messageEditText.text.toString()) }
    // The field empties once the message is sent; a message the server refused stays to send again.
    viewModel.state.observe(viewLifecycleOwner) { state ->
      when (state) {
        is ConversationViewModel.ConversationState.Loading -> binding.loadingView.showProgressBar()
        is ConversationViewModel.ConversationState.Failed ->
            showLoadFailure(binding.loadingView, state.error) { viewModel.load() }
        is ConversationViewModel.ConversationState.Loaded -> {
          binding.sendButton.isEnabled = !state.isSending
          if (sending && !state.isSending && viewModel.sendError.value == null) binding.messageEditText.setText("")
          sending = state.isSending
          adapter.messages = state.messages
          if (state.messages.isEmpty()) {
            binding.loadingView.showErrorText(R.string.no_messages_yet)
          } else {
            binding.loadingView.hideAll()
            binding.recyclerView.scrollToPosition(state.messages.size - 1)
          }
        }
      }
    }
    // The error of the last send, gone with a send that went through.
    viewModel.sendError.observe(viewLifecycleOwner) { error ->
      binding.messageEditText.error = error?.let { getString(LoadingView.defaultErrorMessageFor(it)) }
    }
    // A long press on a message of the other person offers to report it to the moderators.
    adapter.onMessageLongClick = { message -> if (message.creator.id == personId) showMessageMenu(message) }
    viewModel.setPerson(personId)
  }

  override fun onDestroyView() {
    binding.recyclerView.adapter = null
    super.onDestroyView()
  }

  private fun showMessageMenu(message: PrivateMessageView) {
    val menu = BottomMenu(requireContext())
    menu.addLabelItem(R.id.message_action_report, R.string.report, R.drawable.baseline_block_24)
    menu.onMenuItemClickListener = Transform {
      val instance = appComponent().accountManagerProvider.get().currentAccount.value.title
      getSummitActivity()?.getNavController()?.navigate(
          R.id.reportContentDialogFragment,
          ReportContentDialogFragmentArgs(null, null, MessageItem.of(message, instance)).toBundle())
    }
    getSummitActivity()?.showSheet(menu, true)
  }

  /** One row per message: who sent it, when, and the text, whose links go to [onLinkClick]. */
  class MessagesAdapter(private val onLinkClick: ConversationCallbacks) :
      RecyclerView.Adapter<MessagesAdapter.ViewHolder>() {
    class ViewHolder(val binding: PersonCommentItemBinding) : RecyclerView.ViewHolder(binding.root)

    var onMessageLongClick: ((PrivateMessageView) -> Unit)? = null

    var messages: List<PrivateMessageView> = emptyList()
      set(value) {
        field = value
        notifyDataSetChanged()
      }

    override fun getItemCount(): Int = messages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(PersonCommentItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
      val message = messages[position]
      val b = holder.binding
      b.headerText.text =
          b.root.context.getString(
              R.string.post_header, message.creator.name, localDate(message.privateMessage.published))
      LemmyTextHelper(b.root.context).bindText(b.contentText, message.privateMessage.content) { url ->
        onLinkClick.invoke(url, url, LinkContext.Text)
      }
      b.countsText.visibility = View.GONE
      (b.upvoteButton.parent as View).visibility = View.GONE
      b.root.setOnLongClickListener {
        onMessageLongClick?.invoke(message)
        true
      }
    }
  }

  companion object {
    const val ARG_CONVERSATION = "conversation"
    const val ARG_NEW_CONVERSATION = "newConversation"

    /** A conversation about to be started with a person. */
    fun newInstance(newConversation: NewConversation): ConversationFragment =
        ConversationFragment().apply { arguments = bundleOf(ARG_NEW_CONVERSATION to newConversation) }

    /** The conversation with the other person of [message]. */
    fun newInstance(message: PrivateMessageView): ConversationFragment {
      val other = message.creator
      return ConversationFragment().apply {
        arguments =
            bundleOf(
                ARG_NEW_CONVERSATION to
                    NewConversation(other.id, other.name, other.actorId.substringAfter("://").substringBefore('/'), other.avatar))
      }
    }
  }
}
