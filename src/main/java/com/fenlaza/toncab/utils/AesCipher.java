/*
 * Encrypts and decrypts strings with AES in CBC mode. Encryption turns the text into UTF-8 bytes,
 * encrypts them, then Base64-encodes the result without line breaks; decryption reverses these
 * steps. Both build a fresh Cipher through getCipher, so an instance carries no state from one
 * call to the next.
 */
package com.fenlaza.toncab.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** AES/CBC/PKCS5 cipher of the request/response envelope (key and IV from SecretKeyManager, Base64 text). */
public class AesCipher {
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    public String encrypt(String plainText) throws Exception {
        byte[] encrypted = getCipher(Cipher.ENCRYPT_MODE).doFinal(plainText.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    public String decrypt(String cipherText) throws Exception {
        // Decoding must use the same NO_WRAP flag as the encoder. A wrong key or broken padding
        // makes doFinal throw, and the exception reaches the caller.
        byte[] decrypted = getCipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(cipherText, Base64.NO_WRAP));
        return new String(decrypted, StandardCharsets.UTF_8);
    }

    private Cipher getCipher(int mode) throws Exception {
        SecretKeyManager keyManager = new SecretKeyManager();
        // The key and IV are the UTF-8 bytes of their strings. AES needs a key of 16, 24 or 32
        // bytes and CBC needs a 16-byte IV, otherwise init throws.
        SecretKeySpec key = new SecretKeySpec(keyManager.predefinedSecretKey().getBytes(StandardCharsets.UTF_8), "AES");
        IvParameterSpec iv = new IvParameterSpec(keyManager.predefinedIVKey().getBytes(StandardCharsets.UTF_8));
        // A Cipher keeps state between operations, so creating one per call means concurrent calls
        // never share an instance.
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, key, iv);
        return cipher;
    }
}
