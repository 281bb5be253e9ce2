/*
 * Builds a ScreenComponent on demand. It combines the application context with the callback
 * manager, duplicate-post detector, account manager and account settings from the provider's
 * singletonCImpl, plus three flags from the caller.
 */
package unnamed;

import com.quarerix.summit.account.AccountManager;
import com.quarerix.summit.account.AccountSettings;
import com.quarerix.summit.lemmy.duplicatePostsDetector.DuplicatePostsDetector;

public final class ComponentFactory {
    public final SwitchingProvider provider;

    public ComponentFactory(SwitchingProvider provider) {
        this.provider = provider;
    }

    public final ScreenComponent create(
            boolean strictWriteMode,
            boolean verboseLogMode,
            boolean jailBC) {
        // The providers are asked on every create call, so each component receives whatever
        // instances they return at that moment.
        var app = provider.singletonCImpl;

        return new ScreenComponent(
                app.contextModule.context,
                (CallbackManager) app.callbackProvider.get(),
                (DuplicatePostsDetector) app.duplicatePostsDetectorProvider.get(),
                (AccountManager) app.accountStore.get(),
                (AccountSettings) app.accountSettingsProvider.get(),
                strictWriteMode, verboseLogMode, jailBC);
    }
}
