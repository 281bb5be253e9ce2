/*
 * Lets the user attach a tag to a person or change an existing tag, taking the person, tag name,
 * fill colour and border colour as text. The arguments pre-fill the fields; the person field is
 * locked when the actor id is already known. Each edit redraws the preview from the current texts.
 * Save checks all four fields and passes the actor id and config to UserTagsViewModel, and the
 * dialog closes when that view model's saved value turns true.
 */
package com.quarerix.summit.lemmy.userTags

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import com.quarerix.summit.api.dto.lemmy.Person
import com.quarerix.summit.databinding.AddOrEditUserTagBinding
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.PersonRef
import unnamed.AddOrEditUserTagFragmentArgs

/**
 * Adds a tag to a person or changes the tag they carry. Its arguments ("person", "userTag",
 * "personRef") may each be missing: without a person or a tag, the person is typed in, as
 * name@instance or as the link of their profile.
 */
class AddOrEditUserTagDialogFragment : Hilt_AddOrEditUserTagDialogFragment() {

  /**
   * The view model is scoped to this dialog.
   */
  val viewModel: UserTagsViewModel by viewModels()

  private val args: Bundle
    get() = AddOrEditUserTagFragmentArgs(this, 0).invoke() as Bundle

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = AddOrEditUserTagBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val b = binding
    val args = args
    val userTag = BundleCompat.getParcelable(args, "userTag", UserTag::class.java)
    @Suppress("DEPRECATION") val person = args.getSerializable("person") as Person?
    val personRef = BundleCompat.getParcelable(args, "personRef", PersonRef::class.java)

    b.title.setText(if (userTag == null) R.string.add_user_tag else R.string.edit_user_tag)
    // A tag or person that is passed in fixes whose tag this is, so its actor id is shown and
    // cannot be edited. A name ref only pre-fills the field and leaves it editable.
    val knownActorId = userTag?.actorId ?: person?.actorId
    if (knownActorId != null) {
      b.personEditText.setText(knownActorId)
      b.personEditText.isEnabled = false
    } else if (personRef is PersonRef.PersonRefByName || personRef is PersonRef.PersonRefComplete) {
      b.personEditText.setText(personRef.fullName)
    }

    val defaultColor = defaultColor()
    // A new tag starts with an empty name and the theme's colour for both fill and border.
    viewModel.setInitialTag(userTag?.config ?: UserTagConfig("", defaultColor, defaultColor))
    // The texts are set only on first creation, because after recreation the fields restore what
    // the user had typed.
    if (savedInstanceState == null) {
      val config = userTag?.config
      b.tagNameEditText.setText(viewModel.tagName)
      b.fillColorEditText.setText(toHex(config?.fillColor ?: defaultColor))
      b.borderColorEditText.setText(toHex(config?.borderColor ?: defaultColor))
    }
    // The listeners are added after the texts are set, so pre-filling does not trigger them; the
    // preview is drawn once explicitly below.
    b.tagNameEditText.doAfterTextChanged {
      viewModel.updateText(it?.toString() ?: "")
      updatePreview()
    }
    b.fillColorEditText.doAfterTextChanged { updatePreview() }
    b.borderColorEditText.doAfterTextChanged { updatePreview() }
    updatePreview()

    b.cancelButton.setOnClickListener { dismiss() }
    b.saveButton.setOnClickListener { save() }
    viewModel.saved.observe(viewLifecycleOwner) { if (it) dismiss() }
  }

  private fun save() {
    val b = binding
    val actorId = actorIdOf(b.personEditText.text.toString())
    val fillColor = parseColor(b.fillColorEditText.text.toString())
    val borderColor = parseColor(b.borderColorEditText.text.toString())
    val tagName = viewModel.tagName.trim()
    // Every field's error is set before the check, so all invalid fields are marked at once and a
    // field that is now valid loses its old error.
    b.personEditText.error = if (actorId == null) getString(R.string.user_tag_invalid_person) else null
    b.tagNameEditText.error = if (tagName.isEmpty()) getString(R.string.user_tag_invalid_name) else null
    b.fillColorEditText.error = if (fillColor == null) getString(R.string.user_tag_invalid_color) else null
    b.borderColorEditText.error = if (borderColor == null) getString(R.string.user_tag_invalid_color) else null
    if (actorId == null || tagName.isEmpty() || fillColor == null || borderColor == null) return
    viewModel.save(actorId, UserTagConfig(tagName, fillColor, borderColor))
  }

  private fun updatePreview() {
    val b = binding
    // When either colour does not parse, the preview keeps its last drawing.
    val fillColor = parseColor(b.fillColorEditText.text.toString()) ?: return
    val borderColor = parseColor(b.borderColorEditText.text.toString()) ?: return
    b.tagPreview.showUserTag(UserTagConfig(viewModel.tagName, fillColor, borderColor))
  }

  private fun defaultColor(): Int {
    val value = android.util.TypedValue()
    // The theme's colorPrimary is resolved with references followed; Color.GRAY is used when the
    // theme lacks it.
    return if (requireContext().theme.resolveAttribute(androidx.appcompat.R.attr.colorPrimary, value, true)) {
      value.data
    } else {
      Color.GRAY
    }
  }

  /**
   * toHex on an opaque 0xFF336699 gives "#336699"; with alpha 0x80 it gives "#80336699".
   * parseColor reads either form back.
   */
  companion object {
    /** "#RRGGBB", or "#AARRGGBB" for a colour that is not opaque. */
    fun toHex(color: Int): String =
        if (Color.alpha(color) == 0xFF) String.format("#%06X", color and 0xFFFFFF) else String.format("#%08X", color)

    /** The colour written as #RRGGBB or #AARRGGBB, or null. */
    fun parseColor(text: String): Int? =
        try {
          // Text that Color.parseColor cannot read makes it throw IllegalArgumentException, which
          // is caught here and turned into null.
          Color.parseColor(text.trim())
        } catch (e: RuntimeException) {
          // An empty text has no first character: parseColor throws StringIndexOutOfBoundsException.
          null
        }

    /**
     * The actor id of the person written as name@instance (the instance with or without its
     * scheme, https when none) or as the link of their profile; null when it is neither.
     */
    fun actorIdOf(text: String): String? {
      val value = text.trim().removePrefix("@")
      val at = value.indexOf('@')
      // The name form needs text on both sides of the @ and no slash before it, so a profile link
      // that contains an @ is treated as a link instead.
      if (at > 0 && at < value.length - 1 && !value.substring(0, at).contains('/')) {
        val name = value.substring(0, at)
        val instance = value.substring(at + 1).trimEnd('/')
        return if (instance.contains("://")) "$instance/u/$name" else "https://$instance/u/$name"
      }
      val link = value.trimEnd('/')
      // Anything else counts only as a link with text after "://", with trailing slashes dropped.
      // A bare "bob" or "@bob@" gives null.
      return if (link.contains("://") && link.substringAfter("://").isNotEmpty()) link else null
    }
  }
}
