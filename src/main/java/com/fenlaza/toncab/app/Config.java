/*
 * Groups four public static string constants, each a fixed name or key, so every user shares one
 * spelling.
 */
package com.fenlaza.toncab.app;

public class Config {

    public static final String TOPIC_GLOBAL = "global";

    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    public static final String PUSH_NOTIFICATION = "pushNotification";

    public static final String SHARED_PREF = "ah_firebase";
}
