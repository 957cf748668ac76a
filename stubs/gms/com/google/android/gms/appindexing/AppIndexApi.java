// Stand-in for Google Play services' App Indexing (play-services-appindexing): keeps the actions
// that are under way; with no index behind it, that is all it does.
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashSet;
import java.util.Set;

public class AppIndexApi {
    private final Set<Action> started = new HashSet<>();

    /**
     * Returns nothing in this stub, whereas the real start returns a PendingResult.
     */
    public void start(GoogleApiClient client, Action action) {
        client.checkCallable(AppIndex.API);
        started.add(action);
    }

    public void end(GoogleApiClient client, Action action) {
        client.checkCallable(AppIndex.API);
        started.remove(action);
    }

    public boolean isStarted(Action action) {
        return started.contains(action);
    }
}
