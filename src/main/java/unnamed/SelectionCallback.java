package unnamed;

import com.quarerix.summit.settings.defaultApps.ChooseDefaultAppBottomSheetFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Passes the row picked in the default app chooser (an app or the footer) to the chooser. */
public final class SelectionCallback implements Function1 {
    public final ChooseDefaultAppBottomSheetFragment fragment;

    public SelectionCallback(ChooseDefaultAppBottomSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object item) {
        this.fragment.onItemSelected(item);
        return Unit.INSTANCE;
    }
}
