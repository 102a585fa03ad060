// Stand-in for payswitch theteller's gh.com.payswitch.thetellerandroid.thetellerConstants (not served): no payment ever leaves a result.
package gh.com.payswitch.thetellerandroid;

public class thetellerConstants {
    public static String theteller_results;
}
