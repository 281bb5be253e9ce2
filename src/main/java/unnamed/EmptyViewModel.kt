/*
 * View model with no state of its own beyond ViewModelBase.
 */
package unnamed

class EmptyViewModel : ViewModelBase()
