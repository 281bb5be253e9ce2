/*
 * Part of the server stand-in (see LemmyStandIn): reads the first file part of a
 * multipart/form-data request body.
 */
package standin;

import java.nio.charset.StandardCharsets;

/**
 * Scans the body byte by byte for the boundary and returns the first part whose headers carry a
 * quoted filename, with its Content-Type (application/octet-stream if none). Unlike a full
 * multipart parser, it skips every other part and does not read unquoted or encoded filenames.
 */
final class Multipart {
    static final class Part {
        final String fileName;
        final String contentType;
        final byte[] data;

        Part(String fileName, String contentType, byte[] data) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.data = data;
        }
    }

    private Multipart() {
    }

    static Part firstFile(String contentType, byte[] body) {
        if (contentType == null || !contentType.startsWith("multipart/form-data")) {
            return null;
        }
        int b = contentType.indexOf("boundary=");
        if (b < 0) {
            return null;
        }
        String boundaryValue = contentType.substring(b + "boundary=".length()).replace("\"", "");
        byte[] boundary = ("--" + boundaryValue).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headersStart = start + boundary.length + 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (headersEnd < 0) {
                return null;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.ISO_8859_1);
            int dataStart = headersEnd + 4;
            int next = indexOf(body, boundary, dataStart);
            if (next < 0) {
                return null;
            }
            int dataEnd = next - 2; // the CRLF before the boundary
            String fileName = headerParam(headers, "filename");
            if (fileName != null) {
                String partType = "application/octet-stream";
                for (String line : headers.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) {
                        partType = line.substring("content-type:".length()).trim();
                    }
                }
                byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
                System.arraycopy(body, dataStart, data, 0, data.length);
                return new Part(fileName, partType, data);
            }
            start = next;
        }
        return null;
    }

    private static String headerParam(String headers, String name) {
        String key = name + "=\"";
        int i = headers.indexOf(key);
        if (i < 0) {
            return null;
        }
        int end = headers.indexOf('"', i + key.length());
        return end < 0 ? null : headers.substring(i + key.length(), end);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
