package unnamed;

import androidx.lifecycle.ViewModel;

/**
 * What the error dialog shows that outlives a configuration change: whether the error details are
 * expanded.
 */
public final class ErrorDialogState extends ViewModel {
    public boolean expanded;
}
