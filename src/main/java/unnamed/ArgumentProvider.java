/*
 * Supplies a value chosen by a kind byte fixed at construction, for the fragments and state
 * holders of several screens. Depending on the kind, compute returns a fragment's arguments
 * Bundle, the fragment itself, a StoreOwner from a lazy holder or from another ArgumentProvider, a
 * stored state value, or the annotations on a reflected parameter. Providers can wrap other
 * providers, so the inner one's kind decides what a forwarding provider yields. The target must
 * have the type its kind expects, or the cast in compute throws ClassCastException.
 */
package unnamed;

import android.os.Bundle;

import com.quarerix.summit.lemmy.comment.PreviewCommentDialogFragment;
import com.quarerix.summit.lemmy.screenshotMode.ScreenshotModeDialogFragment;
import com.quarerix.summit.lemmy.screenshotMode.ScreenshotSettingsDialogFragment;
import com.quarerix.summit.lemmy.search.SearchResultsFragment;
import com.quarerix.summit.receiveFIle.ReceiveFileDialogFragment;
import com.quarerix.summit.saveForLater.SaveForLaterDialogFragment;
import com.quarerix.summit.settings.accounts.SettingsAccountsFragment;
import com.quarerix.summit.settings.cache.SettingsCacheFragment;
import com.quarerix.summit.settings.dialogs.RichTextValueDialogFragment;
import com.quarerix.summit.settings.importAndExport.SettingsBackupAndRestoreFragment;
import com.quarerix.summit.settings.webSettings.blockList.community.SettingsCommunityBlockListFragment;
import com.quarerix.summit.settings.webSettings.blockList.instance.SettingsInstanceBlockListFragment;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;

public final class ArgumentProvider implements ActionSupplier {

    /**
     * Holds the kind byte that selects the branch in compute; it comes from the constructor's
     * second argument.
     */
    public final byte _arguments;
    /**
     * The object the chosen branch works on: a fragment, a lazy owner, a parameter handle, a state
     * container or another ArgumentProvider, cast per kind.
     */
    public final Object _consumers;

    public ArgumentProvider(
            Object thunk, byte consumer) {
        this._arguments = consumer;
        this._consumers = thunk;
    }

    @Override
    public final Object compute() {
        byte kind = this._arguments;
        Object result = null;
        Object target = this._consumers;
        switch (kind) {
            // Arguments kinds (0, 2, 9, 16) return the fragment's Bundle. A null Bundle is
            // reported through Fragments.errorCallerData, and null is returned if that call comes
            // back.
            case 0: {
                androidx.fragment.app.Fragment fragment = (PreviewCommentDialogFragment) target;
                Bundle bundle = fragment.getArguments();
                if (bundle != null) {
                    result = bundle;
                } else {
                    Fragments.errorCallerData(fragment, " has null arguments", "Fragment ");
                }
                return result;
            }
            case 1: {
                // Owner kinds (1, 3, 5, 6, 15, 17, 26, 27) call the lazy holder's compute and cast
                // its value to StoreOwner.
                return (StoreOwner) ((PreviewCommentOwnerLazy) target).compute();
            }
            case 2: {
                androidx.fragment.app.Fragment fragment = (ReceiveFileDialogFragment) target;
                Bundle bundle = fragment.getArguments();
                if (bundle != null) {
                    result = bundle;
                } else {
                    Fragments.errorCallerData(fragment, " has null arguments", "Fragment ");
                }
                return result;
            }
            case 3: {
                return (StoreOwner) ((ReceiveFileOwnerLazy) target).compute();
            }
            case 4: {
                // Kind 4 returns the annotations of one parameter of a reflected callable. For
                // synthesized callables the Java member is not consulted: a
                // SyntheticParameterHandle converts each parameter spec against the owner's type,
                // and any other handle yields an empty list.
                ParameterHandle parameter = (ParameterHandle) target;
                if (CallableChecks.isSynthesized(parameter.getCallable())) {
                    if (!(parameter instanceof SyntheticParameterHandle)) {
                        result = EmptyList.INSTANCE;
                    } else {
                        SyntheticParameterHandle synthetic = (SyntheticParameterHandle) parameter;
                        ArrayList specs = synthetic.signature.parameters;
                        ArrayList list = new ArrayList<>(CollectionSizes.sizeOrDefault(specs, 10));
                        result = list;
                        for (ParameterSpec spec : (ArrayList<ParameterSpec>) specs) {
                            list.add(ReflectSupport.toParameter(spec, TypeConversions.toJavaType(synthetic.owner.getDescriptor().getType())));
                        }
                    }
                } else {
                    // Otherwise the handle's index is shifted by an offset so that it indexes the
                    // Java member's own parameter annotation array.
                    Member member = parameter.getCallable().getCaller().getMember();
                    int offset = 0;
                    TaggedValue kParameterImpl;
                    if (member instanceof Method) {
                        // An instance Method shifts the index down by one, so handle index 1 reads
                        // Java parameter 0, while a static Method keeps the index unchanged.
                        kParameterImpl = new TaggedValue((byte) 4,
                                parameter.getIndex() + (!Modifier.isStatic(((Method) member).getModifiers()) ? -1 : offset), member);
                    } else {
                        // Members other than Method and Constructor are reported through
                        // Errors.throwWithValue, and null is returned if that call comes back.
                        if (!(member instanceof Constructor)) {
                            Errors.throwWithValue(member, "Unsupported parameter owner: ");
                            return result;
                        }
                        Constructor constructor = (Constructor) member;
                        Class declaringClass = constructor.getDeclaringClass();
                        String propertyVersion;
                        // The index shifts down by one for a constructor whose declaring class
                        // lookup reports requiresOffset and whose java.version starts with "1.".
                        // The enum rule is checked only when that case does not apply.
                        if (ClassLookup.INSTANCE.lookup(declaringClass).requiresOffset()
                                && (propertyVersion = System.getProperty("java.version")) != null
                                && StringChecks.startsWith(propertyVersion, "1.", false)) {
                            offset = -1;
                        } else if (constructor.getDeclaringClass().isEnum()) {
                            // Enum constructors shift by annotation count minus parameter-type
                            // count plus 2. With 4 parameter types and 2 annotation arrays the
                            // offset is 2 - 4 + 2 = 0; with 4 and 4 it is 2.
                            offset = constructor.getParameterAnnotations().length
                                    - constructor.getParameterTypes().length + 2;
                        }
                        kParameterImpl = new TaggedValue((byte) 4, parameter.getIndex() + offset, member);
                    }
                    // The shifted index and the member travel in a TaggedValue and are read back
                    // here. An index outside the annotation array throws
                    // ArrayIndexOutOfBoundsException.
                    int index = kParameterImpl.index;
                    Member javaMember = (Member) kParameterImpl.value;
                    List listOfType;
                    if (javaMember instanceof Method) {
                        Annotation[] annotationArray = ((Method) javaMember).getParameterAnnotations()[index];
                        listOfType = ArrayHelpers.toList(annotationArray);
                    } else if (javaMember instanceof Constructor) {
                        Annotation[] annotationArray = ((Constructor) javaMember).getParameterAnnotations()[index];
                        listOfType = ArrayHelpers.toList(annotationArray);
                    } else {
                        listOfType = EmptyList.INSTANCE;
                    }
                    result = ValueBoxer.unwrapAnnotations(listOfType);
                }
                return result;
            }
            case 5: {
                return (StoreOwner) ((RichTextValueOwnerLazy) target).compute();
            }
            case 6: {
                return (StoreOwner) ((RichTextValueStoreLazy) target).compute();
            }
            case 7: {
                // Fragment kinds (7, 11, 13, 18, 20, 22, 24, 28) return the target fragment
                // itself, cast to its concrete class.
                return (RichTextValueDialogFragment) target;
            }
            case 8: {
                // Forwarding kinds (8, 12, 14, 19, 21, 23, 25) run another ArgumentProvider and
                // cast its result to StoreOwner, so the inner provider's kind decides what is
                // produced.
                return (StoreOwner) ((ArgumentProvider) target).compute();
            }
            case 9: {
                androidx.fragment.app.Fragment fragment = (SaveForLaterDialogFragment) target;
                Bundle bundle = fragment.getArguments();
                if (bundle != null) {
                    result = bundle;
                } else {
                    Fragments.errorCallerData(fragment, " has null arguments", "Fragment ");
                }
                return result;
            }
            case 10: {
                // Kind 10 reads the entry stored under StateKeys.DEFAULT in the container's store
                // and casts it to StateValue.
                return (StateValue) ((StateContainer) target).store.get(StateKeys.DEFAULT);
            }
            case 11: {
                return (ScreenshotModeDialogFragment) target;
            }
            case 12: {
                return (StoreOwner) ((ArgumentProvider) target).compute();
            }
            case 13: {
                return (ScreenshotSettingsDialogFragment) target;
            }
            case 14: {
                return (StoreOwner) ((ArgumentProvider) target).compute();
            }
            case 15: {
                return (StoreOwner) ((ScreenshotSettingsOwnerLazy) target).compute();
            }
            case 16: {
                androidx.fragment.app.Fragment fragment = (SearchResultsFragment) target;
                Bundle bundle = fragment.getArguments();
                if (bundle != null) {
                    result = bundle;
                } else {
                    Fragments.errorCallerData(fragment, " has null arguments", "Fragment ");
                }
                return result;
            }
            case 17: {
                return (StoreOwner) ((SearchResultsOwnerLazy) target).compute();
            }
            case 18: {
                return (SettingsAccountsFragment) target;
            }
            case 19: {
                return (StoreOwner) ((ArgumentProvider) target).compute();
            }
            case 20: {
                return (SettingsBackupAndRestoreFragment) target;
            }
            case 21: {
                return (StoreOwner) ((ArgumentProvider) target).compute();
            }
            case 22: {
                return (SettingsCacheFragment) target;
            }
            case 23: {
                return (StoreOwner) ((ArgumentProvider) target).compute();
            }
            case 24: {
                return (SettingsCommunityBlockListFragment) target;
            }
            case 25: {
                return (StoreOwner) ((ArgumentProvider) target).compute();
            }
            case 26: {
                return (StoreOwner) ((CommunityBlockListOwnerLazy) target).compute();
            }
            case 27: {
                return (StoreOwner) ((InstanceBlockListOwnerLazy) target).compute();
            }
            case 28: {
                return (SettingsInstanceBlockListFragment) target;
            }
            // Every kind above 28, and any negative byte, ends up here and is handled as a
            // forwarding provider.
            default: {
                return (StoreOwner) ((ArgumentProvider) target).compute();
            }
        }
    }
}
