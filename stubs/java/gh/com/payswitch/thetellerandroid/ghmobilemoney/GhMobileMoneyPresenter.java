// Stand-in for payswitch theteller's gh.com.payswitch.thetellerandroid.ghmobilemoney.GhMobileMoneyPresenter (not served): nothing is ever saved.
package gh.com.payswitch.thetellerandroid.ghmobilemoney;

import android.content.Context;

import gh.com.payswitch.thetellerandroid.data.SavedPhone;

import java.util.ArrayList;
import java.util.List;

public class GhMobileMoneyPresenter {
    public GhMobileMoneyPresenter(Context context, GhMobileMoneyFragment view) {
    }

    public List<SavedPhone> checkForSavedGHMobileMoney(String email) {
        return new ArrayList<>();
    }
}
