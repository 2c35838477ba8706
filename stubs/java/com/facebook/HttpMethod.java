// Stand-in for the Facebook SDK (facebook-core); the log-in service is not rebuilt.
// HttpMethod: the method of a Graph API request.
package com.facebook;

public enum HttpMethod {
    DELETE
}
