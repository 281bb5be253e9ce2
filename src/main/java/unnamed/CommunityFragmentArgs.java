/*
 * Navigation arguments for a community screen: a tab, an optional community reference, a page
 * index and a preview flag. fromBundle rebuilds an instance from a Bundle using the keys "tab",
 * "communityRef", "pageIndex" and "is_preview", and toBundle writes the same keys back, so the two
 * are meant to be used as a pair. Only "tab" is required; the other keys fall back to null, 0 and
 * false when absent. equals, hashCode and toString all cover the same four fields.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.quarerix.summit.lemmy.CommunityRef;
import com.quarerix.summit.tabs.TabsManager;

import java.io.Serializable;

public final class CommunityFragmentArgs implements NavArgs {
    public final TabsManager.Tab tab;
    public final CommunityRef communityRef;
    public final int pageIndex;
    public final boolean isPreview;

    public CommunityFragmentArgs(TabsManager.Tab tab, CommunityRef communityRef, int i, boolean z) {
        this.tab = tab;
        this.communityRef = communityRef;
        this.pageIndex = i;
        this.isPreview = z;
    }

    // Bit 8 of the mask selects the default isPreview value.
    public CommunityFragmentArgs(TabsManager.Tab tab, CommunityRef communityRef, boolean z, int i) {
        // pageIndex is always 0 here; when the mask has the value 8 set, isPreview becomes false
        // whatever z is (mask 8 with z true gives false, mask 0 with z true gives true).
        this(tab, communityRef, 0, (i & 8) != 0 ? false : z);
    }

    /**
     * Reads keys one by one with defaults for absent ones; only an absent "tab" key throws, after
     * communityRef and pageIndex have already been read.
     */
    public static final CommunityFragmentArgs fromBundle(Bundle bundle) {
        CommunityRef communityRef;
        // Sets the Bundle's class loader to this class's loader so that application types such as
        // CommunityRef and Tab can be rebuilt from the Bundle.
        bundle.setClassLoader(CommunityFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("communityRef")) {
            // Runtime check on the declared type: it throws only if CommunityRef is neither
            // Parcelable nor Serializable, before any value is read.
            if (!Parcelable.class.isAssignableFrom(CommunityRef.class) && !Serializable.class.isAssignableFrom(CommunityRef.class)) {
                throw new UnsupportedOperationException(CommunityRef.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            communityRef = (CommunityRef) bundle.get("communityRef");
        } else {
            communityRef = null;
        }
        int i = bundle.containsKey("pageIndex") ? bundle.getInt("pageIndex") : 0;
        if (bundle.containsKey("tab")) {
            if (!Parcelable.class.isAssignableFrom(TabsManager.Tab.class) && !Serializable.class.isAssignableFrom(TabsManager.Tab.class)) {
                throw new UnsupportedOperationException(TabsManager.Tab.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            // A "tab" key that is present but holds null is passed through as a null tab;
            // is_preview defaults to false.
            return new CommunityFragmentArgs((TabsManager.Tab) bundle.get("tab"), communityRef, i, bundle.containsKey("is_preview") ? bundle.getBoolean("is_preview") : false);
        }
        // Reached only when the "tab" key is absent from the Bundle.
        throw new IllegalArgumentException("Required argument \"tab\" is missing and does not have an android:defaultValue");
    }

    /**
     * communityRef is written as Parcelable or Serializable, whichever the type supports, and is
     * left out if it supports neither; tab throws in that case instead. A null communityRef is
     * still written, so fromBundle reads it back as null.
     */
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        if (Parcelable.class.isAssignableFrom(CommunityRef.class)) {
            bundle.putParcelable("communityRef", this.communityRef);
        } else if (Serializable.class.isAssignableFrom(CommunityRef.class)) {
            bundle.putSerializable("communityRef", (Serializable) (Object) this.communityRef);
        }
        bundle.putInt("pageIndex", this.pageIndex);
        if (Parcelable.class.isAssignableFrom(TabsManager.Tab.class)) {
            bundle.putParcelable("tab", this.tab);
        } else if (Serializable.class.isAssignableFrom(TabsManager.Tab.class)) {
            bundle.putSerializable("tab", (Serializable) (Object) this.tab);
        } else {
            throw new UnsupportedOperationException(TabsManager.Tab.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        bundle.putBoolean("is_preview", this.isPreview);
        return bundle;
    }

    /**
     * Field-by-field comparison; Intrinsics.areEqual compares tab and communityRef without failing
     * when either is null.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CommunityFragmentArgs)) {
            return false;
        }
        CommunityFragmentArgs communityFragmentArgs = (CommunityFragmentArgs) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.tab, communityFragmentArgs.tab)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.communityRef, communityFragmentArgs.communityRef)) {
            return false;
        }
        if (this.pageIndex != communityFragmentArgs.pageIndex) {
            return false;
        }
        return this.isPreview == communityFragmentArgs.isPreview;
    }

    /**
     * Combines the fields with the multiplier 31; null fields add 0 and the flag adds 1231 or
     * 1237. Example: tab null, communityRef null, pageIndex 2, isPreview true gives ((0 * 31 + 0)
     * * 31 + 2) * 31 + 1231 = 1293.
     */
    @Override
    public final int hashCode() {
        TabsManager.Tab tab = this.tab;
        int hashCode = (tab == null ? 0 : tab.hashCode()) * 31;
        CommunityRef communityRef = this.communityRef;
        return ((((hashCode + (communityRef == null ? 0 : communityRef.hashCode())) * 31) + this.pageIndex) * 31) + (this.isPreview ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "CommunityFragmentArgs(tab=" + this.tab + ", communityRef=" + this.communityRef + ", pageIndex=" + this.pageIndex + ", isPreview=" + this.isPreview + ')';
    }
}
