// Stand-in for Google Play services, a sign-in service that is not rebuilt here.
package com.google.android.gms.common;

public class ConnectionResult {
}
