// Stand-in for android-upload-service's net.gotev.uploadservice.ServerResponse: the body of the
// server's answer to an upload.
package net.gotev.uploadservice;

import java.nio.charset.StandardCharsets;

public class ServerResponse {

    private final byte[] body;

    ServerResponse(byte[] body) {
        this.body = body;
    }

    public String getBodyAsString() {
        return new String(body, StandardCharsets.UTF_8);
    }
}
