package unnamed

class LiveDataViewModel : BaseViewModel() {
    /**
     * The val keeps the same ViewState for the life of the model.
     */
    val data = ViewState()
}
