// Stand-in for payswitch theteller's gh.com.payswitch.thetellerandroid.data.SavedPhone (not served): a saved mobile-money number.
package gh.com.payswitch.thetellerandroid.data;

public class SavedPhone {
}
