package com.quarerix.summit.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.quarerix.summit.fdroid.R
import java.io.IOException

/**
 * Stands in for a list while it loads: shows a spinner, an error text (optionally with a button),
 * or nothing. The button calls the listener set with [setOnRefreshClickListener].
 */
class LoadingView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

  private val progressBar = ProgressBar(context)
  private val errorText = TextView(context)
  private val button = Button(context)

  init {
    val content =
        LinearLayout(context).apply {
          orientation = LinearLayout.VERTICAL
          gravity = Gravity.CENTER_HORIZONTAL
        }
    errorText.gravity = Gravity.CENTER
    content.addView(progressBar)
    content.addView(errorText)
    content.addView(button)
    addView(content, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    hideChildren()
  }

  /** Called when the user taps the button of an error. */
  fun setOnRefreshClickListener(listener: OnClickListener?) {
    button.setOnClickListener(listener)
  }

  fun showProgressBar() {
    visibility = View.VISIBLE
    hideChildren()
    progressBar.visibility = View.VISIBLE
  }

  /**
   * Shows [message], or when it is null the default message for [error], with a retry button.
   */
  fun showError(message: String?, error: Throwable?) {
    showErrorWithButton(
        message ?: context.getString(defaultErrorMessageFor(error)),
        context.getString(R.string.retry),
    )
  }

  /** Like [showError]; the first argument is the message to show in place of the default. */
  fun showDefaultErrorMessageFor(message: String?, error: Throwable?) {
    showError(message, error)
  }

  fun showErrorWithButton(message: String, buttonText: String) {
    visibility = View.VISIBLE
    hideChildren()
    errorText.text = message
    errorText.visibility = View.VISIBLE
    button.text = buttonText
    button.visibility = View.VISIBLE
  }

  /** An error text without a button. */
  fun showErrorText(messageRes: Int) {
    showErrorText(context.getString(messageRes))
  }

  fun showErrorText(message: String) {
    visibility = View.VISIBLE
    hideChildren()
    errorText.text = message
    errorText.visibility = View.VISIBLE
  }

  /** Hides the spinner and any error; with [makeViewGone] the view itself is hidden too. */
  @JvmOverloads
  fun hideAll(makeViewGone: Boolean = true) {
    hideChildren()
    if (makeViewGone) {
      visibility = View.GONE
    }
  }

  private fun hideChildren() {
    progressBar.visibility = View.GONE
    errorText.visibility = View.GONE
    button.visibility = View.GONE
  }

  companion object {
    /** The message shown for [error] when no message is given. */
    @JvmStatic
    fun defaultErrorMessageFor(error: Throwable?): Int =
        when (error) {
          is IOException -> R.string.error_network
          else -> R.string.error_unknown
        }

  }
}
