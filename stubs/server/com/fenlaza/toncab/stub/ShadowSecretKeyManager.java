// Stand-in for the native library "toncab" behind utils/SecretKeyManager (not in this repo): under Robolectric it
// returns a key and IV that each run makes up and shares with the backend stand-in through system properties.
package com.fenlaza.toncab.stub;

import com.fenlaza.toncab.utils.SecretKeyManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.security.SecureRandom;

@Implements(SecretKeyManager.class)
public class ShadowSecretKeyManager {
    public static final String KEY = "toncab.aes.key", IV = "toncab.aes.iv";

    @Implementation
    protected static void __staticInitializer__() {
        // no System.loadLibrary: the native library is not here
    }

    @Implementation
    protected String predefinedSecretKey() {
        return runValue(KEY, 32);
    }

    @Implementation
    protected String predefinedIVKey() {
        return runValue(IV, 16);
    }

    /** The run's value of a setting, made up on first use (letters and digits, so its UTF-8 bytes are its length). */
    public static synchronized String runValue(String name, int length) {
        String v = System.getProperty(name);
        if (v == null) {
            String abc = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
            SecureRandom r = new SecureRandom();
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < length; i++) b.append(abc.charAt(r.nextInt(abc.length())));
            System.setProperty(name, v = b.toString());
        }
        return v;
    }
}
