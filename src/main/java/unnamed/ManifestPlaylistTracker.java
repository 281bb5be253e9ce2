/*
 * Tracks loading and exclusion state for each playlist URI of one PathwaySelection, keyed by Uri
 * in playlistStates. The constructor fills that map from the selection's keys. Every lookup then
 * requires the URI to be present, checked through Checks.checkArgument. onPlaylistError excludes a
 * failing URI for a time and tries switchPlaylist to move the selection to another key. If that
 * does not happen, it asks the PlaylistController host to choose a new primary from its playlists.
 */
package unnamed;

import android.net.Uri;
import android.os.SystemClock;

import com.google.common.collect.ImmutableList;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public final class ManifestPlaylistTracker {

    public final PlaylistController trackerHost;
    public final PathwaySelection playlistSource;
    public final HashMap playlistStates;
    public final boolean isLive;

    public ManifestPlaylistTracker(PlaylistController host, PathwaySelection source, boolean isLive) {
        this.trackerHost = host;
        this.playlistSource = source;
        HashMap hashMap = new HashMap();
        // Each key maps to its Uri in source.uris, and a key with no Uri throws at getClass. If
        // two keys share one Uri, the later put replaces the earlier state.
        Iterator it = source.keys().iterator();
        while (it.hasNext()) {
            String str = (String) it.next();
            Uri uri = (Uri) source.uris.get(str);
            uri.getClass();
            hashMap.put(uri, new PlaylistState(this.trackerHost, uri, str));
        }
        this.playlistStates = hashMap;
        this.isLive = isLive;
    }

    public static PlaylistSnapshot getPlaylistSnapshot(ManifestPlaylistTracker manifestPlaylistTracker, Uri uri) {
        HashMap hashMap = manifestPlaylistTracker.playlistStates;
        Checks.checkArgument(hashMap.containsKey(uri));
        PlaylistState state = (PlaylistState) hashMap.get(uri);
        state.getClass();
        return state.snapshot;
    }

    public static void refreshPlaylist(ManifestPlaylistTracker tracker, Uri uri, boolean z) {
        HashMap hashMap = tracker.playlistStates;
        Checks.checkArgument(hashMap.containsKey(uri));
        PlaylistState state = (PlaylistState) hashMap.get(uri);
        state.getClass();
        // z picks the source: true loads state.redirectUri(), false reloads the state's own uri.
        if (z) {
            state.load(state.redirectUri());
        } else {
            state.load(state.uri);
        }
    }

    public static boolean onPlaylistError(ManifestPlaylistTracker manifestPlaylistTracker, Uri uri, long j, String str) {
        HashMap hashMap = manifestPlaylistTracker.playlistStates;
        Checks.checkArgument(hashMap.containsKey(uri));
        PlaylistState state = (PlaylistState) hashMap.get(uri);
        state.getClass();
        // Exclusion lasts j ms from now: j = 5000 at elapsed time 1000 gives excludeUntilMs 6000.
        state.excludeUntilMs = SystemClock.elapsedRealtime() + j;
        PlaylistController host = manifestPlaylistTracker.trackerHost;
        HlsStreamInfo streamInfo = host.currentInfo;
        // A pathway switch is tried unless the host's current info is complete and no key was
        // given. Because of short-circuit evaluation, switchPlaylist runs only when that test
        // passes.
        if (!(streamInfo != null && streamInfo.complete && str == null)
                && manifestPlaylistTracker.switchPlaylist(str, false)) {
            return true;
        }
        Uri uri2 = host.primaryUri;
        // The host picks a new primary only when there is none yet or the failing URI is the
        // primary. A failure on a non-primary URI returns true with no further change.
        if (uri2 == null || uri.equals(uri2)) {
            ImmutableList playlists = host.playlists;
            long now = SystemClock.elapsedRealtime();
            int i = 0;
            while (true) {
                // Every candidate is excluded, so there is nowhere to fall back to.
                if (i >= playlists.size()) {
                    return false;
                }
                Uri candidateUri = ((PathwaySelection) playlists.get(i)).currentUri();
                ManifestPlaylistTracker tracker = (ManifestPlaylistTracker) host.trackers.get(candidateUri);
                tracker.getClass();
                // The first candidate not excluded at now becomes primary and starts loading from
                // the host's playlist URI for it.
                if (!tracker.isExcluded(candidateUri, now)) {
                    host.primaryUri = candidateUri;
                    tracker.updatePlaylistUri(candidateUri, host.getPlaylistUri(candidateUri));
                    break;
                }
                i++;
            }
        }
        return true;
    }

    public final boolean isExcluded(Uri uri, long j) {
        HashMap hashMap = this.playlistStates;
        Checks.checkArgument(hashMap.containsKey(uri));
        PlaylistState state = (PlaylistState) hashMap.get(uri);
        state.getClass();
        // The bound is inclusive: with excludeUntilMs 6000, time 6000 is excluded and 6001 is not.
        return j <= state.excludeUntilMs;
    }

    public final void updatePlaylistUri(Uri uri, Uri uri2) {
        HashMap hashMap = this.playlistStates;
        Checks.checkArgument(hashMap.containsKey(uri));
        PlaylistState state = (PlaylistState) hashMap.get(uri);
        state.getClass();
        state.load(uri2);
    }

    public final boolean switchPlaylist(String str, boolean z) {
        String str2;
        long now = SystemClock.elapsedRealtime();
        PathwaySelection source = this.playlistSource;
        HashMap hashMap = this.playlistStates;
        if (str != null) {
            // An explicit key clears exclusion on every state that lists it, so the forced switch
            // may target a URI excluded a moment ago.
            for (PlaylistState state : (Collection<PlaylistState>) hashMap.values()) {
                if (state.keys.contains(str)) {
                    state.excludeUntilMs = 0L;
                }
            }
            str2 = str;
        } else {
            Iterator it = hashMap.values().iterator();
            while (true) {
                if (!it.hasNext()) {
                    str2 = null;
                    break;
                }
                PlaylistState state = (PlaylistState) it.next();
                // Without a key, the first state in HashMap order (which is unspecified) supplies
                // its first key. That state must not serve the current key, and its exclusion must
                // have expired.
                if (!state.keys.contains(source.currentKey) && now > state.excludeUntilMs) {
                    str2 = (String) state.keys.iterator().next();
                    break;
                }
            }
        }
        if (str2 == null) {
            return false;
        }
        Uri previousUri = source.currentUri();
        // A given key missing from source.uris fails here, after exclusions were already cleared.
        Checks.checkArgument(source.uris.containsKey(str2));
        source.currentKey = str2;
        Uri newUri = source.currentUri();
        PlaylistController host = this.trackerHost;
        // The host is told of the new primary only when the URI being left was its primary.
        if (previousUri.equals(host.primaryUri)) {
            host.onPrimaryChanged(newUri, z);
        }
        PlaylistState previousState = (PlaylistState) hashMap.get(previousUri);
        previousState.getClass();
        PlaylistState newState = (PlaylistState) hashMap.get(newUri);
        newState.getClass();
        // The active flag moves from the old state to the new one; when both keys share a state,
        // it is left as is.
        newState.active = previousState.active;
        if (previousState != newState) {
            previousState.active = false;
        }
        return true;
    }
}
