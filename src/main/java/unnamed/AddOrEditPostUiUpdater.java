/*
 * Updates the add-or-edit-post form when invoked with one value, and the fixed mode chooses what
 * that value is. Mode 0 takes the loaded language list, shows the language field, writes the
 * selected language's name into it and wires its taps to one shared action. Mode 1 refreshes only
 * that name from the view model's stored list and selected id. Any other mode takes a
 * PostFormState and builds a new text-editor helper into the chip container, then attaches it to
 * the custom layout's EditText. All three modes read the fragment's view model or fragment state
 * rather than keeping state of their own.
 */
package unnamed;

import kotlin.Unit;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quarerix.summit.account.Account;
import com.quarerix.summit.api.dto.lemmy.Language;
import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.lemmy.createOrEditPost.AddOrEditPostFragment;

import java.util.Iterator;
import java.util.List;

public final class AddOrEditPostUiUpdater implements Transform {
    /**
     * Chosen at construction and never changed: 0 and 1 pick their own branches, and any other
     * value falls through to the toolbar setup branch.
     */
    public final int mode;
    public final AddOrEditPostFragment fragment;
    public final AccountEditBinding binding;
    public final Context context;

    /**
     * Always builds a mode-1 updater, the one that refreshes the selected language's name.
     */
    public AddOrEditPostUiUpdater(AddOrEditPostFragment addOrEditPostFragment, AccountEditBinding binding, Context context) {
        this.mode = 1;
        this.fragment = addOrEditPostFragment;
        this.binding = binding;
        this.context = context;
    }

    // mode 0: language list arrived, 1: selected language changed, otherwise: formatting toolbar setup
    @Override
    public final Object invoke(Object obj) {
        int i = this.mode;

        Unit unit = Unit.INSTANCE;
        Context context = this.context;
        AddOrEditPostFragment addOrEditPostFragment = this.fragment;
        AccountEditBinding binding = this.binding;
        Language language = null;
        switch (i) {
            case 0: {
                List<Language> list = (List) obj;
                // A null or empty list returns at once, leaving visibility, text and listeners as
                // they were.
                if (list == null) {
                    return unit;
                }
                if (list.isEmpty()) {
                    return unit;
                }
                TextInputLayout it = binding.urlLayout;
                TextInputEditText it1 = binding.urlEditText;
                it.setVisibility(0);
                it.setVisibility(0);

                // The selection comes from the view model's selectedLanguageId, not from the list
                // argument.
                Integer topLevelLanguage = (Integer) addOrEditPostFragment.getViewModel().selectedLanguageId.getValue();
                Language value2 = null;
                if (topLevelLanguage != null) {
                    int intValue = topLevelLanguage.intValue();
                    Iterator<Language> it2 = list.iterator();
                    Object obj2;
                    // Linear search for the first language whose id equals the selected id; obj2
                    // ends as null when none matches.
                    while (true) {
                        if (!it2.hasNext()) {
                            obj2 = null;
                            break;
                        }
                        obj2 = it2.next();
                        if (((Language) obj2).getId() == intValue) {
                            break;
                        }
                    }
                    value2 = (Language) obj2;
                }
                String name;
                String text;
                // Falls back to the unspecified string when no language matched or its name is
                // null, e.g. selected id 7 absent from a list of ids 1 and 2.
                if (value2 == null || (name = value2.getName()) == null) {
                    text = context.getString(R.string.unspecified);
                    text.getClass();
                } else {
                    text = ScopeVisitor.capitalize(name);
                }
                it1.setText(text);

                // A single action, holding the fragment and the list, is shared by the three
                // listeners below, so tapping the text, the layout or its end icon all reach it.
                final DispatchTask show = new DispatchTask(3, addOrEditPostFragment, list);
                it1.setOnClickListener(new ViewClickAdapter(show, 0));


                it.setOnClickListener(new ViewClickAdapter(show, 1));


                it.setEndIconOnClickListener(new ViewClickAdapter(show, 2));
                // The save button is VISIBLE (0) only while a current account exists and GONE (8)
                // otherwise.
                Account value3 = addOrEditPostFragment.getViewModel().getCurrentAccount();
                View mainScrollView = binding.saveButton;
                if (value3 != null) {
                    mainScrollView.setVisibility(0);
                    return unit;
                }
                mainScrollView.setVisibility(8);
                return unit;
            }
            case 1: {
                Integer languageId = (Integer) obj;
                // The label is computed from the view model's languages and selectedLanguageId
                // values rather than from languageId; with no language list yet, the text is left
                // unchanged.
                List<Language> all = (List) addOrEditPostFragment.getViewModel().languages.getValue();
                if (all == null) {
                    return unit;
                }
                Integer topLevelLanguage = (Integer) addOrEditPostFragment.getViewModel().selectedLanguageId.getValue();
                if (topLevelLanguage != null) {
                    int intValue = topLevelLanguage.intValue();
                    Iterator<Language> it5 = all.iterator();
                    Object obj4;
                    while (true) {
                        if (!it5.hasNext()) {
                            obj4 = null;
                            break;
                        }
                        obj4 = it5.next();
                        if (((Language) obj4).getId() == intValue) {
                            break;
                        }
                    }
                    language = (Language) obj4;
                }

                TextView urlEditText = binding.urlEditText;

                String name;
                String text2;
                if (language == null || (name = language.getName()) == null) {
                    text2 = context.getString(R.string.unspecified);
                    text2.getClass();
                } else {
                    text2 = ScopeVisitor.capitalize(name);
                }
                urlEditText.setText(text2);
                return unit;
            }
            default: {
                PostFormState postFormState = (PostFormState) obj;
                // Existing children are removed before a new helper is created against the same
                // container.
                binding.chipScrollView.removeAllViews();
                TextFieldToolbarManager bottomAppBar = addOrEditPostFragment.textFieldToolbarManager;
                // A null textFieldToolbarManager means the property was never set, so an
                // uninitialized-property error is thrown.
                if (bottomAppBar == null) {
                    Equality.throwUninitializedProperty("textFieldToolbarManager");
                    throw null;
                }
                TextEditorHelper textEditorHelper = bottomAppBar.create(context, ((AccountEditBinding) addOrEditPostFragment.requireBinding()).chipScrollView);
                // Stored on the fragment, replacing any helper from an earlier call.
                addOrEditPostFragment.textEditorHelper = textEditorHelper;
                TextInputLayout textInputLayout = binding.customLayout;
                EditText editText = textInputLayout.getEditText();
                // The custom layout must hold an EditText; without one, an illegal-argument error
                // is raised and null is returned.
                if (editText == null) {
                    CompatibilityHelper.throwIllegalArgument("Required value was null.");
                    return null;
                }
                androidx.lifecycle.LifecycleOwner fragmentManager = addOrEditPostFragment.getViewLifecycleOwner();

                androidx.fragment.app.FragmentManager host = addOrEditPostFragment.getChildFragmentManager();
                host.getClass();
                // Attaches with the view lifecycle owner, the child fragment manager and five
                // callbacks built around the fragment, one of which also holds the text layout.
                textEditorHelper.attach(editText, null, fragmentManager, host, new DispatchTask(4, context, addOrEditPostFragment), new PostFormCallback(addOrEditPostFragment, 1), new DispatchTask(5, addOrEditPostFragment, textInputLayout), new PostFormCallback(addOrEditPostFragment, 2), new PostFormCallback(addOrEditPostFragment, 3));
                return unit;
            }
        }
    }

    /**
     * Takes the mode explicitly; note that the binding comes before the fragment here, unlike in
     * the other constructor.
     */
    public AddOrEditPostUiUpdater(AccountEditBinding binding, AddOrEditPostFragment addOrEditPostFragment, Context context, int i) {
        this.mode = i;
        this.binding = binding;
        this.fragment = addOrEditPostFragment;
        this.context = context;
    }
}
