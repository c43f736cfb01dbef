package com.tg.live.security;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The app's symmetric cipher: AES (ECB, PKCS#5 padding) under the MD5 of the given key bytes, so
 * any key text, the empty one included, gives a valid 128-bit key. Web tokens are encrypted with
 * it, and the passwords the server hands back are decoded with it.
 */
public class Crypto {

    private static final byte[] APP_KEY = new byte[0];

    private static Cipher cipher(int mode, byte[] key) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(key == null ? new byte[0] : key);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(digest, "AES"));
        return cipher;
    }

    public static byte[] encrypt(byte[] key, byte[] data) {
        try {
            return cipher(Cipher.ENCRYPT_MODE, key).doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException("encrypt failed", e);
        }
    }

    public static byte[] decrypt(byte[] key, byte[] data) throws Exception {
        return cipher(Cipher.DECRYPT_MODE, key).doFinal(data);
    }

    /** Base64 text of the text encrypted under the app key. */
    public static String encode(String plain) {
        if (plain == null) return null;
        return Base64.encodeToString(encrypt(APP_KEY, plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    /**
     * Reverses {@link #encode}. Text that is not such a value (plain text) is returned unchanged.
     */
    public static String decode(String encoded) {
        if (encoded == null || encoded.isEmpty()) return encoded;
        try {
            byte[] plain = decrypt(APP_KEY, Base64.decode(encoded, Base64.NO_WRAP));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return encoded;
        }
    }
}
