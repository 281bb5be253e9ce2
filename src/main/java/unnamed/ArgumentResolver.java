/*
 * Supplies one value on demand, chosen by a fixed mode number and a target object given at
 * construction. Depending on the mode, get() returns a fragment's arguments Bundle, the fragment
 * itself, or the StateValue produced by a wrapped producer or by another ArgumentResolver. It can
 * also return a TaskHandle read from a scope's context. For mode 2 it works out which annotations
 * belong to a reflected parameter. Resolvers can be nested, with one resolver's target being
 * another, so one get() call can run through several modes in turn.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.quarerix.summit.lemmy.screenshotMode.ScreenshotModeDialogFragment;
import com.quarerix.summit.lemmy.screenshotMode.ScreenshotSettingsDialogFragment;
import com.quarerix.summit.lemmy.search.SearchResultsFragment;
import com.quarerix.summit.receiveFIle.ReceiveFileDialogFragment;
import com.quarerix.summit.saveForLater.SaveForLaterDialogFragment;
import com.quarerix.summit.settings.accounts.SettingsAccountsFragment;
import com.quarerix.summit.settings.cache.SettingsCacheFragment;
import com.quarerix.summit.settings.dialogs.RichTextValueDialogFragment;
import com.quarerix.summit.settings.importAndExport.SettingsBackupAndRestoreFragment;
import com.quarerix.summit.settings.localTrackingEvents.SettingsLocalTrackingEventsFragment;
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

public final class ArgumentResolver implements ValueSupplier {

  public final int mode;
  public final Object target;

  /**
   * mode selects the branch in get(); target must be of the type that branch casts to, or get()
   * throws ClassCastException.
   */
  public ArgumentResolver(int mode, Object target) {
    this.mode = mode;
    this.target = target;
  }

  @Override
  public final Object get() {
    // Negative modes and modes above 28 fall to the default branch, which treats target as another
    // ArgumentResolver.
    switch (this.mode) {
      case 0: {
        Fragment fragment = (ReceiveFileDialogFragment)target;
        Bundle bundle = fragment.getArguments();
        // A fragment with no arguments is reported through Logger2.fail; if that call returns
        // normally, the null bundle is passed on to the caller.
        if (bundle == null) {
          Logger2.fail(fragment, " has null arguments", "Fragment ");
        }
        return bundle;
      }
      case 1: {
        // Producer-backed modes (1, 3, 4, 13, 15, 24, 25) return whatever the producer yields,
        // cast to StateValue, so any other result type throws ClassCastException.
        ReceiveFileOwnerProducer state = (ReceiveFileOwnerProducer)target;
        return (StateValue)state.get();
      }
      case 2: {
        Parameter parameter = (Parameter)target;
        Object object = null;
        // When Drawable2.hasDescriptor accepts the callable, no reflection is done: the result is
        // an empty list, or, for a TypeSubstitutor, one element per descriptor parameter.
        if (Drawable2.hasDescriptor(parameter.getCallable())) {
          if (!(parameter instanceof TypeSubstitutor)) {
            object = EmptyList.INSTANCE;
          } else {
            TypeSubstitutor substitutor = (TypeSubstitutor)parameter;
            ArrayList arrayList = substitutor.descriptor.parameters;
            ArrayList arrayList2 = new ArrayList<>(CollectionUtils.sizeOrDefault(arrayList, 10));
            object = arrayList2;
            // Each element comes from EmojiTextViewBase.fromParameter, applied to one descriptor
            // parameter and the owner's mapped type, keeping the descriptor's order.
            for (ParameterElement typeParameter : (ArrayList<ParameterElement>)arrayList) {
              arrayList2.add(EmojiTextViewBase.fromParameter(typeParameter, TypeMapper.map(substitutor.container.getOwner().getType())));
            }
          }
        } else {
          // Otherwise the reflected Java Method or Constructor behind the callable decides which
          // slot of its getParameterAnnotations array belongs to this parameter.
          Member member = parameter.getCallable().getCaller().getMember();
          int offset = 0;
          IndexedMember specialAnnotationPosition;
          // Example: for an instance method, parameter index 1 maps to annotation slot 0; for a
          // static method, index 1 stays slot 1.
          if (member instanceof Method) {
            // Instance methods count the receiver as a parameter
            specialAnnotationPosition = new IndexedMember(
                    parameter.getIndex() + (!Modifier.isStatic(((Method)member).getModifiers()) ? -1 : offset), 4, member);
          } else {
            // Owners other than Method or Constructor are reported through Failures.unsupported;
            // if that call returns, the result is null.
            if (!(member instanceof Constructor)) {
              Failures.unsupported(member, "Unsupported parameter owner: ");
              return object;
            }
            Constructor constructor = (Constructor)member;
            Class declaringClass = constructor.getDeclaringClass();
            String property;
            // Inner-class constructors get offset -1 when java.version starts with "1.", so
            // parameter index 1 reads annotation slot 0.
            if (ClassInfoFactory.INSTANCE.forClass(declaringClass).isInner()
                    && (property = System.getProperty("java.version")) != null
                    && StringChecks.startsWith(property, "1.", false)) {
              offset = -1;
            } else if (constructor.getDeclaringClass().isEnum()) {
              // Enum constructor example: 3 annotation slots and 5 parameter types give offset 0,
              // while 3 slots with 3 types give offset 2.
              offset = constructor.getParameterAnnotations().length - constructor.getParameterTypes().length + 2;
            }
            specialAnnotationPosition = new IndexedMember(parameter.getIndex() + offset, 4, member);
          }
          // A negative slot, or one past the annotation array, throws
          // ArrayIndexOutOfBoundsException in the lookups below.
          int index = specialAnnotationPosition.index;
          Member annotatedMember = (Member)specialAnnotationPosition.member;
          List list;
          if (annotatedMember instanceof Method) {
            Annotation[] annotations = ((Method)annotatedMember).getParameterAnnotations()[index];
            list = Arrays2.toList(annotations);
          } else if (annotatedMember instanceof Constructor) {
            Annotation[] annotations = ((Constructor)annotatedMember).getParameterAnnotations()[index];
            list = Arrays2.toList(annotations);
          } else {
            list = EmptyList.INSTANCE;
          }
          // The annotation array at the computed slot, turned into a list, is handed to
          // AnnotationLists.fromList to build the result.
          object = AnnotationLists.fromList(list);
        }
        return object;
      }
      case 3: {
        RichTextOwnerProducer flag = (RichTextOwnerProducer)target;
        return (StateValue)flag.get();
      }
      case 4: {
        RichTextHostOwnerProducer flag = (RichTextHostOwnerProducer)target;
        return (StateValue)flag.get();
      }
      case 5: {
        // Modes 5, 9, 11, 16, 18, 20, 22, 26 and 28 only cast target and return it, so target must
        // already be that fragment type.
        RichTextValueDialogFragment fragment = (RichTextValueDialogFragment)target;
        return fragment;
      }
      case 6: {
        // Modes 6, 10, 12, 17, 19, 21, 23, 27 and the default delegate to a nested
        // ArgumentResolver, whose own mode must yield a StateValue.
        ArgumentResolver resolver = (ArgumentResolver)target;
        return (StateValue)resolver.get();
      }
      case 7: {
        // Modes 0, 7 and 14 share the same null-arguments handling, each for a different fragment
        // type.
        Fragment fragment = (SaveForLaterDialogFragment)target;
        Bundle bundle = fragment.getArguments();
        if (bundle == null) {
          Logger2.fail(fragment, " has null arguments", "Fragment ");
        }
        return bundle;
      }
      case 8: {
        ScopeHolder holder = (ScopeHolder)target;
        // Reads the value stored under Proxy.KEY in the holder's context and casts it to
        // TaskHandle; a value of another type throws ClassCastException.
        return (TaskHandle)holder.context.get(Proxy.KEY);
      }
      case 9: {
        Fragment fragment = (ScreenshotModeDialogFragment)target;
        return fragment;
      }
      case 10: {
        ArgumentResolver resolver2 = (ArgumentResolver)target;
        return (StateValue)resolver2.get();
      }
      case 11: {
        Fragment fragment = (ScreenshotSettingsDialogFragment)target;
        return fragment;
      }
      case 12: {
        ArgumentResolver resolver3 = (ArgumentResolver)target;
        return (StateValue)resolver3.get();
      }
      case 13: {
        ScreenshotOwnerProducer producer = (ScreenshotOwnerProducer)target;
        return (StateValue)producer.get();
      }
      case 14: {
        Fragment fragment = (SearchResultsFragment)target;
        Bundle bundle = fragment.getArguments();
        if (bundle == null) {
          Logger2.fail(fragment, " has null arguments", "Fragment ");
        }
        return bundle;
      }
      case 15: {
        SearchArgumentsProvider argumentsProvider = (SearchArgumentsProvider)target;
        return (StateValue)argumentsProvider.get();
      }
      case 16: {
        Fragment fragment = (SettingsAccountsFragment)target;
        return fragment;
      }
      case 17: {
        ArgumentResolver resolver4 = (ArgumentResolver)target;
        return (StateValue)resolver4.get();
      }
      case 18: {
        Fragment fragment = (SettingsBackupAndRestoreFragment)target;
        return fragment;
      }
      case 19: {
        ArgumentResolver resolver5 = (ArgumentResolver)target;
        return (StateValue)resolver5.get();
      }
      case 20: {
        Fragment fragment = (SettingsCacheFragment)target;
        return fragment;
      }
      case 21: {
        ArgumentResolver resolver6 = (ArgumentResolver)target;
        return (StateValue)resolver6.get();
      }
      case 22: {
        Fragment fragment = (SettingsCommunityBlockListFragment)target;
        return fragment;
      }
      case 23: {
        ArgumentResolver resolver7 = (ArgumentResolver)target;
        return (StateValue)resolver7.get();
      }
      case 24: {
        CommunityBlockListOwnerProducer sourceWrapper = (CommunityBlockListOwnerProducer)target;
        return (StateValue)sourceWrapper.get();
      }
      case 25: {
        InstanceBlockListOwnerProducer flag = (InstanceBlockListOwnerProducer)target;
        return (StateValue)flag.get();
      }
      case 26: {
        Fragment fragment = (SettingsInstanceBlockListFragment)target;
        return fragment;
      }
      case 27: {
        ArgumentResolver resolver8 = (ArgumentResolver)target;
        return (StateValue)resolver8.get();
      }
      case 28: {
        Fragment fragment = (SettingsLocalTrackingEventsFragment)target;
        return fragment;
      }
      default: {
        ArgumentResolver resolver9 = (ArgumentResolver)target;
        return (StateValue)resolver9.get();
      }
    }
  }
}
