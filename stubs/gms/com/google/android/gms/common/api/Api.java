// Stand-in for Google Play services (play-services-base): names an API that a client is built for.
package com.google.android.gms.common.api;

public class Api {
    private final String name;

    public Api(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
