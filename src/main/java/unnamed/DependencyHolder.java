/*
 * Holds one fragment's dependency graph: the app component, the activity component, the fragment
 * itself, and seven LazyFeatureProvider instances. Each provider receives both components and the
 * holder, and the providers differ only by their index argument, 0 to 6. Most are wrapped by
 * LazyUtils.memoize, two by LazyFactory.memoize, and featureG is stored unwrapped. The class
 * implements many interfaces, among them the generated injectors for HistoryFragment and
 * MakeOfflineDialogFragment.
 */
package unnamed;

import com.quarerix.summit.history.HistoryFragment_GeneratedInjector;
import com.quarerix.summit.offline.dialog.MakeOfflineDialogFragment_GeneratedInjector;

public final class DependencyHolder implements b5, z5, w6, c7, yc, j76, vy0, pf1, da, lb, dg1, kg1, sl4, ij1, jl1, xc2, hn4, qw1, la2, HistoryFragment_GeneratedInjector, oi2, en2, xp0, bm2, mv3, o65, q9, su4, ld0, lg0, qh0, ai0, mo0, zr0, db, gu1, mp2, q63, t63, up, ww3, ex3, ru6, ty3, sx3, i14, nf4, ag4, rg4, bh4, lg4, wn4, mr4, d65, ke5, pe5, hf5, lg5, yg5, hh5, cc, tm6, yb3, lh3, hg3, ph3, ei3, xj3, im3, xm5, MakeOfflineDialogFragment_GeneratedInjector, jc, hs0, eu4, nu4, yq6, f15, j15, y60, dd5, cx1, lx1, sx1, sn5, ql5, zl5, vm5, uu0, dn5, v85, gn5, wn5, zn5, ld2, bo5, do5, js1, nk2, qk2, mm3, rm5, xr6, go5, lo5, oo5, vo5, bp5, ep5, ip5, vm3, np5, qp5, aq5, vp5, cr5, wq4, ln5, iq5, bs4, lb0, i02, qq5, pf6, uq5, hr5, sl5, cn5, ho5, rq5, q40, wt5, pb, bm6, eq6, t07, j51, s82 {
    public final AppComponent app;
    public final androidx.fragment.app.Fragment fragment;
    public final ActivityComponent state;
    public final InstanceProvider featureA;
    public final InstanceProvider featureB;
    public final InstanceProvider featureC;
    public final InstanceProvider featureD;
    public final InstanceProvider featureE;
    public final InstanceProvider featureF;
    public final LazyFeatureProvider featureG;

    public DependencyHolder(AppComponent appComponent, ScopeHandle scopeHandle, ActivityComponent state, androidx.fragment.app.Fragment fragment) {
        this.app = appComponent;
        this.state = state;
        this.fragment = fragment;
        // The components and fragment are assigned first, so every provider gets a holder with
        // those fields set. Feature fields assigned later are still null while the earlier
        // providers are constructed.
        this.featureA = LazyUtils.memoize(new LazyFeatureProvider(appComponent, state, this, 0));
        this.featureB = LazyUtils.memoize(new LazyFeatureProvider(appComponent, state, this, 2));
        // featureC and featureE go through LazyFactory.memoize rather than LazyUtils.memoize.
        this.featureC = LazyFactory.memoize(new LazyFeatureProvider(appComponent, state, this, 1));
        this.featureD = LazyUtils.memoize(new LazyFeatureProvider(appComponent, state, this, 3));
        this.featureE = LazyFactory.memoize(new LazyFeatureProvider(appComponent, state, this, 4));
        this.featureF = LazyUtils.memoize(new LazyFeatureProvider(appComponent, state, this, 5));
        this.featureG = new LazyFeatureProvider(appComponent, state, this, 6);
    }
}
