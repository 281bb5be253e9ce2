/*
 * Shows an error in a dialog built from three string arguments: the message, the error's class
 * name and its stack trace. The static show helper fills these from a Throwable. Whether the
 * details are expanded is kept in an ErrorDialogState view model, so it outlives the view, and
 * updateUi reads it whenever the view is created. The binding is set to null in onDestroyView, so
 * onViewCreated and updateUi return early when it is absent.
 */
package com.quarerix.summit.error

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.quarerix.summit.fdroid.R
import unnamed.DialogErrorBinding
import unnamed.ErrorDialogClickListener
import unnamed.ErrorDialogFragmentArgs
import unnamed.ErrorDialogState

/**
 * Tells the user that something failed: the message, the kind of error and, on request, the full
 * error details, which can be copied to the clipboard.
 */
class ErrorDialogFragment : AppCompatDialogFragment() {

  @JvmField
  val args: Lazy<ErrorDialogFragmentArgs> = lazy {
    ErrorDialogFragmentArgs.fromBundle(requireArguments())
  }

  /**
   * viewModels scopes the state to this fragment, so the expanded flag survives configuration
   * changes.
   */
  @JvmField val state: Lazy<ErrorDialogState> = viewModels()

  /**
   * Null before onCreateView and after onDestroyView, so no reference to the views outlives them.
   */
  private var binding: DialogErrorBinding? = null

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    val binding = DialogErrorBinding.inflate(inflater, container, false)
    this.binding = binding
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val binding = binding ?: return
    val args = args.value
    binding.message.text = args.message
    binding.errorType.text = args.errorType
    binding.errorDetails.text = args.errorMessage
    binding.showDetails.setOnClickListener(ErrorDialogClickListener(this, 0))
    binding.close.setOnClickListener(ErrorDialogClickListener(this, 1))
    // Copies the full stack trace, not the short message, as plain text labelled with the copy
    // string, then confirms with a short toast.
    binding.copy.setOnClickListener {
      val context = it.context
      val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
      clipboard.setPrimaryClip(
          ClipData.newPlainText(context.getString(R.string.error_dialog_copy), args.errorMessage))
      Toast.makeText(context, R.string.error_dialog_copied, Toast.LENGTH_SHORT).show()
    }
    // Applies the stored expanded state at once, so a recreated dialog shows or hides the details
    // as before.
    updateUi()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }

  /** Shows or hides the error details as the state says. */
  fun updateUi() {
    val binding = binding ?: return
    val expanded = state.value.expanded
    binding.errorDetails.visibility = if (expanded) View.VISIBLE else View.GONE
    binding.showDetails.setText(
        if (expanded) R.string.error_dialog_hide_details else R.string.error_dialog_show_details)
  }

  companion object {
    private const val TAG = "ErrorDialogFragment"

    /** Shows [message] with [error]'s type and stack trace as the details. */
    @JvmStatic
    fun show(message: String, error: Throwable, fragmentManager: FragmentManager) {
      val fragment = ErrorDialogFragment()
      fragment.arguments =
          Bundle().apply {
            putString("message", message)
            // The details hold the whole trace, while errorType holds the fully qualified class
            // name, for example java.io.IOException.
            putString("errorMessage", Log.getStackTraceString(error))
            putString("errorType", error::class.java.name)
          }
      fragment.show(fragmentManager, TAG)
    }
  }
}
