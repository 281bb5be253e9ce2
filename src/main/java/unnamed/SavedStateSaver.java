/*
 * Produces the saved-state bundle for one of several owners, with kind choosing the owner type and
 * how its state is collected. Kind 0 saves an activity's result registry. Kinds 1 to 4 call into a
 * fragment activity, fragment manager, navigation controller or navigation host fragment. The
 * remaining kind flushes a store's state flows and nested providers into one bundle.
 */
package unnamed;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;

import androidx.lifecycle.Lifecycle;
import androidx.navigation.NavHostController;
import androidx.navigation.fragment.NavHostFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;

public final class SavedStateSaver implements BundleProvider {
    public final int kind;
    public final Object owner;

    public SavedStateSaver(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Bundle getBundle() {
        int i = this.kind;
        Object obj = this.owner;
        switch (i) {
            case 0:
                ComponentActivity componentActivity = (ComponentActivity) obj;
                int activityFlag = ComponentActivity.O;
                Bundle bundle = new Bundle();
                ResultRegistry registry = componentActivity.B;
                registry.getClass();
                LinkedHashMap linkedHashMap = registry.keyToRequestCode;
                // Both lists come from the same LinkedHashMap, so the request code at each index
                // belongs to the key at that index.
                bundle.putIntegerArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_RCS", new ArrayList<>(linkedHashMap.values()));
                bundle.putStringArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_KEYS", new ArrayList<>(linkedHashMap.keySet()));
                bundle.putStringArrayList("KEY_COMPONENT_ACTIVITY_LAUNCHED_KEYS", new ArrayList<>(registry.launchedKeys));
                // The pending results are copied shallowly, so later changes to the registry's
                // bundle don't alter the saved one.
                bundle.putBundle("KEY_COMPONENT_ACTIVITY_PENDING_RESULT", new Bundle(registry.pendingResults));
                return bundle;
            case 1:
                FragmentActivity fragmentActivity = (FragmentActivity) obj;
                int fragmentActivityFlag = FragmentActivity.U;
                // The empty body means the loop just repeats the call until it returns false.
                while (FragmentActivity.D(fragmentActivity.C(), Lifecycle.State.CREATED)) {
                }
                fragmentActivity.Q.d(Lifecycle.Event.ON_STOP);
                return new Bundle();
            case 2:
                return ((androidx.fragment.app.FragmentManager) obj).c0();
            case 3:
                Bundle savedState = ((NavHostController) obj).r();
                // Null saved state becomes Bundle.EMPTY, so this kind never returns null.
                return savedState == null ? Bundle.EMPTY : savedState;
            case 4:
                return NavHostFragment.K0((NavHostFragment) obj);
            default:
                SavedStateStore store = (SavedStateStore) obj;
                // toMap iterates over a snapshot copy, so storing values during the loop can't
                // disturb the flow map; each flow's current value is stored under its key.
                for (Map.Entry entry : (Set<Map.Entry>) kotlin.collections.MapsKt.toMap((LinkedHashMap) store.flows).entrySet()) {
                    String key = (String) entry.getKey();
                    StateFlowHolder flowHolder = (StateFlowHolder) entry.getValue();
                    store.putValue(((kotlinx.coroutines.flow.MutableStateFlow) flowHolder).getValue(), key);
                }
                // Runs after the flows: each registered provider is asked for its bundle, which is
                // stored under the provider's key, and the provider map is copied first as well.
                for (Map.Entry entry2 : (Set<Map.Entry>) kotlin.collections.MapsKt.toMap((LinkedHashMap) store.providers).entrySet()) {
                    String key2 = (String) entry2.getKey();
                    store.putValue(((BundleProvider) entry2.getValue()).getBundle(), key2);
                }
                LinkedHashMap values = (LinkedHashMap) store.values;
                Pair[] pairs;
                // Each entry becomes a Pair in the map's insertion order, and bundleOf builds the
                // final bundle from those pairs.
                if (values.isEmpty()) {
                    pairs = new Pair[0];
                } else {
                    ArrayList arrayList = new ArrayList(values.size());
                    for (Map.Entry entry3 : (Set<Map.Entry>) values.entrySet()) {
                        arrayList.add(new Pair(entry3.getKey(), entry3.getValue()));
                    }
                    pairs = (Pair[]) arrayList.toArray(new Pair[0]);
                }
                return BundleUtils.bundleOf(Arrays.copyOf(pairs, pairs.length));
        }
    }
}
