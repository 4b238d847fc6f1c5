// Stand-in for Google Play services, a sign-in service that is not rebuilt here.
package com.google.android.gms.common.api;

public class Status {
    public final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }
}
