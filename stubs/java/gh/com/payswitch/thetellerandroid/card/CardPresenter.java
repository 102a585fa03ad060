// Stand-in for payswitch theteller's gh.com.payswitch.thetellerandroid.card.CardPresenter (not served): nothing is ever saved.
package gh.com.payswitch.thetellerandroid.card;

import android.content.Context;

import gh.com.payswitch.thetellerandroid.data.SavedCard;

import java.util.ArrayList;
import java.util.List;

public class CardPresenter {
    public CardPresenter(Context context, CardFragment view) {
    }

    public List<SavedCard> checkForSavedCards(String email) {
        return new ArrayList<>();
    }
}
