// Stand-in for Google Play services' com.google.android.gms.common.api.Scope: an OAuth scope asked
// for at sign-in (the sign-in stand-in's account does not depend on it).
package com.google.android.gms.common.api;

public class Scope {

    public Scope(String scopeUri) {
    }
}
