// Stand-in for Google Play services (play-services-base): a client for the APIs added to it, which
// has to be connected before they are called. No Play services app is behind it.
package com.google.android.gms.common.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {
    private final List<Api> apis;
    private boolean connected;

    GoogleApiClient(List<Api> apis) {
        this.apis = apis;
    }

    public void connect() {
        // Connects at once in this stub, whereas the real connect is asynchronous.
        connected = true;
    }

    public void disconnect() {
        connected = false;
    }

    /**
     * Throws unless the client is connected and was built with the API.
     */
    public void checkCallable(Api api) {
        if (!connected || !apis.contains(api)) {
            throw new IllegalStateException(api + " called on a client that is not connected for it");
        }
    }

    public static class Builder {
        private final List<Api> apis = new ArrayList<>();

        public Builder(Context context) {
        }

        public Builder addApi(Api api) {
            apis.add(api);
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(apis);
        }
    }
}
