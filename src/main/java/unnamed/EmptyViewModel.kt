/*
 * View model with no state of its own beyond ViewModelBase.
 */
package unnamed

import androidx.lifecycle.ViewModel

class EmptyViewModel : ViewModel()
