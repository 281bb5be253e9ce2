/*
 * Pairs a host string with its byte form.
 */
package unnamed;

import kotlin.text.Regex;

import okio.ByteString;

public final class HostNameParts {

    /**
     * Matches whole strings that start or end with a dot, or whose last label is all digits or a
     * 0x hex literal.
     */
    public static final Regex INVALID_HOST_PATTERN =
        new Regex("(\\..*)|(.*\\.)|((.*\\.)?[0-9]+)|((.*\\.)?0[xX][0-9a-fA-F]*)");

    public final String host;
    public final ByteString hostBytes;

    public HostNameParts(String host, ByteString hostBytes) {
        this.host = host;
        this.hostBytes = hostBytes;
    }
}
