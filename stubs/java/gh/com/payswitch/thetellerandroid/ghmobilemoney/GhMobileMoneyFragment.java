// Stand-in for payswitch theteller's gh.com.payswitch.thetellerandroid.ghmobilemoney.GhMobileMoneyFragment (not served).
package gh.com.payswitch.thetellerandroid.ghmobilemoney;

import androidx.fragment.app.Fragment;

public class GhMobileMoneyFragment extends Fragment {
}
