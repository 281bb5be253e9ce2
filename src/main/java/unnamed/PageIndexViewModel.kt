/*
 * Holds the current page index as LiveData backed by saved state, starting at 0 when nothing is
 * stored.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

class PageIndexViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {
    val currentPageIndex: MutableLiveData<Int> =
        savedStateHandle.getLiveData("current_page_index", 0)
}
