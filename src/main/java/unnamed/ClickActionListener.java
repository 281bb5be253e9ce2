/*
 * Handles clicks for many screens with one listener class: the int type picks a branch in onClick,
 * and first and second hold the objects that branch casts and acts on, such as a view model and an
 * event, or a binding and its fragment. Most branches pass a value from the second object to a
 * callback on the first. Others open dialogs or pages, copy to or paste from the clipboard, change
 * toolbar options, or pause video. Every branch returns right after its work. The pair given to
 * the constructor must match the types the chosen branch casts to, or the click throws
 * ClassCastException.
 */
package unnamed;

import com.quarerix.summit.lemmy.LinkUtils;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.media3.common.PlaybackException;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.google.android.material.textfield.TextInputLayout;
import com.quarerix.summit.api.LemmyApiClient;
import com.quarerix.summit.api.dto.lemmy.Language;
import com.quarerix.summit.db.preview.DbDetailsDialogFragment;
import com.quarerix.summit.db.preview.DbPreviewViewModel;
import com.quarerix.summit.drafts.DraftEntry;
import com.quarerix.summit.drafts.drafts.DraftsViewModel;
import com.quarerix.summit.drafts.drafts.ViewModelItem;
import com.quarerix.summit.editTextToolbar.EditTextToolbarSettingsDialogFragment;
import com.quarerix.summit.editTextToolbar.EditTextToolbarViewModel;
import com.quarerix.summit.editTextToolbar.TextFieldToolbarOption;
import com.quarerix.summit.emoji.EmojiAdapter;
import com.quarerix.summit.emoji.EmojiPickerViewModel;
import com.quarerix.summit.error.ErrorDialogFragment;
import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.feedback.HelpAndFeedbackDialogFragment;
import com.quarerix.summit.goTo.GoToDialogFragment;
import com.quarerix.summit.inbox.conversation.Conversation;
import com.quarerix.summit.inbox.conversation.ConversationFragment;
import com.quarerix.summit.inbox.inbox.InboxViewModel;
import com.quarerix.summit.lemmy.CommunityRefUtils;
import com.quarerix.summit.lemmy.PageRef;
import com.quarerix.summit.lemmy.PersonRef;
import com.quarerix.summit.lemmy.PersonRefFactory;
import com.quarerix.summit.lemmy.PostRef;
import com.quarerix.summit.lemmy.communityInfo.CommunityInfoViewModel;
import com.quarerix.summit.lemmy.contentDetails.ContentDetailsDialogFragment;
import com.quarerix.summit.lemmy.createOrEditCommunity.CreateOrEditCommunityFragment;
import com.quarerix.summit.lemmy.createOrEditPost.CreateOrEditPostViewModel;
import com.quarerix.summit.lemmy.languageSelect.LanguageSelectDialogFragment;
import com.quarerix.summit.links.LinkContext;
import com.quarerix.summit.main.MainActivity;
import com.quarerix.summit.main.MainFragment2;
import com.quarerix.summit.preferences.AppPreferences;
import com.quarerix.summit.search.SearchViewModel;
import com.quarerix.summit.settings.hiddenPosts.HiddenPostsAdapter;
import com.quarerix.summit.settings.importAndExport.ExportSettingsDialogFragment;
import com.quarerix.summit.settings.importAndExport.ImportSettingsDialogFragment;
import com.quarerix.summit.settings.importAndExport.ImportSettingsViewModel;
import com.quarerix.summit.settings.theme.ThemeSettingsViewModel;
import com.quarerix.summit.util.SummitActivity;
import com.quarerix.summit.view.CustomPlayerView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * Shared click listener; {@code type} selects which screen action runs with the two captured objects.
 */
public final class ClickActionListener implements View.OnClickListener {
    /**
     * Selects the onClick branch; values 0 to 28 each have their own case, and any other value
     * reaches the default branch.
     */
    public final int type;
    /**
     * What first and second must be depends on type; they are fixed at construction and cast again
     * on every click.
     */
    public final Object first;
    public final Object second;

    public ClickActionListener(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            // Passes the event's community to the view model's community click callback.
            case 0:
                ((CommunityInfoViewModel) this.first).onCommunityClick.apply2(((CommunityInfoEvent) this.second).community);
                return;
            case 1:
                CommunityInfoViewModel communityInfoViewModel = (CommunityInfoViewModel) this.first;
                CommunityLanguageEvent communityLanguageEvent = (CommunityLanguageEvent) this.second;
                // An empty string goes as the first argument, together with the complete person
                // ref built from the event's person.
                communityInfoViewModel.onPersonClick.invoke("", PersonRefFactory.toPersonRefComplete(communityLanguageEvent.person));
                return;
            case 2:
                ((CreateOrEditPostViewModel) this.first).onCommunitySelected.apply2(CommunityRefUtils.communityRefFromCommunity(((PostEditEvent) this.second).communityView.getCommunity()));
                return;
            case 3:
                MainFragment2 navFragment = (MainFragment2) this.first;
                MainNavEvent mainNavEvent = (MainNavEvent) this.second;
                Function2 navCallback = navFragment.onItemSelected;
                // The callback is optional; with none set, the click does nothing.
                if (navCallback != null) {
                    navCallback.invoke(navFragment, mainNavEvent.item);
                }
                return;
            case 4:
                MainFragment2 clearFragment = (MainFragment2) this.first;
                SearchClearEvent searchClearEvent = (SearchClearEvent) this.second;
                TextView searchView = clearFragment.searchView;
                // searchView is assigned after construction; reading it before then reports the
                // uninitialized property and throws, so nothing is cleared.
                if (searchView == null) {
                    Equality.throwUninitializedProperty("searchView");
                    throw null;
                }
                // The search text is cleared before the item callback runs, so the callback sees
                // an empty field.
                searchView.setText("");
                Function2 clearCallback = clearFragment.onItemSelected;
                if (clearCallback != null) {
                    clearCallback.invoke(clearFragment, searchClearEvent.item);
                }
                return;
            case 5:
                MainFragment2 searchFragment = (MainFragment2) this.first;
                MainSearchEvent mainSearchEvent = (MainSearchEvent) this.second;
                Function2 searchCallback = searchFragment.onItemSelected;
                if (searchCallback != null) {
                    searchCallback.invoke(searchFragment, mainSearchEvent.item);
                }
                return;
            case 6:
                ContentDetailsBinding contentDetailsBinding = (ContentDetailsBinding) this.first;
                ContentDetailsState contentDetailsState = (ContentDetailsState) this.second;
                int contentDetailsFlags = ContentDetailsDialogFragment.FLAGS;
                // Starting the delayed transition before the visibility changes lets the layout
                // animate the text appearing and the button going away.
                TransitionHelper.beginDelayedTransition(contentDetailsBinding.root, null);
                TextView contentText = contentDetailsBinding.contentText;
                contentText.setTextIsSelectable(true);
                // Leading and trailing whitespace of the content is dropped before display.
                contentText.setText(StringExtensions.trim(contentDetailsState.content).toString());
                // 0 is View.VISIBLE and 8 is View.GONE, so the text container shows and the
                // show-text button leaves the layout.
                contentDetailsBinding.textContainer.setVisibility(0);
                contentDetailsBinding.showTextButton.setVisibility(8);
                return;
            case 7:
                ConversationFragment conversationFragment = (ConversationFragment) this.first;
                PersonRefArgs personRefArgs = (PersonRefArgs) this.second;
                MainActivity mainActivity = conversationFragment.getMainActivity();
                // With no main activity the click is ignored.
                if (mainActivity != null) {
                    String name = personRefArgs.name;
                    // A missing name or instance becomes an empty string so the by-name ref can
                    // always be built; for example, name "bob" with a null instance yields ("bob",
                    // "").
                    if (name == null) {
                        name = "";
                    }
                    String instance = personRefArgs.instance;
                    if (instance == null) {
                        instance = "";
                    }
                    SummitActivity.launchPage(mainActivity, new PersonRef.PersonRefByName(name, instance), false, false, null, 14);
                }
                return;
            case 8:
                LanguageSelectArgs languageSelectArgs = (LanguageSelectArgs) this.first;
                CreateOrEditCommunityFragment createOrEditCommunityFragment = (CreateOrEditCommunityFragment) this.second;
                int languageSelectFlags = LanguageSelectDialogFragment.FLAGS;
                Collection languages = languageSelectArgs.languages;
                List selectedLanguages = languageSelectArgs.selectedLanguages;
                FragmentManager languageFragmentManager = createOrEditCommunityFragment.getChildFragmentManager();
                LanguageSelectDialogFragment languageSelectDialogFragment = new LanguageSelectDialogFragment();
                // The language collection becomes a typed array stored under "languages", and the
                // selected ids become an int array under "selected_languages".
                Language[] languageArray = (Language[]) languages.toArray(new Language[0]);
                int[] selectedLanguageIds = CollectionUtils.toIntArray(selectedLanguages);
                new LanguageSelectDialogFragmentArgs(languageArray, selectedLanguageIds);
                Bundle languageBundle = new Bundle();
                languageBundle.putParcelableArray("languages", (Parcelable[]) languageArray);
                languageBundle.putIntArray("selected_languages", selectedLanguageIds);
                languageSelectDialogFragment.setArguments(languageBundle);
                // If show throws IllegalStateException, the exception is dropped and no dialog
                // appears.
                try {
                    languageSelectDialogFragment.show(languageFragmentManager, "aaa");
                } catch (IllegalStateException ignored) {
                }
                return;
            case 9:
                PlayerView playerView = (CustomPlayerView) this.first;
                ExoPlayer exoPlayer = (ExoPlayer) this.second;
                int playerViewFlags = CustomPlayerView.FLAGS;
                PlayerControls controls = playerView.controller;
                // A tap while the controller is fully visible leaves playback alone; otherwise a
                // playing player is paused by setting play-when-ready to false.
                if (controls == null || !controls.isFullyVisible()) {
                    PlayerBase playerBase = (PlayerBase) exoPlayer;
                    if (playerBase.isPlaying()) {
                        ExoPlayerCore exoPlayerCore = (ExoPlayerCore) playerBase;
                        // Checks that the player is being driven from its application thread
                        // before its state is changed.
                        exoPlayerCore.verifyApplicationThread();
                        exoPlayerCore.updatePlayWhenReady(1, false);
                    }
                }
                return;
            case 10:
                CustomPlayerView customPlayerView = (CustomPlayerView) this.first;
                PlaybackException playbackException = (PlaybackException) this.second;
                Context playerContext = customPlayerView.getContext();
                FragmentActivity fragmentActivity = ContextUtils.findFragmentActivity(playerContext);
                // The error dialog needs a FragmentActivity found from the view's context; without
                // one the playback error is not shown.
                if (fragmentActivity != null) {
                    FragmentHost fragmentHost = fragmentActivity.getSupportFragmentManager();
                    if (fragmentHost != null) {
                        int errorDialogFlags = ErrorDialogFragment.FLAGS;
                        String message = customPlayerView.getContext().getString(R.string.error_unable_to_play_video);
                        StreamUtils.showErrorDialog(message, playbackException, fragmentHost);
                    }
                }
                return;
            case 11:
                ((SearchViewModel) this.first).onItemClick.apply2(((SearchEvent) this.second).item);
                return;
            case 12:
                ((DbPreviewViewModel) this.first).onRowClick.apply2(((PreviewEvent) this.second).row);
                return;
            case 13:
                ((DraftsViewModel) this.first).onDraftClick.apply2((DraftEntry) this.second);
                return;
            case 14:
                ViewModelItem.CommentTemplateItem commentTemplateItem = (ViewModelItem.CommentTemplateItem) this.first;
                DraftsViewModel commentDraftsViewModel = (DraftsViewModel) this.second;
                // In selection mode the click flips the item's selection by passing its id and the
                // opposite of isSelected, so a selected item sends false. Outside selection mode
                // the template opens through the view model.
                if (commentTemplateItem.isSelectionMode) {
                    Function2 commentSelectionCallback = commentDraftsViewModel.onSelectionChanged;
                    if (commentSelectionCallback != null) {
                        commentSelectionCallback.invoke(commentTemplateItem.id, Boolean.valueOf(!commentTemplateItem.isSelected));
                    }
                } else {
                    commentDraftsViewModel.onCommentTemplateClick.apply2(commentTemplateItem);
                }
                return;
            case 15:
                ViewModelItem.PostTemplateItem postTemplateItem = (ViewModelItem.PostTemplateItem) this.first;
                DraftsViewModel postDraftsViewModel = (DraftsViewModel) this.second;
                // Uses the same selection rule as the comment template branch, applied to post
                // templates.
                if (postTemplateItem.isSelectionMode) {
                    Function2 postSelectionCallback = postDraftsViewModel.onSelectionChanged;
                    if (postSelectionCallback != null) {
                        postSelectionCallback.invoke(postTemplateItem.id, Boolean.valueOf(!postTemplateItem.isSelected));
                    }
                } else {
                    postDraftsViewModel.onPostTemplateClick.apply2(postTemplateItem);
                }
                return;
            case 16:
                EditTextToolbarSettingsDialogFragment toolbarSettingsFragment = (EditTextToolbarSettingsDialogFragment) this.first;
                EditTextToolbarViewModel toolbarViewModel = (EditTextToolbarViewModel) this.second;
                int toolbarSettingsFlags = EditTextToolbarSettingsDialogFragment.FLAGS;
                TextFieldToolbarManager textFieldToolbarManager = toolbarSettingsFragment.textFieldToolbarManager;
                // Both reads of textFieldToolbarManager need it to be set; if it is not, the click
                // throws before any setting changes.
                if (textFieldToolbarManager == null) {
                    Equality.throwUninitializedProperty("textFieldToolbarManager");
                    throw null;
                }
                if (textFieldToolbarManager.settings.getValue() == null) {
                    new PostFormState();
                }
                TextFieldToolbarManager toolbarManager = toolbarSettingsFragment.textFieldToolbarManager;
                if (toolbarManager == null) {
                    Equality.throwUninitializedProperty("textFieldToolbarManager");
                    throw null;
                }
                // Options are gathered in list order, so the saved order matches the order shown
                // in the dialog.
                ArrayList<ToolbarOptionItem> optionItems = new ArrayList<>();
                for (Object item : toolbarViewModel.items) {
                    if (item instanceof ToolbarOptionItem) {
                        optionItems.add((ToolbarOptionItem) item);
                    }
                }
                ArrayList<TextFieldToolbarOption> allOptions = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(optionItems, 10));
                for (ToolbarOptionItem optionItem : optionItems) {
                    allOptions.add(optionItem.data.option);
                }
                ArrayList<ToolbarOptionItem> candidateItems = new ArrayList<>();
                for (Object item : toolbarViewModel.items) {
                    if (item instanceof ToolbarOptionItem) {
                        candidateItems.add((ToolbarOptionItem) item);
                    }
                }
                // Hidden options are those whose item is not visible. For example, items Bold
                // visible, separator enabled and Italic hidden give all options [Bold, Italic],
                // hidden [Italic] and separator true.
                ArrayList<ToolbarOptionItem> hiddenItems = new ArrayList<>();
                for (ToolbarOptionItem candidate : candidateItems) {
                    if (!candidate.data.visible) {
                        hiddenItems.add(candidate);
                    }
                }
                ArrayList<TextFieldToolbarOption> hiddenOptions = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(hiddenItems, 10));
                for (ToolbarOptionItem hiddenItem : hiddenItems) {
                    hiddenOptions.add(hiddenItem.data.option);
                }
                ArrayList<ToolbarSeparatorItem> separators = new ArrayList<>();
                for (Object item : toolbarViewModel.items) {
                    if (item instanceof ToolbarSeparatorItem) {
                        separators.add((ToolbarSeparatorItem) item);
                    }
                }
                // Only the first separator item counts, and with no separator the setting is
                // false.
                ToolbarSeparatorItem separator = (ToolbarSeparatorItem) CollectionUtils.firstOrNull(separators);
                boolean separatorEnabled = separator != null && separator.enabled;
                PostFormState newSettings = new PostFormState(true, allOptions, hiddenOptions, separatorEnabled);
                AppPreferences toolbarPreferences = toolbarManager.preferences;
                // The new settings are written to preferences and then pushed to the manager's
                // live value, so open screens update without rereading preferences; the dialog
                // closes after both.
                toolbarPreferences.textFieldToolbarSettingsDelegate.setValue(toolbarPreferences, AppPreferences.delegatedProperties[90], newSettings);
                toolbarManager.settings.setValue(newSettings);
                toolbarSettingsFragment.dismissInternal(false, false);
                return;
            case 17:
                EditTextToolbarViewModel editTextToolbarViewModel = (EditTextToolbarViewModel) this.first;
                ToolbarOptionItem toggledItem = (ToolbarOptionItem) this.second;
                Iterable currentItems = editTextToolbarViewModel.items;
                ArrayList updatedItems = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(currentItems, 10));
                // Rebuilds the list with the same length and order, replacing only the item whose
                // option is the same reference as the toggled one.
                for (Object next : currentItems) {
                    if (next instanceof ToolbarOptionItem) {
                        ToolbarOptionItem optionItem = (ToolbarOptionItem) next;
                        TextFieldToolbarOption option = optionItem.data.option;
                        ToolbarOptionData toggledData = toggledItem.data;
                        TextFieldToolbarOption toggledOption = toggledData.option;
                        if (option == toggledOption) {
                            // The replacement takes the toggled item's visibility and inverts it.
                            next = new ToolbarOptionItem(new ToolbarOptionData(toggledOption, !toggledData.visible));
                        }
                    }
                    updatedItems.add(next);
                }
                // The new list is stored before the updater is told. hasChanges is set to true
                // even when a toggle returns an option to its earlier state.
                editTextToolbarViewModel.items = updatedItems;
                editTextToolbarViewModel.itemsUpdater.update(updatedItems, editTextToolbarViewModel, null);
                editTextToolbarViewModel.hasChanges.updateState(null, Boolean.TRUE);
                return;
            case 18:
                EmojiPickerViewModel emojiPickerViewModel = (EmojiPickerViewModel) this.first;
                EmojiSelectEvent emojiSelectEvent = (EmojiSelectEvent) this.second;
                emojiPickerViewModel.onEmojiSelected.invoke(emojiSelectEvent.emoji, emojiSelectEvent.source);
                return;
            case 19:
                ((EmojiAdapter) this.first).onEmojiClick.apply2(((EmojiSelectedEvent) this.second).emoji);
                return;
            case 20:
                Context errorContext = (Context) this.first;
                ErrorDialogFragment errorDialogFragment = (ErrorDialogFragment) this.second;
                int errorFragmentFlags = ErrorDialogFragment.FLAGS;
                char[] errorChars = DensityUtils.CHARS;
                // Copies the error details held in the dialog's arguments to the clipboard.
                DensityUtils.copyToClipboard(errorContext, ((ErrorState) errorDialogFragment.args.getValue()).errorDetails);
                return;
            case 21:
                ExportSettingsDialogFragment exportSettingsDialogFragment = (ExportSettingsDialogFragment) this.first;
                Context exportContext = (Context) this.second;
                int exportFlags = ExportSettingsDialogFragment.FLAGS;
                FragmentManager exportFragmentManager = exportSettingsDialogFragment.getChildFragmentManager();
                // The export preview points at the app's main.db file through a file Uri.
                File databasePath = exportContext.getDatabasePath("main.db");
                Uri databaseUri = Uri.fromFile(databasePath);
                String title = exportContext.getString(R.string.tables_to_be_exported);
                List tables = CollectionUtils.toList(ExportedTables.all());
                DbDetailsDialogFragment dbDetailsDialogFragment = new DbDetailsDialogFragment();
                // Table names stay null when the table list is null; otherwise they are joined
                // with commas.
                String tableNames = null;
                if (tables != null) {
                    tableNames = CollectionUtils.joinToString(tables, ",", null, null, null, 62);
                }
                Bundle detailsBundle = new Bundle();
                // android.net.Uri implements Parcelable, so the first branch stores it; the other
                // branches cover argument types that do not.
                if (Parcelable.class.isAssignableFrom(Uri.class)) {
                    detailsBundle.putParcelable("databaseUri", databaseUri);
                } else if (Serializable.class.isAssignableFrom(Uri.class)) {
                    detailsBundle.putSerializable("databaseUri", (Serializable) databaseUri);
                } else {
                    ThrowHelpers.throwUnsupported(Uri.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
                    return;
                }
                detailsBundle.putString("title", title);
                detailsBundle.putString("tableNames", tableNames);
                dbDetailsDialogFragment.setArguments(detailsBundle);
                dbDetailsDialogFragment.show(exportFragmentManager, "DbDetailsDialogFragment");
                return;
            case 22:
                ((ThemeSettingsViewModel) this.first).onThemeClick.apply2(((ThemeEvent) this.second).theme);
                return;
            case 23:
                Context clipboardContext = (Context) this.first;
                GoToBinding clipboardBinding = (GoToBinding) this.second;
                int clipboardFlags = GoToDialogFragment.FLAGS;
                String clipboardText = ContextUtils.getClipboardText(clipboardContext);
                // A null clipboard leaves the URL field as it was.
                if (clipboardText != null) {
                    clipboardBinding.urlEditText.setText(clipboardText);
                }
                return;
            case 24:
                GoToBinding goToBinding = (GoToBinding) this.first;
                GoToDialogFragment goToDialogFragment = (GoToDialogFragment) this.second;
                int goToFlags = GoToDialogFragment.FLAGS;
                String url = String.valueOf(goToBinding.urlEditText.getText());
                // linkResolver and apiClient must both be set; apiClient supplies the instance the
                // URL is resolved against.
                if (goToDialogFragment.linkResolver == null) {
                    Equality.throwUninitializedProperty("linkResolver");
                    throw null;
                }
                LemmyApiClient lemmyApiClient = goToDialogFragment.apiClient;
                if (lemmyApiClient == null) {
                    Equality.throwUninitializedProperty("apiClient");
                    throw null;
                }
                // Resolution runs in order: an in-app page ref for the current instance first,
                // then any web URL opened as a link, and otherwise an invalid-link alert that
                // keeps the dialog open.
                PageRef pageRef = LinkOpenerProvider.resolvePageRef(url, lemmyApiClient.getInstance(), false);
                if (pageRef != null) {
                    SummitActivity.launchPage((MainActivity) goToDialogFragment.requireActivity(), pageRef, false, false, null, 14);
                    goToDialogFragment.dismissInternal(false, false);
                } else if (Patterns.WEB_URL.matcher(url).matches()) {
                    LinkUtils.handleLink(goToDialogFragment, url, LinkContext.Action.INSTANCE);
                    goToDialogFragment.dismissInternal(false, false);
                } else {
                    AlertBuilder alertBuilder = new AlertBuilder();
                    alertBuilder.messageRes = R.string.error_invalid_link;
                    alertBuilder.positiveButtonRes = android.R.string.ok;
                    // The request key is the tag with "_req" appended, giving "invalid_link_req".
                    alertBuilder.requestKey = "invalid_link".concat("_req");
                    alertBuilder.show(goToDialogFragment.getChildFragmentManager(), "invalid_link");
                }
                return;
            case 25:
                HelpAndFeedbackDialogFragment helpAndFeedbackDialogFragment = (HelpAndFeedbackDialogFragment) this.first;
                HelpFeedbackBinding helpFeedbackBinding = (HelpFeedbackBinding) this.second;
                AppPreferences helpPreferences = helpAndFeedbackDialogFragment.preferences;
                if (helpPreferences == null) {
                    Equality.throwUninitializedProperty("preferences");
                    throw null;
                }
                // Stores false in preferences so the hint stays dismissed, then hides it in the
                // current view.
                helpPreferences.helpAndFeedbackHintDelegate.setValue(helpPreferences, AppPreferences.delegatedProperties[121], false);
                helpFeedbackBinding.hintCard.setVisibility(8);
                return;
            case 26:
                HiddenPostsAdapter hiddenPostsAdapter = (HiddenPostsAdapter) this.first;
                HiddenPostKey hiddenPostKey = (HiddenPostKey) this.second;
                // Builds a post ref from the hidden post's instance and id and hands it to the
                // adapter's callback.
                hiddenPostsAdapter.lifecycleOwner.apply2(new PostRef(hiddenPostKey.instance, hiddenPostKey.hiddenPostId));
                return;
            case 27:
                ImportSettingsBinding importSettingsBinding = (ImportSettingsBinding) this.first;
                ImportSettingsDialogFragment importSettingsDialogFragment = (ImportSettingsDialogFragment) this.second;
                int importFlags = ImportSettingsDialogFragment.FLAGS;
                AppCompatEditText settingsCodeEditText = importSettingsBinding.settingsCodeEditText;
                TextInputLayout textInputLayout = importSettingsBinding.settingsCodeInputLayout;
                Editable text = settingsCodeEditText.getText();
                // A null or blank code shows the missing-code error; for example, "   " counts as
                // blank. Otherwise the error clears and the view model state moves to decoding the
                // entered string.
                if (text != null && !StringExtensions.isBlank(text)) {
                    textInputLayout.setError((CharSequence) null);
                    ImportSettingsViewModel importSettingsViewModel = importSettingsDialogFragment.getViewModel();
                    String settingsCode = text.toString();
                    importSettingsViewModel.state.setValue(new ImportSettingsViewModel.State.DecodeInputString(settingsCode));
                } else {
                    textInputLayout.setError(importSettingsDialogFragment.getString(R.string.settings_code_missing));
                }
                return;
            case 28:
                ImportSettingsBinding pasteBinding = (ImportSettingsBinding) this.first;
                Context pasteContext = (Context) this.second;
                int pasteFlags = ImportSettingsDialogFragment.FLAGS;
                TextView pasteTarget = pasteBinding.settingsCodeEditText;
                char[] pasteChars = DensityUtils.CHARS;
                // Replaces the settings code field with the clipboard text.
                pasteTarget.setText(DensityUtils.readClipboardText(pasteContext));
                return;
            default:
                ((InboxViewModel) this.first).onConversationClick.apply2((Conversation) this.second);
                return;
        }
    }
}
