// Stand-in for payswitch theteller's gh.com.payswitch.thetellerandroid.data.SavedCard (not served): a saved card, the element type of CardPresenter.checkForSavedCards.
package gh.com.payswitch.thetellerandroid.data;

public class SavedCard {
}
