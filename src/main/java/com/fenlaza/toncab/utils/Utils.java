/*
 * Static helpers shared across the app. They parse server timestamps, which are read as GMT, and
 * format them in the device's default time zone and locale. They turn trip, payment and
 * transaction codes into localized labels, colours, icons and sound file names. They also load,
 * rotate, scale and Base64-encode bitmaps, load the bundled JSON assets into the Controller at
 * startup, build the side menu behind WebService feature checks, read picked contacts and show or
 * hide the soft keyboard. The class holds no mutable state of its own; it reads the Controller
 * singleton, its preferences, Localizer and WebService.check.
 */
package com.fenlaza.toncab.utils;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.location.Location;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.transition.Fade;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.fenlaza.toncab.R;
import com.fenlaza.toncab.activities.HomeScreenActivity;
import com.fenlaza.toncab.activities.MainScreenActivity;
import com.fenlaza.toncab.app.Controller;
import com.fenlaza.toncab.grepixutils.WebService;
import com.fenlaza.toncab.model.BookingStopLocation;
import com.fenlaza.toncab.model.CategoryActor;
import com.fenlaza.toncab.model.City;
import com.fenlaza.toncab.model.DataParser;
import com.fenlaza.toncab.model.NavDrawerItem;
import com.fenlaza.toncab.model.TripHistory;
import com.fenlaza.toncab.model.User;
import com.fenlaza.toncab.model.mapHelper.RouteNew;
import com.fenlaza.toncab.modules.newAuthModule.main.MainActivity;
import com.fenlaza.toncab.modules.recurringModule.model.TripType;
import com.fenlaza.toncab.modules.recurringModule.model.WeekDay;
import com.fenlaza.toncab.modules.walletNewModule.model.NewTransaction;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static. Each date method builds a new SimpleDateFormat per call instead of
 * sharing one, because SimpleDateFormat keeps parse state and is not meant for concurrent use.
 */
public class Utils {

    /**
     * Tag for Log calls in this class; some methods log under the literal "Utils" or "TAG"
     * instead.
     */
    private static final String TAG = Utils.class.getSimpleName();
    /**
     * Wire format of server timestamps. The parse methods pair it with a GMT or UTC zone, so the
     * text is read as a universal instant and only display formatting applies the device zone.
     */
    public static final String SERVER_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String SERVER_DATE_ONLY_FORMAT = "yyyy-MM-dd";
    /**
     * Display pattern shared by dateToString and stringToDateAppFormat; both must keep the same
     * pattern for convertServerDateToAppLocalDateType to round-trip. It has minute precision, so
     * seconds are lost on that round trip.
     */
    public static final String APP_DATE_FORMAT = "MMM dd, yyyy hh:mm a";
    /**
     * The comma follows the month here ("MMM, dd yyyy"), unlike APP_DATE_FORMAT. It is used for
     * both formatting and parsing, so the round trip stays consistent as long as both sides keep
     * this pattern.
     */
    private static final String APP_DATE_FORMAT_WITH_SECONDS = "MMM, dd yyyy hh:mm:ss a";
    private static final String APP_DATE_ONLY_FORMAT = "MMM dd, yyyy";
    private static final String APP_MONTH_DAY_ONLY_FORMAT = "dd MMM";
    private static final String APP_TIME_FORMAT = "hh:mm a";
    private static final String APP_TIME_FORMAT_WITH_MD = "MMM dd, hh:mm a";

    /**
     * Makes only the first occurrence of highlighted in fullText clickable through the given span,
     * so highlighted must occur in fullText for the span range to be valid.
     */
    public static void customTextView(TextView view, String fullText, String highlighted, MyClickableSpan myClickableSpan) {
        SpannableStringBuilder ssBuilder = new SpannableStringBuilder(fullText);

        ssBuilder.setSpan(myClickableSpan,
                fullText.indexOf(highlighted),
                fullText.indexOf(highlighted) + highlighted.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        view.setText(ssBuilder);
        // Without LinkMovementMethod the TextView does not pass touch events to ClickableSpan, so
        // the span would show but never fire.
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Pairs highlighted[i] with myClickableSpan[i] by position, so the span array must be at least
     * as long as the text array. Each entry is again matched at its first occurrence only.
     */
    public static void customTextView(TextView view, String fullText, String[] highlighted, MyClickableSpan[] myClickableSpan) {

        SpannableStringBuilder ssBuilder = new SpannableStringBuilder(fullText);

        int counter = 0;
        for (String anHighlighted : highlighted) {
            ssBuilder.setSpan(myClickableSpan[counter], fullText.indexOf(anHighlighted),
                    fullText.indexOf(anHighlighted) + anHighlighted.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            counter++;
        }

        view.setText(ssBuilder);
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * No time zone is set on the formatter, so the instant is shown in the device's default zone;
     * English month names keep the text independent of the app language.
     */
    public static String dateToString(Date date) {
        SimpleDateFormat outputFormat = new SimpleDateFormat(APP_DATE_FORMAT, Locale.ENGLISH);
        return outputFormat.format(date);
    }

    /**
     * A null date gives null. Unlike timeToString, no Locale is passed, so the am/pm marker
     * follows the default locale set by applyAppLanguage.
     */
    public static String timeFormat(Date date) {

        if (date == null) return null;

        SimpleDateFormat localDateFormat = new SimpleDateFormat("hh:mm a");

        return localDateFormat.format(date);
    }

    /**
     * Parses SERVER_DATE_FORMAT text as GMT. Any failure, including null input (parse throws
     * NullPointerException, which the broad catch takes), gives null.
     */
    public static Date stringToDate(String stringDate) {
        SimpleDateFormat inputFormat = new SimpleDateFormat(SERVER_DATE_FORMAT, Locale.ENGLISH);
        TimeZone tz = TimeZone.getDefault();
        inputFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            return inputFormat.parse(stringDate);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Server timestamp to a local "MMM dd, yyyy" string. Because the date is parsed as GMT and
     * formatted in the device zone, a late-evening GMT time can show as the next day east of GMT.
     */
    public static String convertServerDateToAppLocalDateOnly(String stringDate) {
        if (stringDate == null) return null;

        Date date = stringToDate(stringDate);
        if (date != null)
            return dateOnlyToString(date);

        return null;
    }

    /**
     * Gives only the local "hh:mm a" part. For example, 13:45 GMT on a device at GMT+2 gives
     * "03:45 PM".
     */
    public static String convertServerDateToAppLocalTime(String stringDate) {
        if (stringDate == null) return null;

        Date date = stringToTime(stringDate);
        if (date != null)
            return timeToString(date);

        return null;
    }

    /**
     * Same as convertServerDateToAppLocalTime but prefixes month and day ("MMM dd, hh:mm a"); null
     * or unparsable input gives null.
     */
    public static String convertServerDateToAppLocalTimeWithMD(String stringDate) {
        if (stringDate == null) return null;

        Date date = stringToTime(stringDate);
        if (date != null)
            return timeToStringWithMD(date);

        return null;
    }

    public static String timeToStringWithMD(Date date) {
        SimpleDateFormat outputFormat = new SimpleDateFormat(APP_TIME_FORMAT_WITH_MD, Locale.ENGLISH);
        return outputFormat.format(date);
    }

    /**
     * Same GMT parse as stringToDate, but null is checked up front and only ParseException is
     * caught.
     */
    public static Date stringToTime(String stringDate) {

        if (stringDate == null) return null;

        SimpleDateFormat inputFormat = new SimpleDateFormat(Utils.SERVER_DATE_FORMAT, Locale.ENGLISH);
        inputFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            return inputFormat.parse(stringDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Parses exactly like stringToTime.
     */
    private static Date stringToDate1(String stringDate) {

        SimpleDateFormat inputFormat = null;

        if (stringDate == null) return null;

        inputFormat = new SimpleDateFormat(Utils.SERVER_DATE_FORMAT, Locale.ENGLISH);
        inputFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            return inputFormat.parse(stringDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Formats in the device zone; date must be non-null.
     */
    public static String dateOnlyToString(Date date) {
        SimpleDateFormat outputFormat = new SimpleDateFormat(APP_DATE_ONLY_FORMAT, Locale.ENGLISH);
        return outputFormat.format(date);
    }

    /**
     * English am/pm marker regardless of app language, unlike timeFormat.
     */
    public static String timeToString(Date date) {
        SimpleDateFormat outputFormat = new SimpleDateFormat(APP_TIME_FORMAT, Locale.ENGLISH);
        return outputFormat.format(date);
    }

    /**
     * Strips every leading zero by recursion. replaceFirst removes the first '0', which is the
     * leading one because startsWith just matched. For example "0080" becomes "080", then "80";
     * "000" ends as "". Null input throws.
     */
    public static String removedFirstZeroMobileNumber(String mobileNo_) {
        if (mobileNo_.startsWith("0")) {
            return removedFirstZeroMobileNumber(mobileNo_.replaceFirst("0", ""));
        } else {
            return mobileNo_;
        }
    }

    /**
     * Scales by the screen's physical horizontal dpi over DENSITY_DEFAULT (160), not by the
     * density bucket. With xdpi 320, 10 dp gives 20 px; the result is rounded to the nearest int.
     */
    public static int dpToPx(float dp) {
        DisplayMetrics displayMetrics = Controller.getInstance().getResources().getDisplayMetrics();
        return Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    /**
     * Same xdpi-based conversion as dpToPx(float), but uses the given context's display metrics
     * instead of the Controller's.
     */
    public static int dpToPx(int dp, Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    /**
     * scaledDensity includes the user's font-size setting, so the same sp gives more pixels when
     * large text is enabled.
     */
    public static float spToPx(Context ctx, float sp) {
        float scaledDensity = ctx.getResources().getDisplayMetrics().scaledDensity;
        return sp * scaledDensity;
    }

    /**
     * applyDimension returns a float that is truncated to int before being widened back. At scaled
     * density 2.625, 14 sp gives 36.75, which becomes 36.
     */
    public static float spToPx(float sp) {
        int spValue = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                Controller.getInstance().getResources().getDisplayMetrics());
        return spValue;
    }

    /**
     * Divides by the logical density bucket (for example 3.0 on xxhdpi), so 90 px gives 30 dp; no
     * rounding.
     */
    public static float pxToDp(Context context, float px) {
        float density = context.getResources().getDisplayMetrics().density;
        return px / density;
    }

    /**
     * Density-bucket conversion returning a float, unlike the xdpi-based int overloads of the same
     * name.
     */
    public static float dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return dp * density;
    }

    /**
     * Case-insensitive substring test against both spellings; null text gives false, and the loop
     * stops at the first match.
     */
    public static boolean isTextContains(String text) {
        String[] keyWords = new String[]{"airport".toLowerCase(), "air port".toLowerCase()};
        boolean isTextContain = false;
        for (String keyWord : keyWords) {
            isTextContain = (text != null && text.toLowerCase().contains(keyWord));
            if (isTextContain) {
                break;
            }
        }

        return isTextContain;
    }

    /**
     * Reads the saved language (default "en"), makes it the JVM default locale and writes it plus
     * its layout direction into the resources configuration. The default locale also affects every
     * formatter here that takes no explicit Locale, such as timeFormat, getAge and the
     * Locale.getDefault() calls in getDurationText.
     */
    @SuppressWarnings("deprecation")
    public static void applyAppLanguage(Context context) {

        String language = Controller.getInstance().pref.getSelectedLanguage("en");
        Locale locale = new Locale(language);
        Locale.setDefault(locale);

        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        config.locale = locale;
        config.setLayoutDirection(locale);

        // updateConfiguration is deprecated, which the annotation above silences; the change
        // applies to this context's Resources object.
        resources.updateConfiguration(config, resources.getDisplayMetrics());

    }

    /**
     * Same as stringToDate but zoned "UTC" and catching only ParseException, so a null string
     * throws instead of returning null.
     */
    public static Date stringToServerDate(String stringDate) {
        SimpleDateFormat inputFormat = new SimpleDateFormat(SERVER_DATE_FORMAT, Locale.ENGLISH);
        inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return inputFormat.parse(stringDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Server timestamp to the full local display string ("MMM dd, yyyy hh:mm a"); any failure is
     * logged and gives null.
     */
    public static String convertServerDateToAppLocalDate(String stringDate) {
        try {
            Date date = stringToDate(stringDate);
            if (date != null)
                return dateToString(date);
        } catch (Exception e) {
            Log.e(TAG, "convertServerDateToAppLocalDate: " + e.getMessage(), e);
        }

        return null;
    }

    /**
     * Formats the instant in the local zone and parses it back in the same zone, so the result is
     * the same instant as stringToDate gives, to the second. Null on any failure.
     */
    public static Date convertServerDateToAppLocalDateTypeWithSeconds(String stringDate) {
        try {
            Date date = stringToDate(stringDate);
            if (date != null)
                return stringToDateAppFormatWithSeconds(dateToStringWithSeconds(date));
        } catch (Exception e) {
            Log.e(TAG, "convertServerDateToAppLocalDate: " + e.getMessage(), e);
        }

        return null;
    }

    private static String dateToStringWithSeconds(Date date) {
        SimpleDateFormat outputFormat = new SimpleDateFormat(APP_DATE_FORMAT_WITH_SECONDS, Locale.ENGLISH);
        return outputFormat.format(date);
    }

    /**
     * Parse failure or null input is printed and gives null.
     */
    public static Date stringToDateAppFormatWithSeconds(String date) {
        Date newDate = null;
        try {
            SimpleDateFormat outputFormat = new SimpleDateFormat(APP_DATE_FORMAT_WITH_SECONDS, Locale.ENGLISH);
            newDate = outputFormat.parse(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newDate;
    }

    /**
     * Despite its name, this reads SERVER_DATE_FORMAT as UTC and returns the APP_DATE_FORMAT
     * string in the device zone. Input must be non-null, since stringToServerDate catches only
     * ParseException.
     */
    public static String convertAppDateTOServerDAte(String stringDate) {
        Date date = stringToServerDate(stringDate);
        if (date != null)
            return dateToString(date);

        return null;
    }

    /**
     * Works like convertServerDateToAppLocalDateOnly but for "yyyy-MM-dd" input. Errors are
     * swallowed and give null.
     */
    public static String convertServerDateToAppLocalDateOnly1(String stringDate) {
        if (stringDate == null) return null;

        try {
            Date date = stringToDateOnly(stringDate);
            if (date != null)
                return dateOnlyToString(date);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * A bare date is read as GMT midnight, so west of GMT its local display falls on the previous
     * calendar day.
     */
    public static Date stringToDateOnly(String stringDate) {

        SimpleDateFormat inputFormat = null;

        if (stringDate == null) return null;

        inputFormat = new SimpleDateFormat(SERVER_DATE_ONLY_FORMAT, Locale.ENGLISH);
        inputFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            return inputFormat.parse(stringDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Maps a trip status to a localized label; tripStatus must be non-null. The order matters: the
     * cancelled group is tested before the paid checks. "paid_cancel" gives the completed label
     * when paid, otherwise payment awaited. "completed" with pay status "Initiated" or any other
     * non-null, non-paid value also gives payment awaited. "completed" with a null pay status
     * matches nothing and returns the raw code, as any unlisted status does.
     */
    public static String getTextForStatus(String tripStatus, String tripPayStatus) {
        if (tripStatus.equalsIgnoreCase("request")) {
            return Localizer.getLocalizerString("k_con_21_request");
        } else if (tripStatus.equalsIgnoreCase("assigned") ||
                tripStatus.equalsIgnoreCase("assign") ||
                tripStatus.equalsIgnoreCase("accept") ||
                tripStatus.equalsIgnoreCase("arrive") ||
                tripStatus.equalsIgnoreCase("begin")) {
            // Covers more codes than isTripOnGoing, which omits "assigned" and "assign".
            return Localizer.getLocalizerString("k_63_s4_ongoing");
        } else if (tripStatus.equalsIgnoreCase("driver_cancel") ||
                tripStatus.equalsIgnoreCase("p_accept_cancel") ||
                tripStatus.equalsIgnoreCase("p_cancel_pickup") ||
                tripStatus.equalsIgnoreCase("cancel")) {
            return Localizer.getLocalizerString("k_r8_s10_cancelled");
        } else if ((tripPayStatus != null && tripPayStatus.equalsIgnoreCase("paid") &&
                (tripStatus.equalsIgnoreCase("paid_cancel") ||
                        tripStatus.equalsIgnoreCase("completed") ||
                        tripStatus.equalsIgnoreCase("p_cancel_drop")))) {
            return Localizer.getLocalizerString("k_com_18_completed");
        } else if (tripPayStatus != null && tripPayStatus.equalsIgnoreCase("Initiated") &&
                tripStatus.equalsIgnoreCase("completed")) {
            return Localizer.getLocalizerString("k_con_21_trip_payment_awaited");
        } else if (tripStatus.equalsIgnoreCase("paid_cancel")
                || (tripPayStatus != null && !tripPayStatus.equalsIgnoreCase("paid")
                && tripStatus.equalsIgnoreCase("completed"))) {
            return Localizer.getLocalizerString("k_con_21_trip_payment_awaited");
        }
        return tripStatus;
    }

    /**
     * Relative time label for a notification timestamp. Below 3600 seconds it gives "N <min(s)>
     * <ago>"; otherwise it gives the local time if the local calendar day matches, the yesterday
     * label, "dd MMM" within the same year, or the full date. An unparsable timestamp makes
     * Calendar.setTime(null) throw, and the catch returns null.
     */
    public static String getTimeForNotification(String stringDate) {
        if (stringDate == null) return null;
        try {

            Calendar dateNoti = Calendar.getInstance();
            dateNoti.setTime(stringToDate(stringDate));

            Calendar dateNow = Calendar.getInstance();
            // Now is read back through stringToDate, so AppUtil's value must be in
            // SERVER_DATE_FORMAT; both sides then lose milliseconds alike.
            dateNow.setTime(stringToDate(AppUtil.getCurrentDateInGMTZeroInServerFormat()));

            // Positive when the notification is in the past; a future timestamp gives a negative
            // interval, which still takes the under-an-hour branch.
            long timeInterval = Utils.getDateInterval(dateNoti.getTime(), dateNow.getTime());
            // less than one hour, in seconds
            if (timeInterval < 3600L) {
                // Integer division floors toward zero: 150 s gives 2 and the plural key, 90 s
                // gives 1 and the singular key, and 0 to 59 s gives 0 with the singular key.
                int minutes = (int) (timeInterval / 60);

                if (minutes <= 1) {
                    return String.format(Locale.ENGLISH, "%d %s %s", minutes, Localizer.getLocalizerString("k_17_s4_min"),
                            Localizer.getLocalizerString("k_6_s16_ago"));
                } else {
                    return String.format(Locale.ENGLISH, "%d %s %s", minutes, Localizer.getLocalizerString("k_17_s4_mins"),
                            Localizer.getLocalizerString("k_6_s16_ago"));
                }

            } else {

                // isYesterday moves the Calendar it is given back one day, so it gets a copy and
                // isSameYear below still compares against now.
                if (Utils.isSameDay(dateNoti, dateNow)) {
                    return Utils.convertServerDateToAppLocalTime(stringDate);
                } else if (Utils.isYesterday(dateNoti, (Calendar) dateNow.clone())) {
                    return Localizer.getLocalizerString("k_6_s16_yesterday");
                } else if (Utils.isSameYear(dateNoti, dateNow)) {
                    return Utils.convertServerDateToAppLocalMonthDayOnly(stringDate);
                } else {
                    return Utils.convertServerDateToAppLocalDateOnly(stringDate);
                }
            }

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Day and abbreviated month in the device zone, English names.
     */
    private static String monthDayOnlyToString(Date date) {
        SimpleDateFormat outputFormat = new SimpleDateFormat(APP_MONTH_DAY_ONLY_FORMAT, Locale.ENGLISH);
        return outputFormat.format(date);
    }

    /**
     * Month-day label for a server timestamp; parse or format errors are swallowed and give null.
     */
    public static String convertServerDateToAppLocalMonthDayOnly(String stringDate) {
        if (stringDate == null) return null;

        try {
            Date date = stringToMonthDayOnly(stringDate);
            if (date != null)
                return monthDayOnlyToString(date);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Despite its name, this parses the full SERVER_DATE_FORMAT as GMT, identical to stringToTime.
     */
    public static Date stringToMonthDayOnly(String stringDate) {

        SimpleDateFormat inputFormat = null;

        if (stringDate == null) return null;

        inputFormat = new SimpleDateFormat(SERVER_DATE_FORMAT, Locale.ENGLISH);
        inputFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            return inputFormat.parse(stringDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Whole minutes from oldDate to newDate, truncated toward zero: 119,999 ms gives 1. Negative
     * when newDate is earlier.
     */
    public static long getDateIntervalMinute(Date oldDate, Date newDate) {
        return (newDate.getTime() - oldDate.getTime()) / (60 * 1000);
    }

    /**
     * Whole seconds from oldDate to newDate, truncated toward zero; getTimeForNotification
     * compares this against 3600.
     */
    public static long getDateInterval(Date oldDate, Date newDate) {
        return (newDate.getTime() - oldDate.getTime()) / 1000;
    }

    public static long getDateIntervalMiliSecond(Date oldDate, Date newDate) {
        return newDate.getTime() - oldDate.getTime();
    }

    /**
     * Compares year, month and day in each Calendar's own zone; both come from
     * Calendar.getInstance here, so they are local days.
     */
    public static boolean isSameDay(Calendar oldDate, Calendar newDate) {

        if (oldDate.get(Calendar.YEAR) == newDate.get(Calendar.YEAR) &&
                oldDate.get(Calendar.MONTH) == newDate.get(Calendar.MONTH) &&
                oldDate.get(Calendar.DAY_OF_MONTH) == newDate.get(Calendar.DAY_OF_MONTH)) {
            return true;
        }

        return false;

    }

    /**
     * Because add on DAY_OF_YEAR carries into month and year, a date on the first of a month, or
     * on January 1, is still matched against the last day of the previous month or year.
     */
    public static boolean isYesterday(Calendar oldDate, Calendar newDate) {

        // moves newDate itself back by one day
        newDate.add(Calendar.DAY_OF_YEAR, -1);
        if (oldDate.get(Calendar.YEAR) == newDate.get(Calendar.YEAR) &&
                oldDate.get(Calendar.MONTH) == newDate.get(Calendar.MONTH) &&
                oldDate.get(Calendar.DAY_OF_MONTH) == newDate.get(Calendar.DAY_OF_MONTH)) {
            return true;
        }

        return false;

    }

    /**
     * True for any two instants whose YEAR field is equal in their own calendars.
     */
    public static boolean isSameYear(Calendar oldDate, Calendar newDate) {
        if (oldDate.get(Calendar.YEAR) == newDate.get(Calendar.YEAR)) {
            return true;
        }
        return false;
    }

    /**
     * Year must match as well, so the same month in different years gives false.
     */
    public static boolean isSameMonth(Calendar oldDate, Calendar newDate) {
        if (oldDate.get(Calendar.YEAR) == newDate.get(Calendar.YEAR) &&
                oldDate.get(Calendar.MONTH) == newDate.get(Calendar.MONTH)) {
            return true;
        }
        return false;
    }

    /**
     * True when either the actual or the scheduled drop text is non-empty by isNullOrEmpty's
     * rules; tripHistory must be non-null.
     */
    public static boolean isDropAvailable(TripHistory tripHistory) {
        return !isNullOrEmpty(tripHistory.getActual_to_loc()) || !isNullOrEmpty(tripHistory.getTripToLoc());
    }


    /**
     * Null-tolerant at every level; an empty stop list counts as unavailable.
     */
    public static boolean isStopsAvailable(TripHistory tripHistory) {
        return tripHistory != null && tripHistory.getStopsList() != null && !tripHistory.getStopsList().isEmpty();
    }

    /**
     * trip_type must be non-null; any unlisted type, including an empty one, falls back to the
     * "k_10_s40_booking" label.
     */
    public static String getTextForTripType(String trip_type) {

        if (trip_type.equalsIgnoreCase("outstation")) {
            return Localizer.getLocalizerString("k_9_s40_outstation");
        } else if (trip_type.equalsIgnoreCase("rental")) {
            return Localizer.getLocalizerString("k_9_s40_rental");
        } else if (trip_type.equalsIgnoreCase("recurring")) {
            return Localizer.getLocalizerString("k_9_s40_recurring");
        } else if (trip_type.equalsIgnoreCase("delivery")) {
            return Localizer.getLocalizerString("k_3_s21_dlvry");
        } else {
            return Localizer.getLocalizerString("k_10_s40_booking");
        }
    }

    /**
     * Returns the name of the first category whose id equals catagorySt, ignoring case, or null
     * when none match; catList must be non-null.
     */
    public static String getCategoryNameFromCatList(List<CategoryActor> catList, String catagorySt) {
        for (CategoryActor cat :
                catList) {
            if (cat.getCategory_id() != null && cat.getCategory_id().equalsIgnoreCase(catagorySt)) {
                return cat.getCat_name();
            }
        }

        return null;
    }

    /**
     * Builds a compact label from the day, hour and minute parts TimePeriodMillis reports for
     * minutes*60000 ms. For parts 1 day, 2 hours and 5 minutes the text is "1" + day label + " 2"
     * + hrs label + " 5" + mins label. Hours and minutes switch to plural keys above 1; the day
     * key has no plural form.
     */
    public static String getDurationText(long minutes) {

        TimePeriodMillis timePeriodMillis = new TimePeriodMillis(
                minutes * 60 * 1000);
        String time = "";
        if (timePeriodMillis.getDays() > 0) {
            time += String.format(Locale.getDefault(),
                    "%d%s",
                    timePeriodMillis.getDays(),
                    Localizer.getLocalizerString("k_s3_day"));
        }

        // A space is added before each later part that is written after a non-empty part.
        if (timePeriodMillis.getHours() > 0) {
            if (!time.isEmpty()) {
                time += " ";
            }
            time += String.format(Locale.getDefault(),
                    "%d%s",
                    timePeriodMillis.getHours(),
                    Localizer.getLocalizerString(timePeriodMillis.getHours() > 1 ? "k_s3_hrs" : "k_s3_hr"));
        }

        if (timePeriodMillis.getMinutes() > 0) {
            if (!time.isEmpty()) {
                time += " ";
            }
            time += String.format(Locale.getDefault(),
                    "%d%s",
                    timePeriodMillis.getMinutes(),
                    Localizer.getLocalizerString(timePeriodMillis.getMinutes() > 1 ? "k_17_s4_mins" : "k_17_s4_min"));
        }

        // Seconds are written only when no larger unit was, so they never sit beside minutes.
        if (time.isEmpty() && timePeriodMillis.getSeconds() > 0) {
            time += String.format(Locale.getDefault(),
                    "%d%s",
                    timePeriodMillis.getSeconds(),
                    Localizer.getLocalizerString(timePeriodMillis.getSeconds() > 1 ? "k_17_s4_secs" : "k_17_s4_sec"));
        }

        // Empty when every part is zero.
        return time;
    }

    /**
     * The same 500 ms fade is used for both window enter and exit transitions.
     */
    public static void setFade(Activity activity) {
        Fade fade = new Fade();
        fade.setDuration(500);
        activity.getWindow().setEnterTransition(fade);
        activity.getWindow().setExitTransition(fade);

    }

    /**
     * Twelve decimal digits. The first comes from nextInt(9) + '1', giving '1' to '9', so the id
     * never starts with zero and always has exactly 12 significant digits.
     */
    public static String generateRefId() {
        final int length = 12;
        final Random random = new Random();
        final char[] digits = new char[length];
        digits[0] = (char) (random.nextInt(9) + '1');
        for (int i = 1; i < length; i++) {
            digits[i] = (char) (random.nextInt(10) + '0');
        }

        return new String(digits);
    }

    /**
     * imgName is a file path. A missing file gives null; a file BitmapFactory cannot decode also
     * gives null. The stream is closed by try-with-resources.
     */
    public static Bitmap getImageFromStorage(String imgName) {
        File mypath = new File(imgName);

        try {
            if (mypath.exists()) {
                try (FileInputStream fis = new FileInputStream(mypath)) {
                    return BitmapFactory.decodeStream(fis);
                }
            } else {
                Log.d(TAG, "User Local Image not found!");
                return null;
            }

        } catch (IOException e) {
            Log.e(TAG, "getImageFromStorage: " + e.getMessage(), e);
        }
        return null;
    }


    /**
     * Keeps the aspect ratio by using the smaller of the two scale factors. Example: 2000x1000
     * with maxSize 500 gives factors 0.25 and 0.5, so it becomes 500x250. An image already within
     * bounds is returned as the same instance.
     */
    public static Bitmap getResizedBitmap(Bitmap image, int maxSize) {
        int width = image.getWidth();
        int height = image.getHeight();

        if (width <= maxSize && height <= maxSize)
            return image;

        float bitmapRatio = 1;

        float scaleFactorWidth = ((float) maxSize) / ((float) width);
        float scaleFactorHeight = ((float) maxSize) / ((float) height);
        bitmapRatio = Math.min(scaleFactorWidth, scaleFactorHeight);

        height = (int) (height * bitmapRatio);
        width = (int) (width * bitmapRatio);
        return Bitmap.createScaledBitmap(image, width, height, true);
    }

    /**
     * For content URIs it rotates by the MediaStore ORIENTATION column, in degrees. An empty
     * result returns the image unchanged; a null scheme or null cursor throws
     * NullPointerException. Any other scheme reads EXIF from the URI path, and only the three pure
     * rotations are applied.
     */
    public static Bitmap rotateImageIfRequired(Bitmap img, Context context, Uri selectedImage) throws IOException {


        if (Objects.requireNonNull(selectedImage.getScheme()).equals("content")) {
            String[] projection = {MediaStore.Images.ImageColumns.ORIENTATION};
            Cursor c = context.getContentResolver().query(selectedImage, projection, null, null, null);
            if (Objects.requireNonNull(c).moveToFirst()) {
                int rotation = c.getInt(0);
                // The cursor is closed on each branch before returning, since the early return
                // skips the close below.
                c.close();
                return rotateImage(img, rotation);
            }
            c.close();
            return img;
        } else {
            ExifInterface ei = null;
            ei = new ExifInterface(selectedImage.getPath());
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return rotateImage(img, 90);
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return rotateImage(img, 180);
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return rotateImage(img, 270);
                default:
                    return img;
            }
        }
    }

    /**
     * Loads the file, then rotates by its EXIF orientation. Mirrored or undefined orientations
     * return the bitmap as loaded, which is null if the file was missing or undecodable.
     */
    public static Bitmap getRotatedImage(String imagePath) throws IOException {
        Bitmap bitmap = getImageFromStorage(imagePath);
        ExifInterface ei = null;
        ei = new ExifInterface(imagePath);
        int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_UNDEFINED);

        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return rotateImage(bitmap, 90);
            case ExifInterface.ORIENTATION_ROTATE_180:
                return rotateImage(bitmap, 180);
            case ExifInterface.ORIENTATION_ROTATE_270:
                return rotateImage(bitmap, 270);
            default:
                return bitmap;
        }
    }

    /**
     * Forces width to 728 and scales height by the same factor, so smaller images are enlarged.
     * Example: 1456x1000 gives 728x500.
     */
    public static Bitmap getScaledBitmap(Bitmap bitmap) {
        int nh = (int) (bitmap.getHeight() * (728.0 / bitmap.getWidth()));
        return Bitmap.createScaledBitmap(bitmap, 728, nh, true);
    }

    /**
     * Rotates about the origin and lets createBitmap re-fit the bounds, so 90 and 270 degrees swap
     * width and height. filter=true smooths the result.
     */
    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true);
    }

    /**
     * JPEG at quality 100, so any alpha channel is dropped. Base64.DEFAULT inserts line breaks
     * into the encoded text.
     */
    public static String getEncoded64ImageStringFromBitmap(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        byte[] byteFormat = stream.toByteArray();
        // get the base 64 string
        return Base64.encodeToString(byteFormat, Base64.DEFAULT);
    }

    /**
     * Same as above with a caller-chosen format; the quality argument is ignored by lossless
     * formats such as PNG.
     */
    public static String getEncoded64ImageStringFromBitmap(Bitmap bitmap, Bitmap.CompressFormat compressFormat) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(compressFormat, 100, stream);
        byte[] byteFormat = stream.toByteArray();
        // get the base 64 string
        return Base64.encodeToString(byteFormat, Base64.DEFAULT);
    }

    /**
     * Cancels every notification this app has posted.
     */
    public static void clearNotifications(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

    /**
     * Red only for the four cancel codes isTripCancelled knows; every other status, including
     * null, gets the label colour.
     */
    public static int getTextColorForStatus(String tripStatus, Context context) {

        if (tripStatus != null && isTripCancelled(tripStatus)) {
            return context.getResources().getColor(R.color.red);
        }

        return context.getResources().getColor(R.color.label_color_new);
    }

    /**
     * Null gives false; otherwise true for the same four cancel codes that getTextForStatus groups
     * as cancelled.
     */
    public static boolean isTripCancelled(String tripStatus) {

        if (tripStatus != null) {
            boolean isTripCancelled = tripStatus.equalsIgnoreCase("driver_cancel") ||
                    tripStatus.equalsIgnoreCase("p_accept_cancel") ||
                    tripStatus.equalsIgnoreCase("p_cancel_pickup") ||
                    tripStatus.equalsIgnoreCase("cancel");
            return isTripCancelled;
        }

        return false;
    }

    /**
     * Only accept, arrive and begin count as ongoing; assigned and assign, which getTextForStatus
     * also labels ongoing, give false here.
     */
    public static boolean isTripOnGoing(String tripStatus) {

        if (tripStatus != null) {
            return tripStatus.equalsIgnoreCase("accept") ||
                    tripStatus.equalsIgnoreCase("arrive") ||
                    tripStatus.equalsIgnoreCase("begin");
        }

        return false;
    }

    /**
     * Returns true as soon as City.isPoint accepts the point for any red-zone polygon from the
     * Controller. Any exception while iterating is logged and treated as outside.
     */
    public static boolean isInRedZone(LatLng latLng) {
        try {
            for (ArrayList<LatLng> latLngs : Controller.getInstance().getRedZonesGeofences()) {
                if (City.isPoint(latLng, latLngs)) {
                    return true;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "isInRedZone: " + e.getMessage(), e);
        }
        return false;
    }

    /**
     * Maps four ISO 4217 currency codes to ISO 3166 country codes; every other code falls to "NG".
     * A null currency throws, since a string switch calls hashCode first.
     */
    public static String getCountryForCurrency(String currency) {

        switch (currency) {
            case "KES" -> {
                return "KE";
            }

            case "GHS" -> {
                return "GH";
            }

            case "ZAR" -> {
                return "ZA";
            }

            case "TZS" -> {
                return "TZ";
            }

            default -> {
                return "NG";
            }
        }
    }

    /**
     * The numeric ids 0, 1 and 2 equal each entry's list position.
     */
    public static List<TripType> getTripTypes() {
        List<TripType> tripTypes = new ArrayList<>();
        tripTypes.add(new TripType(Localizer.getLocalizerString("k_333_cstm"), 0));
        tripTypes.add(new TripType(Localizer.getLocalizerString("k_333_dly"), 1));
        tripTypes.add(new TripType(Localizer.getLocalizerString("k_333_evry_wkdy"), 2));

        return tripTypes;
    }

    /**
     * Ids run from 0 for Sunday to 6 for Saturday, one less than Calendar.DAY_OF_WEEK. The short
     * English day names are themselves the localizer keys.
     */
    public static List<WeekDay> getWeekDays() {
        List<WeekDay> weekDays = new ArrayList<>();
        weekDays.add(new WeekDay(Localizer.getLocalizerString("Sun"), 0));
        weekDays.add(new WeekDay(Localizer.getLocalizerString("Mon"), 1));
        weekDays.add(new WeekDay(Localizer.getLocalizerString("Tue"), 2));
        weekDays.add(new WeekDay(Localizer.getLocalizerString("Wed"), 3));
        weekDays.add(new WeekDay(Localizer.getLocalizerString("Thu"), 4));
        weekDays.add(new WeekDay(Localizer.getLocalizerString("Fri"), 5));
        weekDays.add(new WeekDay(Localizer.getLocalizerString("Sat"), 6));

        return weekDays;
    }

    /**
     * Index 0 is the "k_r33_s2_sel_gndr" entry, then male, then female. getGenderArray keeps the
     * same order, so an index from one matches the other.
     */
    public static ArrayList<String> getGenderList() {
        ArrayList<String> genderArrayList = new ArrayList<>();
        genderArrayList.add(Localizer.getLocalizerString("k_r33_s2_sel_gndr"));
        genderArrayList.add(Localizer.getLocalizerString("k_r33_s2_male"));
        genderArrayList.add(Localizer.getLocalizerString("k_r33_s2_female"));
        return genderArrayList;
    }

    public static String[] getGenderArray() {
        return new String[]{Localizer.getLocalizerString("k_r33_s2_sel_gndr"),
                Localizer.getLocalizerString("k_r33_s2_male"),
                Localizer.getLocalizerString("k_r33_s2_female")
        };
    }

    /**
     * True for null, empty, any-case "null", or anything that parses to zero: " 0.00" parses
     * (Double.parseDouble trims) to 0, so true. Unparsable text such as "abc" is logged and also
     * counts as zero.
     */
    public static boolean isNullOrEmptyOrZero(String input) {
        if (input == null || input.isEmpty() || input.equalsIgnoreCase("null")) {
            return true;
        }
        try {
            return Double.parseDouble(input) == 0;
        } catch (Exception e) {
            Log.e(TAG, "isNullOrEmptyOrZero: " + e.getMessage(), e);
        }
        return true;
    }

    /**
     * Only null and "" count; "null" and " " do not, unlike isNullOrEmpty.
     */
    public static boolean isNullOrEmptyOnly(String input) {
        return input == null || input.isEmpty();
    }

    /**
     * Also treats any-case "null" and a single space as empty; two spaces or other whitespace do
     * not count.
     */
    public static boolean isNullOrEmpty(String input) {
        return input == null || input.isEmpty() || input.equalsIgnoreCase("null") || input.equalsIgnoreCase(" ");
    }

    /**
     * Null, empty, "null" and unparsable text all give 0, the last after logging, so 0 cannot tell
     * a failure from a real zero.
     */
    public static double stringToDouble(String input) {
        if (input == null || input.isEmpty() || input.equalsIgnoreCase("null")) {
            return 0;
        }
        try {
            return Double.parseDouble(input);
        } catch (Exception e) {
            Log.e(TAG, "stringToDouble: " + e.getMessage(), e);
        }
        return 0;
    }

    /**
     * Null trip gives false; a non-null trip with a null status throws. Includes "expired" and
     * "p_cancel_drop" but not "p_accept_cancel" or "paid_cancel".
     */
    public static boolean isCancelledOrCompleted(TripHistory tripHistory) {

        if (tripHistory != null) {
            boolean isTripCompletedOrCancelled = tripHistory.getTripStatus().equalsIgnoreCase("driver_cancel") ||
                    tripHistory.getTripStatus().equalsIgnoreCase("p_cancel_pickup") ||
                    tripHistory.getTripStatus().equalsIgnoreCase("p_cancel_drop") ||
                    tripHistory.getTripStatus().equalsIgnoreCase("completed") ||
                    tripHistory.getTripStatus().equalsIgnoreCase("expired") ||
                    tripHistory.getTripStatus().equalsIgnoreCase("cancel");
            return isTripCompletedOrCancelled;
        }

        return false;
    }

    /**
     * Same as convertServerDateToAppLocalDate but returns "" instead of null, so it can be added
     * straight into list subtitles.
     */
    public static String convertServerDateToAppLocalDateForTracker(String stringDate) {

        String date = Utils.convertServerDateToAppLocalDate(stringDate);
        if (date == null) {
            date = "";
        }
        return date;
    }

    /**
     * Appends to three parallel lists for a delivery progress tracker; existing entries are not
     * cleared. A cancelled trip adds two entries to each list. Titles and completion flags are
     * added only for request, assign, accept, arrive, begin and completed. Every non-cancelled
     * status still appends four subtitles. The status must be non-null.
     */
    public static void getTitlesForDeliveryStatusStep(TripHistory tripHistory,
                                                      ArrayList<String> statusStepTitles,
                                                      ArrayList<String> statusStepSubTitles,
                                                      ArrayList<Boolean> statusStepCompleted) {

        if (tripHistory != null) {
            if (Utils.isTripCancelled(tripHistory.getTripStatus())) {
                statusStepTitles.add(Localizer.getLocalizerString("k_n_s22_req_buking"));
                statusStepTitles.add(Localizer.getLocalizerString("k_r8_s10_cancelled"));

                statusStepSubTitles.add(convertServerDateToAppLocalDateForTracker(tripHistory.getTripDate()));
                statusStepSubTitles.add(Localizer.getLocalizerString("k_n_s41_trip_cancelled"));

                statusStepCompleted.add(true);
                statusStepCompleted.add(true);
            } else {
                if (tripHistory.getTripStatus().equalsIgnoreCase("request")) {

                    statusStepTitles.add(Localizer.getLocalizerString("k_n_s22_req_buking"));
                    statusStepTitles.add(Localizer.getLocalizerString("k_n_s33_pen_accept"));
                    statusStepTitles.add(Localizer.getLocalizerString("k_n_s34_await_pikp"));
                    statusStepTitles.add(Localizer.getLocalizerString("k_new_s21_out_for_delivery"));

                    statusStepCompleted.add(true);
                    statusStepCompleted.add(false);
                    statusStepCompleted.add(false);
                    statusStepCompleted.add(false);

                } else if (tripHistory.getTripStatus().equalsIgnoreCase("assign") ||
                        tripHistory.getTripStatus().equalsIgnoreCase("accept")) {

                    statusStepTitles.add(Localizer.getLocalizerString("k_n_s22_req_buking"));
                    statusStepTitles.add(Localizer.getLocalizerString("k_n_s35_accept"));
                    statusStepTitles.add(Localizer.getLocalizerString("k_n_s34_await_pikp"));
                    statusStepTitles.add(Localizer.getLocalizerString("k_new_s21_out_for_delivery"));

                    statusStepCompleted.add(true);
                    statusStepCompleted.add(true);
                    statusStepCompleted.add(false);
                    statusStepCompleted.add(false);

                } else if (tripHistory.getTripStatus().equalsIgnoreCase("arrive")) {

                    statusStepTitles.add(Localizer.getLocalizerString("k_n_s22_req_buking"));
                    statusStepTitles.add(Localizer.getLocalizerString("k_n_s35_accept"));
                    statusStepTitles.add(Localizer.getLocalizerString("k_n_s39_pickedup"));
                    statusStepTitles.add(Localizer.getLocalizerString("k_new_s21_out_for_delivery"));

                    statusStepCompleted.add(true);
                    statusStepCompleted.add(true);
                    statusStepCompleted.add(true);
                    statusStepCompleted.add(false);

                } else if (tripHistory.getTripStatus().equalsIgnoreCase("begin")) {

                    statusStepTitles.add(Localizer.getLocalizerString("k_n_s22_req_buking"));
                    statusStepTitles.add(Localizer.getLocalizerString("k_n_s35_accept"));
                    statusStepTitles.add(Localizer.getLocalizerString("k_n_s39_pickedup"));
                    statusStepTitles.add(Localizer.getLocalizerString("k_new_s21_out_for_delivery"));

                    statusStepCompleted.add(true);
                    statusStepCompleted.add(true);
                    statusStepCompleted.add(true);
                    statusStepCompleted.add(true);

                } else if (tripHistory.getTripStatus().equalsIgnoreCase("completed")) {
                    statusStepTitles.add(Localizer.getLocalizerString("k_n_s22_req_buking"));
                    statusStepTitles.add(Localizer.getLocalizerString("k_n_s35_accept"));
                    statusStepTitles.add(Localizer.getLocalizerString("k_n_s39_pickedup"));
                    statusStepTitles.add(Localizer.getLocalizerString("k_33_s4_deliver"));

                    statusStepCompleted.add(true);
                    statusStepCompleted.add(true);
                    statusStepCompleted.add(true);
                    statusStepCompleted.add(true);
                }

                // Subtitles follow the steps in order: request time, accept time, then the arrive
                // time when arriving or else the pickup time, then the drop time.
                statusStepSubTitles.add(convertServerDateToAppLocalDateForTracker(tripHistory.getTripDate()));
                statusStepSubTitles.add(convertServerDateToAppLocalDateForTracker(tripHistory.getTm_acc()));

                if (tripHistory.getTripStatus().equalsIgnoreCase("arrive")) {
                    statusStepSubTitles.add(convertServerDateToAppLocalDateForTracker(tripHistory.getTm_arr()));
                } else {
                    statusStepSubTitles.add(convertServerDateToAppLocalDateForTracker(tripHistory.getTripPickupTime()));
                }

                if (tripHistory.getTripStatus().equalsIgnoreCase("completed")) {
                    statusStepSubTitles.add(convertServerDateToAppLocalDateForTracker(tripHistory.getTripDropTime()));
                } else {
                    // Before completion, only "begin" gets a note under the last step; other
                    // statuses get "" so the list still has four entries.
                    if (tripHistory.getTripStatus().equalsIgnoreCase("begin")) {
                        statusStepSubTitles.add(Localizer.getLocalizerString("k_new_s21_dlvry_wl_arv_sn"));
                    } else {
                        statusStepSubTitles.add("");
                    }
                }
            }
        }
    }

    /**
     * Matches the payment-awaited branch of getTextForStatus, except that "completed" with a null
     * pay status is false here. createdTrip must be non-null.
     */
    public static boolean isPaymentAwaited(TripHistory createdTrip) {

        String tripPayStatus = createdTrip.getTripPayStatus();
        String tripStatus = createdTrip.getTripStatus();

        return tripStatus != null && (tripStatus.equalsIgnoreCase("paid_cancel") ||
                (tripPayStatus != null && !tripPayStatus.equalsIgnoreCase("Paid") &&
                        tripStatus.equalsIgnoreCase("completed")));
    }

    /**
     * Prepaid is the literal "1", and getIsPrepaid must be non-null. Only a still-requested trip
     * whose pay status is present and not "Paid" (any case) counts.
     */
    public static boolean isPaymentAwaitedPrepaid(TripHistory createdTrip) {

        String tripPayStatus = createdTrip.getTripPayStatus();
        String tripStatus = createdTrip.getTripStatus();

        boolean isPrepaid = createdTrip.getIsPrepaid().equalsIgnoreCase("1");
        return isPrepaid && tripStatus != null && tripPayStatus != null && tripStatus.equalsIgnoreCase("request") && !tripPayStatus.equalsIgnoreCase("Paid");
    }

    /**
     * Straight-line distance in metres from Location.distanceTo. A null or unparsable coordinate
     * string is logged and gives 0.
     */
    public static float distance(String pickLat, String pickLng, String dropLat, String dropLng) {
        try {

            Location locationA = new Location("point A");

            locationA.setLatitude(Double.parseDouble(pickLat));
            locationA.setLongitude(Double.parseDouble(pickLng));

            Location locationB = new Location("point B");

            locationB.setLatitude(Double.parseDouble(dropLat));
            locationB.setLongitude(Double.parseDouble(dropLng));

            return locationA.distanceTo(locationB);
        } catch (Exception e) {
            Log.e(TAG, "distance: " + e.getMessage(), e);
        }
        return 0;
    }

    /**
     * Kilometres: 2500 m from distanceInMeter gives 2.5. A failure inside it also reads as 0 km.
     */
    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        float result = distanceInMeter(lat1, lon1, lat2, lon2);
        return result / 1000;
    }

    /**
     * Same metres computation as the String overload, with numeric inputs; exceptions are logged
     * and give 0.
     */
    public static float distanceInMeter(double pickLat, double pickLng, double dropLat, double dropLng) {
        try {

            Location locationA = new Location("point A");

            locationA.setLatitude(pickLat);
            locationA.setLongitude(pickLng);

            Location locationB = new Location("point B");

            locationB.setLatitude(dropLat);
            locationB.setLongitude(dropLng);

            return locationA.distanceTo(locationB);
        } catch (Exception e) {
            Log.e(TAG, "distance: " + e.getMessage(), e);
        }
        return 0;
    }

    /**
     * No exception handling; null LatLng arguments throw.
     */
    public static float distance(LatLng pickup, LatLng drop) {

        Location locationA = new Location("point A");

        locationA.setLatitude(pickup.latitude);
        locationA.setLongitude(pickup.longitude);

        Location locationB = new Location("point B");

        locationB.setLatitude(drop.latitude);
        locationB.setLongitude(drop.longitude);

        return locationA.distanceTo(locationB);
    }

    /**
     * Parses "yyyy-MM-dd" in the default zone; an unparsable or null value is printed or caught
     * and gives 0. Age is the year difference, minus one when today's day-of-year is still before
     * the birth day-of-year. Example: born on day 200, today is day 150, 30 calendar years later,
     * so the result is 29.
     */
    public static int getAge(String dobString) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = sdf.parse(dobString);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (date == null) return 0;

        Calendar dob = Calendar.getInstance();
        Calendar today = Calendar.getInstance();

        dob.setTime(date);

        int year = dob.get(Calendar.YEAR);
        int month = dob.get(Calendar.MONTH);
        int day = dob.get(Calendar.DAY_OF_MONTH);

        dob.set(year, month, day);

        int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);

        if (today.get(Calendar.DAY_OF_YEAR) < dob.get(Calendar.DAY_OF_YEAR)) {
            age--;
        }

        return age;
    }


    /**
     * Inverse of getGenderLocalizedTextFromValue: the localized male or female text, compared
     * ignoring case, becomes "Male" or "Female". Empty-like or unmatched input is returned
     * unchanged.
     */
    public static String getGenderValueFromLocalizedText(String genderValue) {

        if (isNullOrEmpty(genderValue)) {
            return genderValue;
        } else if (genderValue.equalsIgnoreCase(Localizer.getLocalizerString("k_r33_s2_male"))) {
            return "Male";
        } else if (genderValue.equalsIgnoreCase(Localizer.getLocalizerString("k_r33_s2_female"))) {
            return "Female";
        }

        return genderValue;
    }

    /**
     * "Male" or "Female" (any case) becomes the localized text; null gives null, and anything else
     * passes through.
     */
    public static String getGenderLocalizedTextFromValue(String genderValue) {

        if (genderValue == null) {
            return null;
        } else if (genderValue.equalsIgnoreCase("Male")) {
            return Localizer.getLocalizerString("k_r33_s2_male");
        } else if (genderValue.equalsIgnoreCase("Female")) {
            return Localizer.getLocalizerString("k_r33_s2_female");
        }

        return genderValue;
    }

    /**
     * HomeScreenActivity only when both the "erc" and "edl" checks pass, otherwise
     * MainScreenActivity; getSideMenuItems gates its first entry on the same pair.
     */
    public static <T> Class getHomeScreenClass() {
        if (WebService.check("erc")
                && WebService.check("edl")) {
            return getHomeScreenActivityClass();
        } else {
            return getMainScreenClass();
        }
    }

    public static <T> Class getMainScreenClass() {
        return MainScreenActivity.class;
    }

    public static <T> Class getHomeScreenActivityClass() {
        return HomeScreenActivity.class;
    }

    /**
     * Reads a static flag kept on the activity class itself.
     */
    public static boolean isHomeScreenActivityOpened() {
        return HomeScreenActivity.isActivityOpened;
    }

    public static boolean isMainScreenActivityOpened() {
        return MainScreenActivity.isActivityOpened;
    }

    public static <T> Class getAuthActivity() {
        return MainActivity.class;
    }

    /**
     * Round-trips the instant through APP_DATE_FORMAT, which has no seconds, so 10:15:42 comes
     * back as 10:15:00 in the same zone. Null on any failure.
     */
    public static Date convertServerDateToAppLocalDateType(String stringDate) {
        try {
            Date date = stringToDate(stringDate);
            if (date != null) {
                return stringToDateAppFormat(dateToString(date));
            }
        } catch (Exception e) {
            Log.e(TAG, "convertServerDateToAppLocalDate: " + e.getMessage(), e);
        }

        return null;
    }

    /**
     * Inverse of dateToString in the device zone; unparsable input is printed and gives null.
     */
    public static Date stringToDateAppFormat(String date) {
        Date newDate = null;
        try {
            SimpleDateFormat outputFormat = new SimpleDateFormat(APP_DATE_FORMAT, Locale.ENGLISH);
            newDate = outputFormat.parse(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newDate;
    }

    /**
     * Precedence: card+wallet, cash+wallet, all three empty ("--"), card alone, wallet alone, else
     * cash. Example: card "0", wallet "12.5", cash "" skips the first three, fails the card test
     * and returns the wallet label. Card and cash both non-zero with an empty wallet gives card.
     */
    public static String getTextForTripPayMode(NewTransaction transaction) {

        if (transaction == null) return "--";

        if (!isNullOrEmptyOrZero(transaction.getrCard()) && !isNullOrEmptyOrZero(transaction.getrWallet())) {
            return Localizer.getLocalizerString("k_r39_s9_card_wallet");
        } else if (!isNullOrEmptyOrZero(transaction.getrCash()) && !isNullOrEmptyOrZero(transaction.getrWallet())) {
            return Localizer.getLocalizerString("k_r39_s9_cash_wallet");
        } else if (isNullOrEmptyOrZero(transaction.getrCash())
                && isNullOrEmptyOrZero(transaction.getrWallet())
                && isNullOrEmptyOrZero(transaction.getrCard())) {
            return "--";
        } else if (!isNullOrEmptyOrZero(transaction.getrCard())) {
            return Localizer.getLocalizerString("k_r39_s9_card_pay");
        } else if (!isNullOrEmptyOrZero(transaction.getrWallet())) {
            return Localizer.getLocalizerString("k_r39_s9_wallet");
        }

        return Localizer.getLocalizerString("k_r39_s9_cash");
    }

    /**
     * Known modes (any case) become localized labels; empty-like or unknown values are returned
     * unchanged.
     */
    public static String getPayMode(String transPayMode) {

        if (isNullOrEmpty(transPayMode)) {
            return transPayMode;
        } else if (transPayMode.equalsIgnoreCase("Cash")) {
            return Localizer.getLocalizerString("k_r39_s9_cash");
        } else if (transPayMode.equalsIgnoreCase("Wallet")) {
            return Localizer.getLocalizerString("k_r39_s9_wallet");
        } else if (transPayMode.equalsIgnoreCase("Card")) {
            return Localizer.getLocalizerString("k_r39_s9_card");
        }

        return transPayMode;
    }

    /**
     * Same as getPayMode(String), but asks Localizer for the given language instead of the current
     * one.
     */
    public static String getPayMode(String transPayMode, String lang) {

        if (isNullOrEmpty(transPayMode)) {
            return transPayMode;
        } else if (transPayMode.equalsIgnoreCase("Cash")) {
            return Localizer.getLocalizerString("k_r39_s9_cash", lang);
        } else if (transPayMode.equalsIgnoreCase("Wallet")) {
            return Localizer.getLocalizerString("k_r39_s9_wallet", lang);
        } else if (transPayMode.equalsIgnoreCase("Card")) {
            return Localizer.getLocalizerString("k_r39_s9_card", lang);
        }

        return transPayMode;
    }

    /**
     * Cash icon for empty, unknown or cash modes; only wallet and card have their own icons.
     */
    public static int getPayModeIcon(String transPayMode) {

        if (isNullOrEmpty(transPayMode)) {
            return R.drawable.ic_cash_theme;
        } else if (transPayMode.equalsIgnoreCase("Cash")) {
            return R.drawable.ic_cash_theme;
        } else if (transPayMode.equalsIgnoreCase("Wallet")) {
            return R.drawable.ic_wallet_theme;
        } else if (transPayMode.equalsIgnoreCase("Card")) {
            return R.drawable.ic_card_p;
        }

        return R.drawable.ic_cash_theme;
    }

    /**
     * Picks one entry from a comma list by position. "5,10,15" with index 1 gives "10" and index 3
     * gives null. A single "7" answers only index 0; -1 or an empty string gives null. Entries are
     * not trimmed, so "5, 10" gives " 10".
     */
    public static String getRadiusForIndex(int index, String radiusString) {
        if (isNullOrEmpty(radiusString) || index == -1) {
            return null;
        } else if (radiusString.contains(",")) {
            String[] radiusArray = radiusString.split(",");
            if (radiusArray.length > index) {
                return radiusArray[index];
            } else {
                return null;
            }
        } else if (index == 0) {
            return radiusString;
        }

        return null;

    }

    public static String getUSNumber(String numToConvert) {

        if (numToConvert == null || numToConvert.isEmpty()) {
            return numToConvert;
        }

        NumberFormat formatter = NumberFormat.getInstance(Locale.US);
        try {
            if (numToConvert.contains("\u066b")) {
                numToConvert = formatter.parse(numToConvert.split("\u066b")[0].trim()).toString() + "." + formatter.parse(numToConvert.split("\u066b")[1].trim()).toString();
            } else {
                numToConvert = formatter.parse(numToConvert).toString();
            }

        } catch (Exception e) {
            Log.e("Utils", "getUSNumber: " + e.getMessage(), e);
        }
        return numToConvert;
    }

    /**
     * Converts character by character so leading zeros survive: "007" stays "007", whereas
     * getUSNumber gives "7". A character that fails to parse, such as "+", is kept as it was.
     */
    public static String getUSNumberWithZero(String numToConvert) {
        if (numToConvert != null && !numToConvert.isEmpty()) {
            StringBuilder sb = new StringBuilder("");
            for (int i = 0; i < numToConvert.length(); i++) {
                sb.append(getUSNumber("" + numToConvert.charAt(i)));
            }
            return sb.toString();
        }
        return numToConvert;
    }

    /**
     * Empty-like types give ""; "Change Payment" shares the transfer label, and unknown types pass
     * through unchanged.
     */
    public static String getTextForTransType(String trip_type) {

        if (isNullOrEmpty(trip_type)) {
            return "";
        } else if (trip_type.equalsIgnoreCase("Transfer")) {
            return Localizer.getLocalizerString("k_4_s10_transfer");
        } else if (trip_type.equalsIgnoreCase("Received")) {
            return Localizer.getLocalizerString("k_19_s8_received");
        } else if (trip_type.equalsIgnoreCase("Trip")) {
            return Localizer.getLocalizerString("k_r2_s8_ride");
        } else if (trip_type.equalsIgnoreCase("Recharge")) {
            return Localizer.getLocalizerString("k_19_s8_rchrg");
        } else if (trip_type.equalsIgnoreCase("Reward")) {
            return Localizer.getLocalizerString("k_r2_s8_reward");
        } else if (trip_type.equalsIgnoreCase("Refund Transfer")) {
            return Localizer.getLocalizerString("k_19_s8_rfnd");
        } else if (trip_type.equalsIgnoreCase("Change Payment")) {
            return Localizer.getLocalizerString("k_4_s10_transfer");
        }

        return trip_type;
    }

    /**
     * The actual pickup text wins over the scheduled one when non-empty, then pickup notes are
     * appended by the overload below.
     */
    public static String getFromLocationText(TripHistory tripHistory) {
        if (tripHistory == null) return "";

        String fromLoc = tripHistory.getTripFromLoc();
        String actualFromLoc = tripHistory.getActual_from_loc();
        String address = "";
        if (!isNullOrEmpty(actualFromLoc)) {
            address = actualFromLoc;
        } else {
            address = fromLoc;
        }

        return getFromLocationText(address, tripHistory.getPickup_notes());
    }

    /**
     * With notes present, the result is the address, a newline, then the notes label and the
     * notes; otherwise just the address, which may be null.
     */
    public static String getFromLocationText(String fromLoc, String pickupNotes) {
        if (!isNullOrEmpty(pickupNotes)) {
            return String.format("%s\n%s %s", fromLoc, Localizer.getLocalizerString("k_1_s8_special_notes"), pickupNotes);
        }

        return fromLoc;
    }

    /**
     * Actual drop text wins over the scheduled one when non-empty by isNullOrEmpty's rules.
     */
    public static String getToLocationText(TripHistory tripHistory) {
        if (tripHistory == null) return "";

        String toLoc = tripHistory.getTripToLoc();
        String actualToLoc = tripHistory.getActual_to_loc();
        if (!isNullOrEmpty(actualToLoc)) {
            return actualToLoc;
        }

        return toLoc;
    }

    /**
     * The active stop's address takes priority over both drop fields, so a multi-stop trip shows
     * its next stop.
     */
    public static String getToLocationTextMultiStop(TripHistory tripHistory) {
        if (tripHistory == null) return "";

        String toLoc = tripHistory.getTripToLoc();
        String actualToLoc = tripHistory.getActual_to_loc();
        BookingStopLocation bookingStopLocation = tripHistory.getActiveStop();
        if (bookingStopLocation != null) {
            return bookingStopLocation.getAddress();
        } else if (!isNullOrEmpty(actualToLoc)) {
            return actualToLoc;
        }

        return toLoc;
    }

    /**
     * Seeds the Controller from bundled assets: localized strings first, then constants, settings,
     * cities and languages.
     */
    public static void setupInitialData(Controller controller) {
        setupLocalisations(controller);
        setupAllInOne(controller);
    }

    /**
     * Expects a JSON object: "latest_version" goes to preferences and the "response" object is
     * stored whole as a string. If the asset cannot be read, getTextFileFromAssets returns "", and
     * new JSONObject("") throws JSONException, which is printed here.
     */
    private static void setupLocalisations(Controller controller) {
        Log.d("TAG", "setupLocalisations: start: " + Calendar.getInstance().getTimeInMillis());
        try {

            JSONObject jsonObject = new JSONObject(getTextFileFromAssets(controller, "localisations.json"));
            if (jsonObject.has("latest_version") && !jsonObject.isNull("latest_version")) {
                controller.pref.setLatestVersionLD(jsonObject.getString("latest_version"));
            }
            if (jsonObject.has("response") && jsonObject.get("response") instanceof JSONObject) {
                JSONObject objLocalizedData = jsonObject.getJSONObject("response");
                controller.setLocalizeData(objLocalizedData.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("TAG", "setupLocalisations: end: " + Calendar.getInstance().getTimeInMillis());
    }

    /**
     * DataParser's map must hold the "response" value as a JSONObject. Each of the four arrays is
     * stored as a JSON string only when present and non-empty, so an empty array leaves the
     * Controller's value untouched. Errors are printed, not rethrown.
     */
    private static void setupAllInOne(Controller controller) {
        Log.d("TAG", "setupAllInOne: start: " + Calendar.getInstance().getTimeInMillis());
        try {
            Map<String, Object> responseMap = DataParser.parseResponseObject(Utils.getTextFileFromAssets(controller, "allinone.json"));

            if (responseMap.containsKey("response") && responseMap.get("response") instanceof JSONObject) {
                JSONObject jsonObject = (JSONObject) responseMap.get("response");

                try {
                    if (jsonObject.has("Constant") && jsonObject.get("Constant") instanceof JSONArray) {
                        if (jsonObject.getJSONArray("Constant").length() > 0) {
                            controller.setConstantsList(jsonObject.getJSONArray("Constant").toString());
                        }
                    }
                    if (jsonObject.has("Setting") && jsonObject.get("Setting") instanceof JSONArray) {
                        if (jsonObject.getJSONArray("Setting").length() > 0) {
                            controller.setSettingsList(jsonObject.getJSONArray("Setting").toString());
                        }
                    }

                    if (jsonObject.has("City") && jsonObject.get("City") instanceof JSONArray) {
                        if (jsonObject.getJSONArray("City").length() > 0) {
                            controller.setCities(jsonObject.getJSONArray("City").toString());
                        }
                    }
                    if (jsonObject.has("Language") && jsonObject.get("Language") instanceof JSONArray) {
                        if (jsonObject.getJSONArray("Language").length() > 0) {
                            controller.setLocalizeLang(jsonObject.getJSONArray("Language").toString());
                        }
                    }

                    Log.d("TAG", "parseAllPreFetchData: ");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("TAG", "setupAllInOne: end: " + Calendar.getInstance().getTimeInMillis());
    }

    /**
     * Sizes the buffer from available() and fills it with one read. The bytes are decoded with the
     * platform default charset, which is UTF-8 on Android. An IOException gives "".
     */
    private static String getTextFileFromAssets(Controller controller, String fileName) {
        String json = "";
        try (InputStream is = controller.getAssets().open(fileName)) {
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);

            json = new String(buffer);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return json;
    }

    /**
     * Prefixes "+" and the country code only when both phone and code are non-empty. The result is
     * phone and email on two lines, whichever one exists, or "" when neither does or the user is
     * null.
     */
    public static String getUserPhoneEmail(User userInfo) {
        if (userInfo == null) return "";
        String phone_no = userInfo.getUPhone();
        if (!isNullOrEmpty(phone_no) && !isNullOrEmpty(userInfo.getC_code())) {
            phone_no = String.format(Locale.ENGLISH, "+%s%s", userInfo.getC_code(), phone_no);
        }

        if (!isNullOrEmpty(phone_no)) {
            if (!isNullOrEmpty(userInfo.getUEmail())) {
                return phone_no + "\n" + userInfo.getUEmail();
            }
            return phone_no;
        } else if (!isNullOrEmpty(userInfo.getUEmail())) {
            return userInfo.getUEmail();
        }

        return "";
    }

    /**
     * Menu order is the order of the add calls. Each item takes its icon from nav_drawer_icons and
     * its id from profile_list_id by fixed index, so those arrays need at least 17 icons and 21
     * ids. Most items are gated by WebService.check; "your rides", contacts and about are always
     * present.
     */
    public static ArrayList<NavDrawerItem> getSideMenuItems() {

        int[] navMenuIds = Controller.getInstance().getResources().getIntArray(R.array.profile_list_id);
        TypedArray navMenuIcons = Controller.getInstance().getResources().obtainTypedArray(R.array.nav_drawer_icons);
        ArrayList<NavDrawerItem> navDrawerItems = new ArrayList<>();

        if (WebService.check("erc")
                && WebService.check("edl")) {
            navDrawerItems.add(new NavDrawerItem(Localizer.getLocalizerString("k_r4_s3_book_rride"),
                    navMenuIcons.getResourceId(10, -1), navMenuIds[15]));
        }

        navDrawerItems.add(new NavDrawerItem(Localizer.getLocalizerString("k_6_s4_a1_your_rides"),
                navMenuIcons.getResourceId(0, -1), navMenuIds[0]));

        if (WebService.check("ewl")) {
            navDrawerItems.add(new NavDrawerItem(Localizer.getLocalizerString("k_1_s10_wallet"),
                    navMenuIcons.getResourceId(6, -1), navMenuIds[7]));
        }

        if (WebService.check("est")) {
            navDrawerItems.add(new NavDrawerItem(Localizer.getLocalizerString("k_3_s5_payemnt"),
                    navMenuIcons.getResourceId(7, -1), navMenuIds[12]));
        }

        navDrawerItems.add(new NavDrawerItem(Localizer.getLocalizerString("k_s40_contacts_title"),
                navMenuIcons.getResourceId(1, -1), navMenuIds[1]));

        if (WebService.check("erc")) {
            navDrawerItems.add(new NavDrawerItem(Localizer.getLocalizerString("k_5_s40_psngrs"),
                    navMenuIcons.getResourceId(11, -1), navMenuIds[16]));
        }

        if (WebService.check("en")) {
            navDrawerItems.add(new NavDrawerItem(Localizer.getLocalizerString("k_15_s4_a1_notifications"),
                    navMenuIcons.getResourceId(5, -1), navMenuIds[5]));
        }
        if (WebService.check("enahv")) {
            navDrawerItems.add(new NavDrawerItem(Localizer.getLocalizerString("k_s40_appearance"),
                    navMenuIcons.getResourceId(13, -1), navMenuIds[18]));
        }
        if (WebService.check("etld")) {
            navDrawerItems.add(new NavDrawerItem(Localizer.getLocalizerString("k_s40_theme"),
                    navMenuIcons.getResourceId(15, -1), navMenuIds[20]));
        }

        if (WebService.check("evn")) {
            navDrawerItems.add(new NavDrawerItem(Localizer.getLocalizerString("k_s40_app_stngs"),
                    navMenuIcons.getResourceId(14, -1), navMenuIds[19]));
        }

        if (WebService.check("erf")) {
            navDrawerItems.add(new NavDrawerItem(Localizer.getLocalizerString("k_9_s4_a1_referrals"),
                    navMenuIcons.getResourceId(8, -1), navMenuIds[13]));
        }

        if (WebService.check("efd")) {
            navDrawerItems.add(new NavDrawerItem(Localizer.getLocalizerString("k_s10_fav_dvrs"),
                    navMenuIcons.getResourceId(9, -1), navMenuIds[14]));
        }

        if (WebService.check("efi")) {
            navDrawerItems.add(new NavDrawerItem(Localizer.getLocalizerString("k_2_s10_fare_info"),
                    navMenuIcons.getResourceId(16, -1), navMenuIds[11]));
        }

        if (showLanguage()) {
            navDrawerItems.add(new NavDrawerItem(Localizer.getLocalizerString("k_12_s4_a1_language"),
                    navMenuIcons.getResourceId(4, -1), navMenuIds[4]));
        }

        // The legal item passes -1 as its icon id.
        if (WebService.check("elg")) {
            navDrawerItems.add(new NavDrawerItem(Localizer.getLocalizerString("k_2_s10_legal"),
                    -1, navMenuIds[10]));
        }

        navDrawerItems.add(new NavDrawerItem(Localizer.getLocalizerString("k_1_s4_about"),
                navMenuIcons.getResourceId(3, -1), navMenuIds[3]));

        // The TypedArray must be recycled only after the last getResourceId call above.
        navMenuIcons.recycle();
        return navDrawerItems;
    }

    /**
     * The language entry appears only when the Controller lists more than one language.
     */
    private static boolean showLanguage() {
        return Controller.getInstance().getLangList("0").size() > 1;
    }

    /**
     * getIdentifier returns 0 when no raw resource has that name; raw resource names carry no file
     * extension.
     */
    public static boolean checkIfFileExistInRawFolderByName(Context context, String fileName) {
        int checkExistence = context.getResources().getIdentifier(fileName, "raw", context.getPackageName());
        if (checkExistence != 0) {  // the resource exists
            return true;
        } else { // the resource does not exist
            return false;
        }
    }

    /**
     * Returns an asset-style sound file name for a status or payment code; tripStatus must be
     * non-null. Cancel and paid_cancel share a sound, as do cash and Initiated. "hide_alert" and
     * unknown codes give null.
     */
    public static String getSoundFileFromStatus(String tripStatus) {
        if (tripStatus.equalsIgnoreCase("request")) {
            return "snd_r_d_trp_rqst.caf";
        } else if (tripStatus.equalsIgnoreCase("request_delivery")) {
            return "snd_r_d_dlvry_rqst.caf";
        } else if (tripStatus.equalsIgnoreCase("cancel")) {
            return "snd_r_d_trp_cncld.caf";
        } else if (tripStatus.equalsIgnoreCase("paid_cancel")) {
            return "snd_r_d_trp_cncld.caf";
        } else if (tripStatus.equalsIgnoreCase("change_destination")) {
            return "snd_r_d_trp_dst_chngd.caf";
        } else if (tripStatus.equalsIgnoreCase("accept_payment_promo")) {
            return "snd_r_d_prmo_aplid.caf";
        } else if (tripStatus.equalsIgnoreCase("card_wallet")) {
            return "snd_r_d_pay_card_wlt.caf";
        } else if (tripStatus.equalsIgnoreCase("card")) {
            return "snd_r_d_pay_card.caf";
        } else if (tripStatus.equalsIgnoreCase("wallet")) {
            return "snd_r_d_pay_wlt.caf";
        } else if (tripStatus.equalsIgnoreCase("cash")) {
            return "snd_r_d_pay_cash.caf";
        } else if (tripStatus.equalsIgnoreCase("Initiated")) {
            return "snd_r_d_pay_cash.caf";
        } else if (tripStatus.equalsIgnoreCase("hide_alert")) {
        }
        return null;
    }

    /**
     * Reads id, has-phone flag and display name from the first row of the picked contact. It then
     * takes the first number from the Phone table for that contact id and keeps only digits and
     * '+', so "(12) 34-5" becomes "12345". A map is returned only when both name and number exist;
     * anything else, including a thrown exception, gives null.
     */
    public static Map<String, String> getContactDetailsFromUri(Activity activity, Uri contactData) {

        if (activity == null || contactData == null) return null;

        try (Cursor contactCursor = activity.getContentResolver().query(contactData, null, null, null, null)) {

            if (contactCursor.moveToFirst()) {
                String phoneNumber = null;

                String id = contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.Contacts._ID));

                String hasPhone = contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));

                String name = contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                if (hasPhone.equalsIgnoreCase("1")) {
                    // The contact id from the first cursor is concatenated into the selection, so
                    // this second query depends on that row's _ID.
                    Cursor phoneCursor = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id, null, null);
                    if (phoneCursor.moveToFirst()) {
                        phoneNumber = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    }
                    if (phoneNumber != null) {
                        phoneNumber = phoneNumber.replaceAll("[^0-9+]", "");
                    }
                    // Closed by hand because, unlike contactCursor, this cursor is not in the
                    // try-with-resources header.
                    try {
                        phoneCursor.close();
                    } catch (Exception ignored) {
                    }
                }

                if (phoneNumber != null && name != null) {
                    Map<String, String> contact = new HashMap<>();
                    contact.put("name", name);
                    contact.put("phone", phoneNumber);
                    return contact;
                }
            }

        } catch (Exception e) {
            Log.e("Utils", "getContactDetailsFromUri: " + e.getMessage(), e);
        }
        return null;
    }

    /**
     * Removes every non-digit and puts '+' back only if it was the very first character. "+12 34"
     * gives "+1234", but " +12" gives "12" because it starts with a space.
     */
    public static String getCleanedPhoneNumber(String phone) {

        if (phone == null) return null;

        boolean containsPlus = phone.startsWith("+");
        String s = phone.replaceAll("[\\D]", "");

        return !containsPlus ? "" + s : "+" + s;

    }

    /**
     * HMAC-SHA512 of the UTF-8 message, keyed with the UTF-8 bytes of the second argument, then
     * Base64-encoded with Base64.DEFAULT, so the text contains line breaks. Algorithm or key
     * errors propagate to the caller.
     */
    public static String computeHmacSha512(String message, String publicKey) throws Exception {

        Mac mac = Mac.getInstance("HmacSHA512");
        SecretKeySpec secretKeySpec = new SecretKeySpec(publicKey.getBytes(StandardCharsets.UTF_8), "HmacSHA512");
        mac.init(secretKeySpec);
        return Base64.encodeToString(mac.doFinal(message.getBytes(StandardCharsets.UTF_8)), Base64.DEFAULT);

    }

    /**
     * Serializes the trip and the logged-in user into short-keyed nested JSON. Without a logged
     * user the result is "{}". org.json drops a key whose value is null, so absent fields are
     * omitted. Any exception, including a null createdTrip, happens before obj.put and is
     * swallowed, which also leaves "{}".
     */
    public static String prepareRequestData(TripHistory createdTrip) {

        User loggedUser = Controller.getInstance().getLoggedUser();
        JSONObject obj = new JSONObject();
        if (loggedUser == null) return obj.toString();

        try {
            obj.put("trip", new JSONObject()
                    .put("amt", createdTrip.getTripPayAmount()) // trip amount
                    .put("ctid", createdTrip.getCity_id()) // city
                    .put("cid", createdTrip.getCategory_id()) // category_id
                    .put("d", createdTrip.getTripDistance()) // distance
                    .put("irl", createdTrip.getIs_ride_later())
                    .put("da", createdTrip.getTripDate())
                    .put("cd", createdTrip.getTrip_customer_details())
                    .put("cn", createdTrip.getCat_name()) // category name
                    .put("tt", createdTrip.getTrip_type()) // trip type
                    .put("pcn", createdTrip.getPkg_cat_name()) // package name
                    .put("st", createdTrip.getSeats())
                    .put("trip_id", createdTrip.getTripId()) // trip id
                    .put("trip_status", createdTrip.getTripStatus()) // trip status
                    .put("plat", createdTrip.getTripScheduledPickLat()) // pick up lat
                    .put("plng", createdTrip.getTripScheduledPickLng()) // pick up lng
                    .put("dlat", createdTrip.getTripScheduledDropLat()) // drop lat
                    .put("dlng", createdTrip.getTripScheduledDropLng()) // drop lng
                    .put("ploc", createdTrip.getTripFromLoc()) // pick up location
                    .put("dloc", createdTrip.getTripToLoc()) // drop location
                    .put("pn", createdTrip.getPickup_notes()) // pick up notes
                    .put("recurring_trip_id", createdTrip.getRecurring_trip_id())
                    .put("tms", createdTrip.getTrip_members()) // trip members
                    .put("User", new JSONObject()
                            .put("user_id", loggedUser.getUser_id()) // user id
                            .put("un", loggedUser.getUName(true)) // user name
                            .put("ufn", loggedUser.getUFname()) // user first name
                            .put("uln", loggedUser.getULname()) // user last name
                            .put("upim", loggedUser.getUProfileImagePath()) // user profile image
                            .put("dt", loggedUser.getUDeviceType()) // device type
                            .put("dto", loggedUser.getUDeviceToken()))); // device token
        } catch (Exception e) {
        }

        return obj.toString();
    }

    /**
     * Posts to the activity's main looper, so it may be called from any thread and runs after work
     * already queued there. When nothing has focus, a new unattached View supplies the window
     * token. Errors are swallowed both when posting and when running.
     */
    public static void hideKeyboard(Activity activity) {
        try {
            new Handler(activity.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    try {
                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                        View view = activity.getCurrentFocus();
                        if (view == null) {
                            view = new View(activity);
                        }
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        }
                    } catch (Exception ignored) {
                    }
                }
            });
        } catch (Exception ignored) {
        }
    }

    /**
     * Hides the keyboard using the given view's window token on the main thread; a null view or
     * activity is swallowed by the catches.
     */
    public static void hideKeyboard(Activity activity, View editText) {
        try {
            new Handler(activity.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    try {
                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);

                        if (imm != null) {
                            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                        }
                    } catch (Exception ignored) {
                    }
                }
            });
        } catch (Exception ignored) {
        }
    }

    /**
     * Asks the IME to show for the focused view, or for a new unattached View when none has focus.
     * SHOW_IMPLICIT lets the system decline.
     */
    public static void showKeyboard(Activity activity) {
        try {
            new Handler(activity.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    try {
                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                        View view = activity.getCurrentFocus();
                        if (view == null) {
                            view = new View(activity);
                        }
                        if (imm != null) {
                            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                        }
                    } catch (Exception ignored) {
                    }
                }
            });
        } catch (Exception ignored) {
        }
    }

    /**
     * Null arguments return early, unlike the overloads above. The request runs later on the main
     * thread against the given view.
     */
    public static void showKeyboard(Activity activity, View editText) {
        if (activity == null || editText == null) {
            return;
        }
        try {
            new Handler(activity.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    try {
                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                    } catch (Exception ignored) {
                    }
                }
            });
        } catch (Exception ignored) {
        }
    }

    /**
     * Linear scan for the smallest distance value; the strict < keeps the earliest route on ties.
     * Null or empty input gives null, and every route must carry a non-null distance.
     */
    public static RouteNew findMinDistanceRoute(List<RouteNew> routes) {
        if(routes == null || routes.isEmpty()){
            return null;
        }
        RouteNew minDistanceRoute = routes.get(0);
        for (int i = 1; i < routes.size(); i++) {
            RouteNew currentRoute = routes.get(i);
            if (currentRoute.getDistance().getValue() < minDistanceRoute.getDistance().getValue()) {
                minDistanceRoute = currentRoute;
            }
        }
        return minDistanceRoute;
    }
}
