/*
 * Supplies the intent factory for AddOrEditPostTemplateFragment, reading the current state from a
 * ValueHolder each time produce is called. When that state is a LoadedState with a non-null
 * factory, that factory is returned; otherwise the fragment's default factory is used. Both
 * branches of the type switch run the same lookup, so the type value does not change the result.
 */
package unnamed;

import com.quarerix.summit.drafts.addOrEditTemplate.AddOrEditPostTemplateFragment;
import com.quarerix.summit.drafts.addOrEditTemplate.Hilt_AddOrEditPostTemplateFragment;

public final class FactoryProvider implements ValueProducer {
    public final int type;
    public final AddOrEditPostTemplateFragment fragment;
    public final ValueHolder ownerHolder;

    public FactoryProvider(AddOrEditPostTemplateFragment addOrEditPostTemplateFragment, ValueHolder valueHolder, int i) {
        this.type = i;
        this.fragment = addOrEditPostTemplateFragment;
        this.ownerHolder = valueHolder;
    }

    @Override
    public final Object produce() {
        CrossprofileActivityIntentFactory crossprofileActivityIntentFactory;
        int i = this.type;
        Hilt_AddOrEditPostTemplateFragment hiltFragment = this.fragment;
        ValueHolder valueHolder = this.ownerHolder;
        switch (i) {
            case 0:
                // The cast needs the holder's value to be a StateValue or null; any other type
                // throws ClassCastException.
                StateValue obj = (StateValue) valueHolder.getValue();
                LoadedState loadedState = null;
                if (obj instanceof LoadedState) {
                    loadedState = (LoadedState) obj;
                }
                // The instanceof test also rejects null, so an empty holder, any other state, or a
                // loaded state without a factory all fall back. Example: a LoadedState whose
                // getFactory() returns null yields hiltFragment.getDefaultFactory().
                if (loadedState == null || (crossprofileActivityIntentFactory = loadedState.getFactory()) == null) {
                    crossprofileActivityIntentFactory = hiltFragment.getDefaultFactory();
                }
                return crossprofileActivityIntentFactory;
            default:
                StateValue obj2 = (StateValue) valueHolder.getValue();
                LoadedState loadedState2 = null;
                if (obj2 instanceof LoadedState) {
                    loadedState2 = (LoadedState) obj2;
                }
                if (loadedState2 == null || (crossprofileActivityIntentFactory = loadedState2.getFactory()) == null) {
                    crossprofileActivityIntentFactory = hiltFragment.getDefaultFactory();
                }
                return crossprofileActivityIntentFactory;
        }
    }
}
