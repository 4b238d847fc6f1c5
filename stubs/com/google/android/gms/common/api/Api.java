// Stand-in for Google Play services, a sign-in service that is not rebuilt here: names an API.
package com.google.android.gms.common.api;

public class Api {
    public final String name;

    public Api(String name) {
        this.name = name;
    }
}
