/*
 * A ViewModel with no state or behavior beyond the lifecycle base class.
 */
package unnamed

import androidx.lifecycle.ViewModel

class DefaultViewModel : androidx.lifecycle.ViewModel() {

}
