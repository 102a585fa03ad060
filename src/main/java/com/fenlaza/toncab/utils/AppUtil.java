/*
 * Formats a Date as a "yyyy-MM-dd HH:mm:ss" string in GMT; the no-argument form stamps the current
 * moment by delegating to the Date form.
 */
package com.fenlaza.toncab.utils;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class AppUtil {

    public static String getCurrentDateInGMTZeroInServerFormat(Date date)
    {
        Log.e("rideNowLater",""+date);
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        // Forcing GMT gives the UTC wall clock whatever the device zone, and the English locale
        // keeps the digits ASCII.
        sdf2.setTimeZone(TimeZone.getTimeZone("GMT"));
        Log.e("returnedDate", "" + sdf2.format(date));

        return sdf2.format(date);
    }


    public static String getCurrentDateInGMTZeroInServerFormat()
    {

        Log.e("tripTimeRideNpow",""+new Date());

        return getCurrentDateInGMTZeroInServerFormat(new Date());
    }

}
