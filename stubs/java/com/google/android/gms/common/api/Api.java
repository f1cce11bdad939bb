// Stand-in for Google Play services' Api (play-services-base, not on the class path): names an API added to a GoogleApiClient.
package com.google.android.gms.common.api;

public final class Api<O> {
    private final String name;

    public Api(String name) {
        this.name = name;
    }
}
