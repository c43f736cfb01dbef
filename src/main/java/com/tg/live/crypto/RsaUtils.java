package com.tg.live.crypto;

import android.util.Base64;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;

/**
 * RSA for the phone-bind requests: the server's public key comes in the .NET XML form
 * (&lt;RSAKeyValue&gt;&lt;Modulus&gt;..&lt;/Modulus&gt;&lt;Exponent&gt;..&lt;/Exponent&gt;), the text is
 * encrypted with PKCS#1 padding in blocks the key size allows, and the result is Base64.
 */
public class RsaUtils {

    public static PublicKey parsePublicKey(String xml) {
        try {
            BigInteger modulus = new BigInteger(1, Base64.decode(tag(xml, "Modulus"), Base64.DEFAULT));
            BigInteger exponent = new BigInteger(1, Base64.decode(tag(xml, "Exponent"), Base64.DEFAULT));
            return KeyFactory.getInstance("RSA").generatePublic(new RSAPublicKeySpec(modulus, exponent));
        } catch (Exception e) {
            throw new IllegalArgumentException("bad RSA key", e);
        }
    }

    /** Only the public part of the key value is used: the app encrypts, the server decrypts. */
    public static PublicKey parseKey(String xml) {
        return parsePublicKey(xml);
    }

    private static String tag(String xml, String name) {
        Matcher m = Pattern.compile("<" + name + ">([^<]*)</" + name + ">").matcher(xml);
        if (!m.find()) throw new IllegalArgumentException("missing " + name);
        return m.group(1).trim();
    }

    public static String encrypt(String plain, PublicKey key) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] data = plain.getBytes(StandardCharsets.UTF_8);
            int keyBytes = (((java.security.interfaces.RSAKey) key).getModulus().bitLength() + 7) / 8;
            int block = keyBytes - 11;
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            for (int i = 0; i < data.length; i += block) {
                out.write(cipher.doFinal(data, i, Math.min(block, data.length - i)));
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("RSA encrypt failed", e);
        }
    }
}
