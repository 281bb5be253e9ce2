/*
 * Supplies a Bundle in one of two modes chosen by the constructor. The set-based constructor
 * registers itself under "androidx.savedstate.Restarter" at once. It saves the set, in insertion
 * order and without duplicates, as the string list "classes_to_restore". The activity constructor
 * registers nothing and returns an empty Bundle.
 */
package unnamed;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Arrays;
import java.util.LinkedHashSet;

import kotlin.Pair;

public final class RestartableStateProvider implements BundleProvider {

    // 0: target is an AppCompatActivity, 1: target is the set of classes to restore
    public final int mode;
    public final Object target;

    public RestartableStateProvider(DelegatingAdapter delegatingAdapter) {
        this.mode = 1;
        this.target = new LinkedHashSet();
        delegatingAdapter.registerSavedStateProvider("androidx.savedstate.Restarter", this);
    }

    @Override
    public final Bundle getBundle() {
        Bundle bundle;
        int mode = this.mode;
        Object obj = this.target;
        switch (mode) {
            case 0:
                bundle = new Bundle();
                ((AppCompatActivity) obj).E().getClass();
                return bundle;
            default:
                kotlin.collections.MapsKt.emptyMap();
                bundle = Bundles.bundleOf(Arrays.copyOf(new Pair[0], 0));
                Assertions.putStringList(bundle, "classes_to_restore", CollectionUtils.toList((LinkedHashSet) obj));
                return bundle;
        }
    }

    public RestartableStateProvider(AppCompatActivity activity) {
        this.mode = 0;
        this.target = activity;
    }
}
