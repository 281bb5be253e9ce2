/*
 * Creates androidx ViewModels in one of three ways, chosen by kind, with data holding that way's
 * input. create(Class) throws UnsupportedOperationException for every kind, so creation has to go
 * through createWithExtras. Kind 0 reaches the application's AppComponent through a BaseActivity
 * and returns a ViewModelCreator. Kind 1 builds a ViewModelComponent for the request and looks the
 * class name up in a provider map and an assisted-factory map. Any other kind searches an
 * InitializerEntry array for the requested Kotlin class.
 */
package unnamed;

import androidx.lifecycle.viewmodel.CreationExtras;

import androidx.lifecycle.ViewModelProvider;
import kotlin.reflect.KClass;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.q;
import com.quarerix.summit.history.HistoryViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.quarerix.summit.offline.dialog.MakeOfflineViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.quarerix.summit.util.BaseActivity;

import java.util.Arrays;
import java.util.Map;

public final class ViewModelFactory implements ViewModelProvider.Factory {
    /**
     * 0 and 1 select their own branch in createWithExtras; every other value selects the
     * initializer search.
     */
    public final int kind;
    /**
     * The cast applied depends on kind: a BaseActivity for 0, a MultiRoleHelper whose source is an
     * AppComponent and whose aux is a ProviderHolder for 1, and an InitializerEntry array
     * otherwise. A mismatch fails with ClassCastException at creation time, not here.
     */
    public final Object data;

    public ViewModelFactory(int output, Object reducer) {
        this.kind = output;
        this.data = reducer;
    }

    @Override // ViewModelProvider.Factory
    public final ViewModel create(Class cls) {
        int output = this.kind;
        // All three cases throw the same exception, so kind makes no difference to this overload.
        switch (output) {
            case 0:
                throw new UnsupportedOperationException("`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error.");
            case 1:
                throw new UnsupportedOperationException("`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error.");
            default:
                throw new UnsupportedOperationException("`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error.");
        }
    }

    @Override // ViewModelProvider.Factory
    public final ViewModel createWithExtras(Class cls, CreationExtras creationExtras) {
        int output = this.kind;
        Object reducer = this.data;
        ViewModel modelProvider = null;
        switch (output) {
            case 0: {
                // The activity is used only to reach the Application's entry point; the extras
                // travel with the resulting ProviderHolder into the ViewModelCreator.
                FrameProcessorWrapper key = new FrameProcessorWrapper(8, creationExtras);
                AppComponent appComponent = ((AppEntryPoint) DurationUtilsKt.getEntryPoint(dagger.hilt.android.internal.Contexts.getApplication(((BaseActivity) reducer).getApplicationContext()), AppEntryPoint.class)).appComponent;
                ProviderHolder holder = new ProviderHolder(appComponent);
                return new ViewModelCreator(holder, key);
            }
            case 1: {
                // Looks the class up among plain providers and assisted factories of the view model component
                PendingTracker pendingTracker = new PendingTracker();
                MultiRoleHelper multiRoleHelper = (MultiRoleHelper) reducer;
                // A ViewModelComponent is built for this single request from the app component,
                // the provider holder and the SavedStateHandleHolder carried in the extras.
                SavedStateHandleHolder fromExtras = SavedStateHandleHolders.fromExtras(creationExtras);
                ViewModelComponent holder = new ViewModelComponent((AppComponent) multiRoleHelper.source, (ProviderHolder) multiRoleHelper.aux, fromExtras);
                ViewModelComponent entryPoint = (ViewModelComponent) ((ViewModelComponentEntryPoint) DurationUtilsKt.getEntryPoint(holder, ViewModelComponentEntryPoint.class));
                // 96 is the capacity check for the builder; the entries below are exactly 96
                // class-name keys.
                CollectPreconditions.checkNonnegative(96, "expectedSize");
                q builder = new q(96);
                // Each key string is later matched against cls.getName(), so it must equal the
                // view model's binary class name exactly; a renamed class whose key is not updated
                // falls through to the missing-binding error.
                builder.c("com.quarerix.summit.accountUi.c", entryPoint.accountUi);
                builder.c("com.quarerix.summit.actions.ui.f", entryPoint.actionsUi);
                builder.c("com.quarerix.summit.actions.ui.m", entryPoint.actionsUiMenu);
                builder.c("ja", entryPoint.accountActions);
                builder.c("com.quarerix.summit.lemmy.comment.f", entryPoint.comment);
                builder.c("rb", entryPoint.template);
                builder.c("com.quarerix.summit.lemmy.createOrEditPost.AddOrEditPostViewModel", entryPoint.addOrEditPost);
                builder.c("vb", entryPoint.postEditor);
                builder.c("com.quarerix.summit.lemmy.userTags.c", entryPoint.userTagEditor);
                builder.c("com.quarerix.summit.lemmy.a", entryPoint.lemmyModel);
                builder.c("com.quarerix.summit.presets.a", entryPoint.presetsModel);
                builder.c("gd", entryPoint.presetPicker);
                builder.c("q40", entryPoint.chooser);
                builder.c("com.quarerix.summit.main.communitiesPane.c", entryPoint.communitiesPane);
                builder.c("com.quarerix.summit.lemmy.communities.d", entryPoint.communities);
                builder.c("com.quarerix.summit.lemmy.communityInfo.d", entryPoint.communityInfo);
                builder.c("vh0", entryPoint.lemmyClientHolder);
                builder.c("com.quarerix.summit.lemmy.community.CommunityViewModel", entryPoint.community);
                builder.c("com.quarerix.summit.inbox.conversation.c", entryPoint.conversation);
                builder.c("ds0", entryPoint.conversations);
                builder.c("com.quarerix.summit.presets.e", entryPoint.presetEditor);
                builder.c("xu0", entryPoint.preferenceStore);
                builder.c("ry0", entryPoint.liveData);
                builder.c("com.quarerix.summit.drafts.drafts.g", entryPoint.drafts);
                builder.c("com.quarerix.summit.emoji.d", entryPoint.emoji);
                builder.c("com.quarerix.summit.settings.importAndExport.ExportSettingsViewModel", entryPoint.exportSettings);
                builder.c("hu1", entryPoint.feedFilter);
                builder.c("com.quarerix.summit.filterPostsHelper.c", entryPoint.filterPostsHelper);
                builder.c("com.quarerix.summit.saved.b", entryPoint.saved);
                builder.c("com.quarerix.summit.settings.hiddenPosts.b", entryPoint.hiddenPosts);
                // Two keys come from generated LazyMapKey constants rather than from string
                // literals.
                builder.c(HistoryViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, entryPoint.historyViewModel);
                builder.c("com.quarerix.summit.image.c", entryPoint.image);
                builder.c("com.quarerix.summit.settings.importAndExport.ImportSettingsViewModel", entryPoint.importSettings);
                builder.c("dn2", entryPoint.imageGallery);
                builder.c("com.quarerix.summit.inbox.inbox.g", entryPoint.inboxViewModel);
                builder.c("com.quarerix.summit.lemmy.instancePicker.d", entryPoint.instancePicker);
                builder.c("com.quarerix.summit.linkEditor.LinkEditorViewModel", entryPoint.linkEditor);
                builder.c("com.quarerix.summit.links.d", entryPoint.links);
                builder.c("com.quarerix.summit.localTracking.screen.community.b", entryPoint.localStatsCommunity);
                builder.c("com.quarerix.summit.localTracking.screen.list.e", entryPoint.localStatsList);
                builder.c("com.quarerix.summit.localTracking.screen.person.b", entryPoint.localStatsPerson);
                builder.c("com.quarerix.summit.localTracking.screen.b", entryPoint.localStats);
                builder.c("com.quarerix.summit.login.b", entryPoint.login);
                builder.c("com.quarerix.summit.main.l", entryPoint.main);
                builder.c("com.quarerix.summit.main.n", entryPoint.mainSecondary);
                builder.c(MakeOfflineViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, entryPoint.makeOffline);
                builder.c("com.quarerix.summit.settings.importAndExport.p", entryPoint.importAndExport);
                builder.c("com.quarerix.summit.settings.perAccount.b", entryPoint.perAccount);
                builder.c("com.quarerix.summit.inbox.message.d", entryPoint.message);
                builder.c("com.quarerix.summit.lemmy.mod.r", entryPoint.mod);
                builder.c("ux3", entryPoint.modLogsFilter);
                builder.c("com.quarerix.summit.lemmy.modlogs.c", entryPoint.modLogs);
                builder.c("com.quarerix.summit.lemmy.multicommunity.i", entryPoint.multiCommunity);
                builder.c("ag4", entryPoint.multiPicker);
                builder.c("com.quarerix.summit.lemmy.person.e", entryPoint.person);
                builder.c("com.quarerix.summit.drafts.templates.b", entryPoint.templates);
                builder.c("vm4", entryPoint.postDraft);
                builder.c("nq4", entryPoint.postList);
                builder.c("br4", entryPoint.pageIndex);
                builder.c("com.quarerix.summit.lemmy.post.PostViewModel", entryPoint.post);
                builder.c("com.quarerix.summit.settings.postsInFeedQuickActions.c", entryPoint.postsInFeedQuickActions);
                builder.c("qt4", entryPoint.preference);
                builder.c("com.quarerix.summit.presets.g", entryPoint.presetList);
                builder.c("com.quarerix.summit.reason.d", entryPoint.reason);
                builder.c("t55", entryPoint.report);
                builder.c("e65", entryPoint.replies);
                builder.c("j85", entryPoint.schedule);
                builder.c("com.quarerix.summit.lemmy.screenshotMode.ScreenshotModeViewModel", entryPoint.screenshotMode);
                builder.c("ee5", entryPoint.searchHome);
                builder.c("com.quarerix.summit.lemmy.search.i", entryPoint.search);
                builder.c("com.quarerix.summit.lemmy.search.SearchTabbedViewModel", entryPoint.searchTabbed);
                builder.c("com.quarerix.summit.settings.webSettings.blockList.a", entryPoint.blockList);
                builder.c("com.quarerix.summit.settings.accounts.a", entryPoint.accountsSettings);
                builder.c("com.quarerix.summit.settings.cache.a", entryPoint.cacheSettings);
                builder.c("com.quarerix.summit.settings.postsFeed.d", entryPoint.postsFeed);
                builder.c("com.quarerix.summit.settings.localTrackingEvents.b", entryPoint.localTrackingEvents);
                builder.c("po5", entryPoint.settingsDetail);
                builder.c("com.quarerix.summit.settings.notifications.b", entryPoint.notifications);
                builder.c("com.quarerix.summit.settings.perAccount.SettingsPerAccountViewModel", entryPoint.settingsPerAccount);
                builder.c("com.quarerix.summit.settings.perCommunity.a", entryPoint.perCommunity);
                builder.c("com.quarerix.summit.settings.postAndCommentsAppearance.b", entryPoint.postAndCommentsAppearance);
                builder.c("com.quarerix.summit.settings.SettingsViewModel", entryPoint.settings);
                builder.c("com.quarerix.summit.settings.postAppearance.a", entryPoint.postAppearance);
                builder.c("com.quarerix.summit.settings.webSettings.b", entryPoint.webSettings);
                builder.c("cs5", entryPoint.share);
                builder.c("com.quarerix.summit.signUp.i", entryPoint.signUp);
                builder.c("e76", entryPoint.subscription);
                builder.c("hf6", entryPoint.theme);
                builder.c("com.quarerix.summit.lemmy.z1", entryPoint.lemmySecondary);
                builder.c("rl6", entryPoint.upload);
                builder.c("com.quarerix.summit.lemmy.userTags.g", entryPoint.userTags);
                builder.c("wp6", entryPoint.userInfo);
                builder.c("nq6", entryPoint.userSettings);
                builder.c("com.quarerix.summit.settings.importAndExport.s", entryPoint.importAndExportSummary);
                builder.c("com.quarerix.summit.lemmy.mod.viewVotes.b", entryPoint.viewVotes);
                builder.c("com.quarerix.summit.you.c", entryPoint.you);
                // A null result means the class has no plain provider; it may still have an
                // assisted factory.
                ModelProvider key = (ModelProvider) builder.a(true).get(cls.getName());
                // The creation callback is optional and is present only when the caller put one in
                // the extras under CREATION_CALLBACK_KEY.
                Transform ownerFixture = (Transform) creationExtras.map.get(UtilityHelper.CREATION_CALLBACK_KEY);
                ViewModelComponent entryPoint2 = (ViewModelComponent) ((ViewModelComponentEntryPoint) DurationUtilsKt.getEntryPoint(holder, ViewModelComponentEntryPoint.class));
                Map allKeys = ImmutableMap.i(entryPoint2.assistedFactories.get());
                // Assisted factories are keyed by the same class name as the providers above.
                Object obj = allKeys.get(cls.getName());
                // Five outcomes follow: a provider alone gives key.get(); an assisted factory plus
                // a callback gives the callback applied to the factory; a callback without a
                // factory, a missing provider with no factory, a class in both maps, or a factory
                // without a callback each end in an error.
                if (obj == null) {
                    if (ownerFixture != null) {
                        CompatibilityHelper.throwIllegalStateWithValues(cls.getName(), " does not have an assisted factory specified in @HiltViewModel.", "Found creation callback but class ");
                        return modelProvider;
                    }
                    if (key == null) {
                        CompatibilityHelper.throwIllegalStateWithValues(cls.getName(), " to be available in the multi-binding of @HiltViewModelMap but none was found.", "Expected the @HiltViewModel-annotated class ");
                        return modelProvider;
                    }
                    modelProvider = (ViewModel) key.get();
                } else {
                    if (key != null) {
                        AssertionHelper.throwAssertion(cls.getName(), " in both the multi-bindings of @HiltViewModelMap and @HiltViewModelAssistedMap.", "Found the @HiltViewModel-annotated class ");
                        return modelProvider;
                    }
                    if (ownerFixture == null) {
                        CompatibilityHelper.throwIllegalStateWithValues(cls.getName(), " using @AssistedInject but no creation callback was provided in CreationExtras.", "Found @HiltViewModel-annotated class ");
                        return modelProvider;
                    }
                    // The callback receives the assisted factory object and builds the model from
                    // it.
                    modelProvider = (ViewModel) ownerFixture.apply2(obj);
                }
                // Both successful paths attach the tracker before the model is returned.
                modelProvider.addCloseable(new TrackerCloseable(pendingTracker));
                return modelProvider;
            }
            default: {
                // Picks the first initializer registered for the requested class
                KClass kClass = KClassFactory.instance.getKotlinClass(cls);
                InitializerEntry[] initializers = (InitializerEntry[]) reducer;
                // The search runs on a copy and stops at the first match, so for entries [A, B,
                // A'] a request for A uses A and never reaches A'.
                InitializerEntry[] entries = Arrays.copyOf(initializers, initializers.length);
                int length = entries.length;
                int i = 0;
                InitializerEntry entry;
                while (true) {
                    if (i >= length) {
                        entry = null;
                        break;
                    }
                    entry = entries[i];
                    if (Equality.areEqual(entry.modelClass, kClass)) {
                        break;
                    }
                    i++;
                }
                ViewModel created;
                // A missing entry and an initializer that returns null both end in the same "No
                // initializer set" error.
                if (entry != null) {
                    created = (ViewModel) entry.initializer.apply2(creationExtras);
                } else {
                    created = null;
                }
                if (created != null) {
                    modelProvider = created;
                } else {
                    CompatibilityHelper.throwIllegalState(StringHelper.concat("No initializer set for given class ", kClass.q()));
                }
                return modelProvider;
            }
        }
    }

    @Override // ViewModelProvider.Factory
    public final ViewModel createFromKey(KClass kClass, CreationExtras creationExtras) {
        int i = this.kind;
        // Creation by KClass is handed to MiscUtils.createSourceFor together with this factory;
        // this method does not branch on kind.
        return MiscUtils.createSourceFor(this, kClass, creationExtras);
    }
}
