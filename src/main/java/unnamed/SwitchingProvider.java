/*
 * A Supplier whose get() picks by id what to make from the stored value. It can return the value
 * cast to a fragment type, a nested supplier's result cast to ProviderResult, a fragment's
 * arguments, or a type computed from a type-system object. The value's class must match its id, or
 * the cast throws ClassCastException. Several ids wrap another SwitchingProvider, so one get() can
 * walk a chain of providers until one answers directly.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.quarerix.summit.emoji.TextEmojiEditDialogFragment;
import com.quarerix.summit.settings.navigation.SettingsNavigationFragment;
import com.quarerix.summit.settings.notifications.SettingsNotificationsFragment;
import com.quarerix.summit.settings.perCommunity.SettingsPerCommunityFragment;
import com.quarerix.summit.settings.postAndComments.SettingsPostAndCommentsFragment;
import com.quarerix.summit.settings.postAndCommentsAppearance.SettingsPostAndCommentsAppearanceFragment;
import com.quarerix.summit.settings.postAppearance.SettingsViewTypeFragment;
import com.quarerix.summit.settings.translators.TranslatorsFragment;
import com.quarerix.summit.settings.webSettings.SettingsWebFragment;
import com.quarerix.summit.settings.webSettings.blockList.user.SettingsUserBlockListFragment;
import com.quarerix.summit.signUp.SignUpFragment;
import com.quarerix.summit.uploads.UploadsFragment;

import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind;

public final class SwitchingProvider implements Supplier {
    /**
     * Selects the branch taken in get(); it is fixed for the provider's life.
     */
    public final int id;
    public final Object value;

    public SwitchingProvider(final int id, final Object value) {
        this.id = id;
        this.value = value;
    }

    @Override
    public final Object get() {
        final int id = this.id;
        Bundle bundle = null;
        final Object value = this.value;
        switch (id) {
            // Any id without its own case, including negatives and ids above 28, treats the value
            // as another SwitchingProvider.
            default: {
                return (ProviderResult)((SwitchingProvider)value).get();
            }
            case 28: {
                return (UploadsFragment)value;
            }
            case 27: {
                final ErrorTypeDescriptor errorTypeDescriptor = (ErrorTypeDescriptor)value;
                // Builds an error type of kind CANNOT_COMPUTE_ERASED_BOUND, labelled with the
                // descriptor's string form.
                return ErrorTypeFactory.createErrorType(ErrorTypeKind.CANNOT_COMPUTE_ERASED_BOUND, new String[] { errorTypeDescriptor.toString() });
            }
            case 26: {
                // Ids 3, 6, 8, 13, 15, 17, 19 and 26 behave alike, forwarding to a nested
                // SwitchingProvider.
                return (ProviderResult)((SwitchingProvider)value).get();
            }
            case 25: {
                return (TranslatorsFragment)value;
            }
            case 24: {
                final Fragment fragment = (TextEmojiEditDialogFragment)value;
                final Bundle arguments = fragment.getArguments();
                // Returns the fragment's arguments; when they are null, reportNullValue is called
                // and, if it returns, null is passed back.
                if (arguments != null) {
                    bundle = arguments;
                }
                else {
                    ErrorHelper.reportNullValue(fragment, " has null arguments", "Fragment ");
                }
                return bundle;
            }
            case 23: {
                // Ids 4, 10, 11 and 23 forward in the same way to other supplier types.
                return (ProviderResult)((EntrySupplier)value).get();
            }
            case 22: {
                final TypeSubstitutor typeSubstitutor = (TypeSubstitutor)value;
                // Substitutes a projection of the substitutor's own baseType.
                return typeSubstitutor.substitute(TypeProjection.create(typeSubstitutor.baseType, null, 3));
            }
            case 21: {
                return new kotlin.reflect.jvm.internal.impl.types.b(((kotlin.reflect.jvm.internal.impl.types.b)value).a_2);
            }
            case 20: {
                // Returns the upper bound of the held type parameter.
                return TypeUtils.upperBound((TypeParameter)((TypeParameterHolder)value).typeParameter);
            }
            case 19: {
                return (ProviderResult)((SwitchingProvider)value).get();
            }
            case 18: {
                return (SignUpFragment)value;
            }
            case 17: {
                return (ProviderResult)((SwitchingProvider)value).get();
            }
            case 16: {
                return (SettingsWebFragment)value;
            }
            case 15: {
                return (ProviderResult)((SwitchingProvider)value).get();
            }
            case 14: {
                return (SettingsViewTypeFragment)value;
            }
            case 13: {
                return (ProviderResult)((SwitchingProvider)value).get();
            }
            case 12: {
                return (SettingsUserBlockListFragment)value;
            }
            case 11: {
                return (ProviderResult)((ScopeSupplier)value).get();
            }
            case 10: {
                return (ProviderResult)((StoreSupplier)value).get();
            }
            case 9: {
                // Same arguments lookup as id 24, for this fragment type.
                final Fragment fragment2 = (SettingsPostAndCommentsFragment)value;
                final Bundle arguments2 = fragment2.getArguments();
                if (arguments2 != null) {
                    bundle = arguments2;
                }
                else {
                    ErrorHelper.reportNullValue(fragment2, " has null arguments", "Fragment ");
                }
                return bundle;
            }
            case 8: {
                return (ProviderResult)((SwitchingProvider)value).get();
            }
            case 7: {
                return (SettingsPostAndCommentsAppearanceFragment)value;
            }
            case 6: {
                return (ProviderResult)((SwitchingProvider)value).get();
            }
            case 5: {
                return (SettingsPerCommunityFragment)value;
            }
            case 4: {
                return (ProviderResult)((OwnerSupplier)value).get();
            }
            case 3: {
                return (ProviderResult)((SwitchingProvider)value).get();
            }
            case 2: {
                return (SettingsNotificationsFragment)value;
            }
            case 1: {
                // Any Throwable from the nested get() propagates unchanged; the result is cast
                // like the other forwarding ids.
                final SwitchingProvider provider = (SwitchingProvider)value;
                Object result;
                try {
                    result = provider.get();
                }
                catch (Throwable e) {
                    throw e;
                }
                return (ProviderResult)result;
            }
            case 0: {
                return (SettingsNavigationFragment)value;
            }
        }
    }
}
