/*
 * MD5-hashes the string's UTF-8 bytes into 32 lowercase hex characters, and returns an empty
 * string if anything throws, a null input included.
 */
package app.common;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public final class Md5Util {

    private Md5Util() {
    }

    public static final String md5(final String s) {
        try {
            MessageDigest digest = java.security.MessageDigest.getInstance("MD5");

            byte[] chars = digest.digest(s.getBytes(StandardCharsets.UTF_8));

            String output = "";
            for (int i = 0; i < chars.length; i++) {
                // The 0xFF mask turns byte -6 into "fa" rather than "fffffffa", and one-digit
                // results such as "a" are padded to "0a".
                String tmp = Integer.toHexString(chars[i] & 0xFF);
                if (tmp.length() < 2)
                    tmp = "0" + tmp;
                output += tmp;
            }
            return output;
        } catch (Exception ex) {
            return "";
        }
    }

}
