// Stand-in for the cloud-phone client core's RequestBody (not in the tree): only the members this project calls.
package com.sq.api.core;

import java.nio.charset.StandardCharsets;

/** The bytes of a request body. */
public class RequestBody {
    private final byte[] bytes;

    public RequestBody(byte[] bytes) {
        this.bytes = bytes == null ? new byte[0] : bytes;
    }

    public byte[] getBytes() { return bytes; }

    public String asString() { return new String(bytes, StandardCharsets.UTF_8); }
}
