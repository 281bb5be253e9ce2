/*
 * A bottom sheet where the user types a name, sees matching people and taps one to hand it back to
 * whoever opened the sheet. Text changes in the search field go to PersonPickerViewModel.setQuery,
 * and its people LiveData drives both the loading view and the adapter's list. A tap builds a
 * PersonRefComplete from the person's name and id and the host the view model reads from the
 * person's actor id. It sends that and the avatar as a fragment result under the request key, then
 * dismisses the sheet. The prefill is written into the search field only on first creation.
 */
package com.quarerix.summit.lemmy.personPicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarerix.summit.accountUi.newAccountAwareClient
import com.quarerix.summit.api.dto.lemmy.Person
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.PersonRef
import com.quarerix.summit.util.BaseBottomSheetDialogFragment
import com.quarerix.summit.util.graphViewModelFactory
import unnamed.PersonPickerBinding

/**
 * Picks a person of the instance in use, searched by name (the search starts from "prefill").
 * The choice goes back as the fragment result "request_key" (or [REQUEST_KEY] when none was
 * given): [RESULT_PERSON_REF] holds a PersonRefComplete, [RESULT_PERSON_AVATAR] the avatar url.
 */
class PersonPickerDialogFragment : BaseBottomSheetDialogFragment<PersonPickerBinding>() {

  /**
   * Built through the graph factory with an account-aware client, and kept by viewModels across
   * configuration changes, so a recreated sheet still has its query and its last state.
   */
  val viewModel: PersonPickerViewModel by viewModels {
    graphViewModelFactory { component, _ -> PersonPickerViewModel(component.newAccountAwareClient()) }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    binding = PersonPickerBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The argument is missing or null when the sheet comes from showPersonPicker, so the result
    // then goes out under REQUEST_KEY.
    val requestKey = arguments?.getString(ARG_REQUEST_KEY) ?: REQUEST_KEY
    val adapter = PeopleAdapter { person ->
      setFragmentResult(
          requestKey,
          bundleOf(
              RESULT_PERSON_REF to PersonRef.PersonRefComplete(person.name, person.id, viewModel.instanceOf(person)),
              RESULT_PERSON_AVATAR to person.avatar))
      dismiss()
    }
    binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
    binding.recyclerView.adapter = adapter
    // The text listener is registered before the prefill is written below, so writing the prefill
    // starts the first search.
    binding.searchEditText.doAfterTextChanged { viewModel.setQuery(it?.toString() ?: "") }
    if (savedInstanceState == null) {
      // Skipped on recreation, where the view model already holds the query and its state, so no
      // second search starts.
      arguments?.getString(ARG_PREFILL)?.let { binding.searchEditText.setText(it) }
    }
    binding.loadingView.setOnRefreshClickListener { viewModel.search() }
    viewModel.people.observe(viewLifecycleOwner) { state ->
      when (state) {
        is PersonPickerViewModel.PeopleState.Loading -> binding.loadingView.showProgressBar()
        is PersonPickerViewModel.PeopleState.Failed -> binding.loadingView.showError(null, state.error)
        is PersonPickerViewModel.PeopleState.Loaded -> {
          adapter.people = state.people
          // An empty list with a blank field is the start state rather than a miss, so the
          // no-people message shows only when something was searched.
          if (state.people.isEmpty() && binding.searchEditText.text.isNotBlank()) {
            binding.loadingView.showErrorText(R.string.no_people_found)
          } else {
            binding.loadingView.hideAll()
          }
        }
      }
    }
  }

  /** One row per person ("name@instance"); a tap picks it. */
  inner class PeopleAdapter(private val onPersonClick: (Person) -> Unit) :
      RecyclerView.Adapter<PeopleAdapter.ViewHolder>() {
    inner class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    var people: List<Person> = emptyList()
      set(value) {
        field = value
        /**
         * Each new state replaces the whole list, so every row is rebound.
         */
        notifyDataSetChanged()
      }

    override fun getItemCount(): Int = people.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
      val textView = TextView(parent.context)
      // Twelve dp in pixels, so at density 2.0 each side gets 24 px.
      val padding = (12 * parent.resources.displayMetrics.density).toInt()
      textView.setPadding(padding, padding, padding, padding)
      textView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
      return ViewHolder(textView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
      val person = people[position]
      holder.textView.text = getString(R.string.person_full_name, person.name, viewModel.instanceOf(person))
      holder.textView.setOnClickListener { onPersonClick(person) }
    }
  }

  companion object {
    const val ARG_PREFILL = "prefill"
    const val ARG_REQUEST_KEY = "request_key"
    const val REQUEST_KEY = "PersonPickerDialogFragment_req"
    const val RESULT_PERSON_REF = "RESULT_PERSON_REF"
    const val RESULT_PERSON_AVATAR = "RESULT_PERSON_AVATAR"

    /** Opens the picker with no prefill and no request key; dropped once [fm] has saved its state. */
    @JvmStatic
    fun showPersonPicker(fm: FragmentManager) {
      val fragment = PersonPickerDialogFragment()
      // Both keys are stored as null, so getString finds no prefill and onViewCreated falls back
      // to REQUEST_KEY.
      fragment.arguments = bundleOf(ARG_PREFILL to null, ARG_REQUEST_KEY to null)
      try {
        fragment.show(fm, "PersonPickerDialogFragment")
      } catch (e: IllegalStateException) {
        // The picker is then simply not shown.
      }
    }
  }
}
