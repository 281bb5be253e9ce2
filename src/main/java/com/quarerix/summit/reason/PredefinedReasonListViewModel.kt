package com.quarerix.summit.reason

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarerix.summit.templates.TemplateManager
import com.quarerix.summit.templates.db.TemplateEntry
import kotlinx.coroutines.launch

/**
 * The predefined reasons offered by the reason dialog: the registration rejection templates the
 * user saved. The list reloads whenever the templates change.
 */
class PredefinedReasonListViewModel(
    private val templateManager: TemplateManager,
) : ViewModel() {

  private val _reasons = MutableLiveData<List<TemplateEntry>>()
  val reasons: LiveData<List<TemplateEntry>> = _reasons

  init {
    loadReasons()
    viewModelScope.launch { templateManager.changes.collect { loadReasons() } }
  }

  fun loadReasons() {
    viewModelScope.launch {
      _reasons.value = templateManager.getTemplates(REJECTION_TEMPLATE_TYPE)
    }
  }

  companion object {
    /** TemplateDataTypeIndex code of RegistrationApplicationRejectionTemplateData. */
    const val REJECTION_TEMPLATE_TYPE = 1
  }
}
