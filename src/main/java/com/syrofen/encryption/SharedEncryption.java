/*
 * Encrypts a string with AES in CBC mode and returns Base64 text, and reverses that; a round trip
 * works only when encryptStack and decryptStack get the same seed, because the seed alone supplies
 * the key.
 */
package com.syrofen.encryption;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class SharedEncryption {
    // AES/CBC with a zero IV; the key is the raw bytes of the seed
    public static String encryptStack(String seed,String cleartext) throws GeneralSecurityException {
        // The seed's encoded byte count is the key size, so it must be 16, 24 or 32 bytes or init
        // throws an InvalidKeyException.
        byte[] rawKey =seed.getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");

        cipher.init(Cipher.ENCRYPT_MODE, skeySpec,new IvParameterSpec(new byte[16]));
        byte[] result = cipher.doFinal(cleartext.getBytes(Charset.forName("UTF-8")));
        String result1 =  Base64.encodeToString(result, Base64.DEFAULT);
        return result1;
    }

    public static String decryptStack(String seed,String encryptedText) throws GeneralSecurityException {
        String decryptedText;

        byte[] rawKey = seed.getBytes();

        SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");

        cipher.init(Cipher.DECRYPT_MODE, skeySpec,new IvParameterSpec(new byte[16]));

        byte[] oriInput = Base64.decode(encryptedText, Base64.DEFAULT);
        // doFinal removes the padding; a different seed or altered input normally fails here with
        // a BadPaddingException instead of returning text.
        byte[] decrypted = cipher.doFinal(oriInput);
        decryptedText = new String(decrypted, Charset.forName("UTF-8"));

        return decryptedText;
    }
}
