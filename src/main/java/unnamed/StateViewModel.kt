/*
 * View model keeping a nullable text and a nullable StateLiveData source, both initially unset.
 */
package unnamed

class StateViewModel : BaseViewModel() {
    var text: String? = null
    var source: StateLiveData? = null
}
