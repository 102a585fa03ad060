/*
 * Builds a string of the given length from 62 letters and digits. Each character is picked
 * independently by one shared SecureRandom.
 */
package com.fenlaza.toncab.utils;

import java.security.SecureRandom;

/** Random reference ids for payments. */
public class RandomStringGenerator {
    private static final String CHARACTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    public static String generateRandomString(int length) {
        StringBuilder builder = new StringBuilder(length);
        // A length of zero gives an empty string, while a negative length makes the StringBuilder
        // constructor throw.
        for (int i = 0; i < length; i++)
            builder.append(CHARACTERS.charAt(RANDOM.nextInt(CHARACTERS.length())));
        return builder.toString();
    }
}
