// Stand-in for the vendor kit's com.greapp_library.ConfigApp: the app hands the kit its splash screen and icon.
package com.greapp_library;

public class ConfigApp {
    public static Class<?> activitySplash;
    public static int appIcon;
}
