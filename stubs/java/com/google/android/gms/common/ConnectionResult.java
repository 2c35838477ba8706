// Stand-in for Google Play services' com.google.android.gms.common.ConnectionResult: the stand-in
// client needs no Play services and never fails to connect, so none is ever made.
package com.google.android.gms.common;

public class ConnectionResult {
}
