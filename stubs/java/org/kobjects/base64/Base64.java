// A small stand-in for kobjects' org.kobjects.base64.Base64, covering only the member this app
// calls (encode). Written from the app's callers; it is not kobjects.
package org.kobjects.base64;

public class Base64 {

    private static final char[] ALPHABET =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    /** Standard base64 with '=' padding and "\r\n" after every 60 output characters. */
    public static String encode(byte[] data) {
        StringBuilder out = new StringBuilder(data.length * 4 / 3 + data.length / 22 + 4);
        int written = 0;
        for (int i = 0; i < data.length; i += 3) {
            int n = (data[i] & 0xff) << 16;
            if (i + 1 < data.length) n |= (data[i + 1] & 0xff) << 8;
            if (i + 2 < data.length) n |= data[i + 2] & 0xff;
            out.append(ALPHABET[(n >> 18) & 63]).append(ALPHABET[(n >> 12) & 63]);
            out.append(i + 1 < data.length ? ALPHABET[(n >> 6) & 63] : '=');
            out.append(i + 2 < data.length ? ALPHABET[n & 63] : '=');
            written += 4;
            if (written % 60 == 0)
                out.append("\r\n");
        }
        return out.toString();
    }
}
