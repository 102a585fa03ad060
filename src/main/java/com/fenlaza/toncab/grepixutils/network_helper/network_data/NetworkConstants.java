package com.fenlaza.toncab.grepixutils.network_helper.network_data;

/**
 * Network string constant class to provide string constant
 */
public class NetworkConstants {
    /**
     * NetworkChangeReceiver compares the status against NOT_CONNECT with equals, so the value must
     * match exactly, including case.
     */
    public static final String CONNECT_TO_WIFI = "WIFI";
    public static final String CONNECT_TO_MOBILE = "MOBILE";
    public static final String NOT_CONNECT = "NOT_CONNECT";
}
