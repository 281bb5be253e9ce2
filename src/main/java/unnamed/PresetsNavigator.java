/*
 * Action for AdminPresetsFragment, chosen by type. Type 0 navigates from the presets screen to the
 * generate-preset screen, and any other type asks the view model to load presets again. Both
 * branches return Unit.
 */
package unnamed;

import kotlin.Unit;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.fragment.FragmentKt;

import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.presets.AdminPresetsFragment;
import com.quarerix.summit.presets.AdminPresetsViewModel;

public final class PresetsNavigator implements ValueProducer {
    public final int type;
    public final AdminPresetsFragment fragment;

    public PresetsNavigator(AdminPresetsFragment adminPresetsFragment, int i) {
        this.type = i;
        this.fragment = adminPresetsFragment;
    }

    @Override
    public final Object produce() {
        switch (this.type) {
            case 0:
                ActionOnlyNavDirections directions = new ActionOnlyNavDirections(R.id.action_presetsFragment_to_generatePresetFragment);
                // navigateSafe receives the fragment's NavController and no navigation options.
                NavControllerUtils.navigateSafe(FragmentKt.findNavController(this.fragment), directions, null);
                return Unit.INSTANCE;
            default:
                ((AdminPresetsViewModel) this.fragment.viewModelLazy.getValue()).loadPresets(true);
                return Unit.INSTANCE;
        }
    }
}
