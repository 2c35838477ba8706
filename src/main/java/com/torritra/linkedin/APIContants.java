package com.torritra.linkedin;

import com.google.code.linkedinapi.client.LinkedInApiClientFactory;

/**
 * LinkedIn application settings. The key, secret and callback are placeholders: the project keeps
 * no LinkedIn application keys, and LinkedIn's sign-in page is stood in for by LinkedInAuthDialog.
 */
public class APIContants {

    public static final String CONSUMER_KEY = "linkedin-consumer-key";
    public static final String CONSUMER_SECRET = "linkedin-consumer-secret";

    /** Where the sign-in page sends the member back to, with the tokens in its query. */
    public static final String OAUTH_CALLBACK_URL = "x-oauthflow-linkedin://callback";

    public static final LinkedInApiClientFactory FACTORY = LinkedInApiClientFactory.newInstance(CONSUMER_KEY, CONSUMER_SECRET);
}
