// Stand-in for the Facebook SDK (facebook-core); the log-in service is not rebuilt.
// FacebookCallback: what the app is told when the log-in screen closes.
package com.facebook;

public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
