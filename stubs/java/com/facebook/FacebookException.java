// Stand-in for the Facebook SDK (facebook-core); the log-in service is not rebuilt.
// FacebookException: a failed log-in (the stand-in's log-in only succeeds or is cancelled).
package com.facebook;

public class FacebookException extends RuntimeException {
}
