/*
 * Runs one of many unrelated small actions on a single untyped payload; the integer kind given at
 * construction selects the action, and each case casts the payload to the type it needs. Action
 * cases such as opening dialogs, navigating or refreshing a view model return Unit. The rest
 * compute and return a value, such as a window-extensions check, classpath roots, serial
 * descriptors, preferences or configs. Case 28 returns the payload untouched, and any kind without
 * a case hashes a serial descriptor. Every Throwable, checked or not, leaves execute() unchanged
 * through sneakyThrow.
 */
package unnamed;

import okio.Path;

import kotlin.Unit;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavDeepLink;
import androidx.navigation.fragment.FragmentKt;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.loadingindicator.LoadingIndicator;
import com.quarerix.summit.MainApplication;
import com.quarerix.summit.accountUi.PreAuthDialogFragment;
import com.quarerix.summit.drafts.templates.PostAndCommentTemplatesFragment;
import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.lemmy.comment.AddLinkDialogFragment;
import com.quarerix.summit.lemmy.multicommunity.MultiCommunityEditorDialogFragment;
import com.quarerix.summit.lemmy.search.SearchHomeFragment;
import com.quarerix.summit.lemmy.search.SearchResultsFragment;
import com.quarerix.summit.presets.PresetsFragment;
import com.quarerix.summit.presets.PreviewPresetActivity;
import com.quarerix.summit.reason.ReasonDialogFragment;
import com.quarerix.summit.settings.dialogs.RichTextValueDialogFragment;
import com.quarerix.summit.templates.AddOrEditRegistrationApplicationRejectionTemplateDialogFragment;
import com.quarerix.summit.templates.db.TemplateEntry;
import com.quarerix.summit.view.LoadingView;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.concurrent.Callable;

import kotlin.Pair;

public final class DispatchCallable implements ValueSupplier {
    /**
     * Selects the case in execute(); the payload must have the type that case casts to, or the
     * resulting ClassCastException propagates to the caller.
     */
    public final int kind;
    public final Object payload;

    public DispatchCallable(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Returns Unit for pure actions and otherwise the computed value; the cases share no state
     * beyond the two fields.
     */
    @Override
    public final Object execute() {
        try {
            final int kind = this.kind;
            // Stays true; it is the positive answer of case 23 and the flag handed to the search
            // launcher in case 26.
            boolean flag = true;
            Object result = null;
            Unit unit = Unit.INSTANCE;
            Object payload = this.payload;
            switch (kind) {
                // Falls through to the shared return, so the payload itself is the result.
                case 28: break;
                case 27: {
                    androidx.fragment.app.Fragment fragment = (SearchResultsFragment)payload;
                    int companion = PreAuthDialogFragment.COMPANION;
                    PreAuthDialogFactory.newInstance(0).Z0(fragment.t(),"asdf");
                    return unit;
                }
                case 26: {
                    SearchHomeFragment fragment = (SearchHomeFragment)payload;
                    fragment.getSearchHelper().launch(fragment.z0().getComponentName(),flag);
                    return unit;
                }
                case 25: {
                    // Attaches a kind-0 MultiStateObserver to the owner's own lifecycle.
                    SavedStateOwner savedStateOwner = (SavedStateOwnerImpl)payload;
                    savedStateOwner.getLifecycle().addObserver(new MultiStateObserver(0,savedStateOwner));
                    return unit;
                }
                case 24: {
                    return ProviderResults.resolve((ProviderResult)payload);
                }
                case 23: {
                    Bounds bounds = (Bounds)payload;
                    // Checks that WindowExtensionsProvider declares a public, no-argument
                    // getWindowExtensions (a null parameter array counts as empty) that returns
                    // exactly WindowExtensions. A missing class or method throws, and the
                    // exception is rethrown instead of yielding false.
                    Class cls = bounds.classLoader.loadClass("androidx.window.extensions.WindowExtensionsProvider");
                    cls.getClass();
                    Method method = cls.getDeclaredMethod("getWindowExtensions",null);
                    Class cls2 = bounds.classLoader.loadClass("androidx.window.extensions.WindowExtensions");
                    cls2.getClass();
                    method.getClass();
                    return !method.getReturnType().equals(cls2)
                            || !Modifier.isPublic(method.getModifiers()) ? false : flag;
                }
                case 22: {
                    ((Runnable)payload).run();
                    return unit;
                }
                case 21: {
                    // Anything the Callable throws, checked exceptions included, escapes unwrapped
                    // through the catch below.
                    return ((Callable)payload).call();
                }
                case 20: {
                    RichTextValueDialogFragment richTextValueDialogFragment = (RichTextValueDialogFragment)payload;
                    int companion = RichTextValueDialogFragment.COMPANION;
                    String selectedText = EditTextUtils.getSelectedText(((RichTextValueBinding)richTextValueDialogFragment.getBinding()).editText);
                    androidx.fragment.app.FragmentManager manager = richTextValueDialogFragment.getChildFragmentManager();
                    manager.getClass();
                    AddLinkDialogFragment dialog = new AddLinkDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("prefillText",selectedText);
                    dialog.F0(bundle);
                    // If showing the dialog throws IllegalStateException, nothing is shown and
                    // Unit is still returned.
                    try {
                        dialog.Z0(manager,"AddLinkDialogFragment");
                    } catch (IllegalStateException unused) {}
                    return unit;
                }
                case 19: {
                    Constants constants = (Constants)payload;
                    ClassLoader classLoader = constants.classLoader;
                    FileSystemBase fileSystem = constants.systemFileSystem;
                    // Collects classpath roots as (file system, path) pairs. An empty resource
                    // name yields the root URLs, and only those with the file protocol are kept,
                    // each paired with the system file system, so file:/app/classes/ becomes
                    // (systemFileSystem, /app/classes).
                    Enumeration<URL> resources = classLoader.getResources("");
                    resources.getClass();
                    Iterable list = Collections.list(resources);
                    list.getClass();
                    ArrayList arrayList = new ArrayList();
                    for (URL next : (Iterable<URL>)list) {
                        next.getClass();
                        Pair pair;
                        if (!Equality.areEqual(next.getProtocol(),"file")) {
                            pair = null;
                        } else {
                            String separator = Path.DIRECTORY_SEPARATOR;
                            Path path = Companions.toPath(new File(next.toURI()));
                            pair = new Pair(fileSystem,path);
                        }
                        if (pair != null) {
                            arrayList.add(pair);
                        }
                    }
                    // Jar roots are found through their manifests; a URL must start with jar:file:
                    // and contain '!' or it is skipped.
                    Enumeration<URL> resources1 = classLoader.getResources("META-INF/MANIFEST.MF");
                    resources1.getClass();
                    Iterable list5 = Collections.list(resources1);
                    list5.getClass();
                    ArrayList arrayList2 = new ArrayList();
                    for (URL url : (Iterable<URL>)list5) {
                        url.getClass();
                        String urlStr = url.toString();
                        urlStr.getClass();
                        Pair pair;
                        int separatorIndex;
                        if (StringMatching.startsWith(urlStr,"jar:file:",false) && (separatorIndex = StringUtils.indexOf(urlStr,0,"!",6)) != -1) {
                            String separator = Path.DIRECTORY_SEPARATOR;
                            // Cutting from index 4 to the '!' drops the jar: scheme and the entry
                            // part, so jar:file:/libs/a.jar!/META-INF/MANIFEST.MF gives
                            // file:/libs/a.jar, which is opened as a zip file system paired with
                            // its root.
                            String name = urlStr.substring(4,separatorIndex);
                            ZipFileSystem zipFileSystem = BaseStatus.openZip(Companions.toPath(new File(URI.create(name))),fileSystem,new EntryFilter(12));
                            Path value = Constants.ROOT;
                            pair = new Pair(zipFileSystem,value);
                        } else {
                            pair = null;
                        }
                        if (pair != null) {
                            arrayList2.add(pair);
                        }
                    }
                    // Directory roots come first, then jar roots, each in the order the class
                    // loader listed them.
                    return CollectionUtils.plus(arrayList,arrayList2);
                }
                case 18: {
                    androidx.fragment.app.Fragment fragment = (ReasonDialogFragment)payload;
                    int companion = ReasonDialogFragment.COMPANION;
                    androidx.fragment.app.FragmentManager manager = fragment.B();
                    AddOrEditRegistrationApplicationRejectionTemplateDialogFragment dialog = new AddOrEditRegistrationApplicationRejectionTemplateDialogFragment();
                    Bundle bundle = new Bundle();
                    // Stores a null template under "template" with whichever Bundle method fits
                    // TemplateEntry; if it is neither Parcelable nor Serializable,
                    // throwUnsupported is called and the dialog is not shown.
                    if (Parcelable.class.isAssignableFrom(TemplateEntry.class)) {
                        bundle.putParcelable("template",null);
                    } else {
                        if (!Serializable.class.isAssignableFrom(TemplateEntry.class)) {
                            Errors.throwUnsupported(TemplateEntry.class.getName()
                                    .concat(" must implement Parcelable or Serializable or must be an Enum."));
                            return result;
                        }
                        bundle.putSerializable("template",null);
                    }
                    dialog.F0(bundle);
                    dialog.Z0(manager,"AddOrEditRegistrationApplicationRejectionTemplateDialogFragment");
                    result = unit;
                    return result;
                }
                case 17: {
                    PreviewPresetActivity activity = (PreviewPresetActivity)payload;
                    int companion = PreviewPresetActivity.COMPANION;
                    MetricsCalculatorCompanion.INSTANCE.getClass();
                    MetricsCalculator b = MetricsCalculatorHolder.calculator;
                    b.getClass();
                    // Returns the activity's current window bounds as a Rect, read through the
                    // shared metrics calculator.
                    return b.getActivityWindowMetrics(activity).bounds.toRect();
                }
                case 16: {
                    PresetsFragment fragment = (PresetsFragment)payload;
                    ActionOnlyNavDirections directions = new ActionOnlyNavDirections(R.id.action_presetsFragment_to_generatePresetFragment);
                    IdGenerator2.navigate(FragmentKt.findNavController(fragment),directions,null);
                    return unit;
                }
                case 15: {
                    FileProvider fileProvider = (FileProvider)payload;
                    File file = (File)fileProvider.invoke();
                    String name = file.getName();
                    name.getClass();
                    // Accepts the file only when the text after its last '.' is exactly
                    // preferences_pb. For example, settings.preferences_pb passes, while
                    // settings.pb fails, and so does a name without any '.', which gives the empty
                    // default; a failing name goes to throwIllegalState.
                    if (StringUtils.substringAfterLast('.',name,"").equals("preferences_pb")) {
                        // The absolute form is returned so the result does not depend on the
                        // working directory.
                        result = file.getAbsoluteFile();
                        result.getClass();
                    } else {
                        ValueConverter.throwIllegalState(file," does not match required extension for Preferences file: preferences_pb","File extension for file: ");
                    }
                    return result;
                }
                case 14: {
                    com.quarerix.summit.lemmy.postListView.PostListViewCallbacks callbacks = (com.quarerix.summit.lemmy.postListView.PostListViewCallbacks)payload;
                    // Builds a fresh preferences object for whichever account is current at call
                    // time; case 13 does the same for the post-and-comment callbacks.
                    return callbacks.preferenceFactory.create(callbacks.accountSource.getCurrent());
                }
                case 13: {
                    com.quarerix.summit.lemmy.postAndCommentView.PostAndCommentViewCallbacks postAndCommentViewCallbacks = (com.quarerix.summit.lemmy.postAndCommentView.PostAndCommentViewCallbacks)payload;
                    return postAndCommentViewCallbacks.preferenceFactory.create(postAndCommentViewCallbacks.accountSource.getCurrent());
                }
                case 12: {
                    PostAndCommentTemplatesFragment fragment = (PostAndCommentTemplatesFragment)payload;
                    ((com.quarerix.summit.drafts.templates.PostAndCommentTemplatesViewModel)fragment.viewModelLazy.getValue()).refresh();
                    return unit;
                }
                case 11: {
                    PolymorphicSerializer serializer = (PolymorphicSerializer)payload;
                    // Describes a polymorphic value under the fixed name
                    // kotlinx.serialization.Polymorphic with the OPEN kind and no type parameters,
                    // then ties that descriptor to the serializer's base class.
                    SerialDescriptorImpl descriptor = BaseStatus.buildSerialDescriptor("kotlinx.serialization.Polymorphic",SentinelPair.OPEN,new SerialDescriptor[0],new IndexedFunction(26,serializer));
                    KotlinClass baseClass = serializer.baseClass;
                    baseClass.getClass();
                    return new ContextAwareDescriptor(descriptor,baseClass);
                }
                case 10: {
                    androidx.room.coroutines.c wrapper = (androidx.room.coroutines.c)payload;
                    return wrapper.a_2.h(wrapper.d);
                }
                case 9: {
                    ConnectivitySource c = (ConnectivitySource)payload;
                    // Each call builds a new monitor; nothing is cached here.
                    return new ConnectivityMonitor(c);
                }
                case 8: {
                    // The payload is another DispatchCallable whose result must be an
                    // ApiClientConfig, such as a kind-1 instance, so the nested supplier runs on
                    // every call.
                    ApiClientConfig config = (ApiClientConfig)((DispatchCallable)payload).execute();
                    return new coil3.network.okhttp.internal.a(config);
                }
                case 7: {
                    return (ImageCache)((coil3.ImageLoader)payload).a_2.e.getValue();
                }
                case 6: {
                    return NavHostFragment.L0((NavHostFragment)payload);
                }
                case 5: {
                    String str = (String)payload;
                    NavDeepLink.Builder builder = new NavDeepLink.Builder();
                    builder.d(str);
                    return builder.build();
                }
                case 4: {
                    return NavBackStackEntry.b((NavBackStackEntry)payload);
                }
                case 3: {
                    MultiCommunityEditorDialogFragment multiCommunityEditorDialogFragment = (MultiCommunityEditorDialogFragment)payload;
                    int companion = MultiCommunityEditorDialogFragment.COMPANION;
                    multiCommunityEditorDialogFragment.getViewModel().showSearch.k(Boolean.TRUE);
                    return unit;
                }
                case 2: {
                    MentionAutocomplete autocomplete = (MentionAutocomplete)payload;
                    SuggestionsWindow suggestions = autocomplete.suggestionsWindow;
                    // Each guard skips only the list call when the window or its binding is
                    // absent; the task below is still posted.
                    if (suggestions != null) {
                        ListBinding binding = suggestions.binding;
                        if (binding != null) {
                            RecyclerView b2 = (RecyclerView)binding.recyclerView;
                            b2.k0(0);
                        }
                    }
                    // The MentionAutocompleteTask of kind 1 is posted to the view's queue, so it
                    // runs later on the UI thread rather than inside this call.
                    autocomplete.view.post(new MentionAutocompleteTask(autocomplete,1));
                    return unit;
                }
                case 1: {
                    ComponentHolder fragment = (ComponentHolder)payload;
                    Companions source = MainApplication.Companion;
                    // The payload must be a SingletonComponent, since the cast requires it; the
                    // config comes from its provider.
                    return (ApiClientConfig)((SingletonComponent)fragment).apiClientConfigProvider.get();
                }
                case 0: {
                    LoadingIndicator indicator = ((LoadingView)payload).progressView;
                    // A LoadingView whose progressView was never assigned fails with an
                    // uninitialized-property error instead of a NullPointerException.
                    if (indicator == null) {
                        Equality.throwUninitializedProperty("progressView");
                        throw null;
                    }
                    indicator.a();
                    return unit;
                }
                default: {
                    // Any kind without its own case, including negative ones and those above 28,
                    // treats the payload as a SerialDescriptorImpl. It returns the descriptor's
                    // hash code, computed together with its type parameter descriptors.
                    SerialDescriptorImpl descriptor = (SerialDescriptorImpl)payload;
                    payload = DescriptorHashing.hashCodeImpl(descriptor,descriptor.typeParameterDescriptors);
                    break;
                }
            }
            return payload;
        } catch (Throwable throwable) {
            // The original Throwable is rethrown as is, so callers see the exact exception type,
            // not a wrapper.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception without wrapping or declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
