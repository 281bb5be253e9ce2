package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.quarerix.summit.lemmy.userTags.AddOrEditUserTagDialogFragment;

import kotlin.jvm.functions.Function0;

public final class AddOrEditUserTagFragmentArgs implements Function0<Object> {
    public final byte id;
    public final AddOrEditUserTagDialogFragment fragment;

    public AddOrEditUserTagFragmentArgs(AddOrEditUserTagDialogFragment fragment, byte b) {
        this.id = b;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        byte b = this.id;
        Fragment fragment = this.fragment;
        switch (b) {
            case 0:
                Bundle bundle = fragment.getArguments();
                if (bundle == null) {
                    Errors.illegalState("Fragment " + fragment + " has null arguments");
                }
                return bundle;
            default:
                return fragment;
        }
    }
}
