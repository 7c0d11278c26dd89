/*
 * Turns a string into the 32-digit lowercase hex MD5 of its UTF-8 bytes; the tests store and send
 * passwords in this form.
 */
package org.valtebex.avocado.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Encrypt {

    /**
     * MD5 of the UTF-8 bytes as 32 lowercase hex digits, leading zeros kept.
     */
    public String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff makes the signed byte 0–255, and %02x pads it to two digits,
                // so byte -1 gives "ff" and byte 10 gives "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
