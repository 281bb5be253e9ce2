package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.quarerix.summit.lemmy.userTags.AddOrEditUserTagDialogFragment;

public final class AddOrEditUserTagFragmentArgs implements y62 {
    public final byte id;
    public final AddOrEditUserTagDialogFragment fragment;

    public AddOrEditUserTagFragmentArgs(AddOrEditUserTagDialogFragment fragment, byte b) {
        this.id = b;
        this.fragment = fragment;
    }

    @Override
    public final Object f() {
        byte b = this.id;
        Fragment fragment = this.fragment;
        switch (b) {
            case 0:
                Bundle bundle = fragment.getArguments();
                if (bundle == null) {
                    oq3.t(fragment, " has null arguments", "Fragment ");
                }
                return bundle;
            default:
                return fragment;
        }
    }
}
