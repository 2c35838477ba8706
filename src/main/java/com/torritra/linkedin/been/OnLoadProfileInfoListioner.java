package com.torritra.linkedin.been;

import com.google.code.linkedinapi.schema.Person;

/**
 * Told of the profile GetFullProfileDetailLogedInUserAsync loaded; person is null when it failed.
 */
public interface OnLoadProfileInfoListioner {

    void onLoadProfileFullInfoLoading(Person person);
}
