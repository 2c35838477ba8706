package com.torritra.linkedin.been;

import com.google.code.linkedinapi.schema.Connections;

/**
 * Told of the connections GetUserConnectionArrayAsync loaded; connections is null when it failed.
 */
public interface OnLoadPersonConnectionListioner {

    void onLoadConnection(Connections connections);
}
