package unnamed

class PageIndexViewModel(savedStateHandle: SavedStateStore) : ViewModelBase() {
    /**
     * Read from the saved state store under key "current_page_index".
     */
    val currentPageIndex: MutableStateValue =
        savedStateHandle.getLiveValue(0, "current_page_index")
}
