/*
 * Reacts to the delete-all action from the local tracking events screen by launching the deletion
 * coroutine in the given view model's scope.
 */
package com.quarerix.summit.settings.localTrackingEvents;

import unnamed.CommunityRefListenerAdapter;
import unnamed.Dispatcher;
import unnamed.DispatcherLoader;
import unnamed.DispatcherRegistry;
import unnamed.Equality;
import unnamed.LaunchScope;
import unnamed.ViewModelScopes;

public final class TrackingEventListener extends CommunityRefListenerAdapter {
    public final LocalTrackingEventsViewModel viewModel;

    public TrackingEventListener(LocalTrackingEventsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onDeleteAll() {
        LaunchScope scope = ViewModelScopes.scopeOf(this.viewModel);
        // Read but not used; the launch below runs on the loader's dispatcher.
        Dispatcher unusedDispatcher = DispatcherRegistry.dispatcher;
        // Launches the work and returns right away, so the events are not yet deleted when this
        // method ends.
        Equality.launch(scope, DispatcherLoader.dispatcher, null, new SettingsLocalTrackingEventsViewModel$onTrackingEventListener$1$onDeleteAll$1(this.viewModel, null), 2);
    }
}
