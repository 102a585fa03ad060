// Stand-in for payswitch theteller's gh.com.payswitch.thetellerandroid.card.CardFragment (not served).
package gh.com.payswitch.thetellerandroid.card;

import androidx.fragment.app.Fragment;

public class CardFragment extends Fragment {
}
