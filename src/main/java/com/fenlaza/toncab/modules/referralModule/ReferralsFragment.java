/*
 * Shows the logged-in user's referrals as a paged list that supports pull-to-refresh and
 * load-more. Once the view exists, the fragment checks connectivity and requests the first page.
 * The list's refresh and load-more callbacks go through the same request method, using the
 * adapter's current row count as the offset. Each response is parsed into Referral objects, which
 * replace or extend the adapter's rows. The handler then turns load-more on only when a full page
 * came back, and shows the empty-state text when no rows remain. The binding must be inflated
 * before any request is sent, since the response handler writes to it.
 */
package com.fenlaza.toncab.modules.referralModule;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.VolleyError;
import com.fenlaza.toncab.app.Controller;
import com.fenlaza.toncab.databinding.FragmentReferralsBinding;
import com.fenlaza.toncab.grepixutils.ConnectionManager;
import com.fenlaza.toncab.grepixutils.WebService;
import com.fenlaza.toncab.utils.Localizer;
import com.fenlaza.toncab.utils.custom.CustomProgressDialog;
import com.fenlaza.toncab.utils.custom.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReferralsFragment extends Fragment implements XListView.IXListViewListener {

    private static final String TAG = ReferralsFragment.class.getSimpleName();
    private FragmentReferralsBinding binding;

    private CustomProgressDialog progressDialog;

    private Controller controller;

    private ReferralAdapterList referralAdapter;
    private XListView lvReferrals;
    private TextView tvNoResult;
    /**
     * Page size sent as the limit parameter; a response with exactly this many rows is taken as a
     * sign that more rows may follow.
     */
    private final int limit = 10;


    public ReferralsFragment() {
        // Required empty public constructor
    }

    public static ReferralsFragment newInstance() {
        return new ReferralsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        controller = Controller.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentReferralsBinding.inflate(inflater, container, false);
        return binding.getRoot();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without a host activity the progress dialog and connection manager cannot be built, so
        // setup stops and no request is made.
        if(getActivity() == null){
            return;
        }

        progressDialog = new CustomProgressDialog(getActivity());
        // The adapter starts empty and is filled only by response handlers; registering this
        // fragment as the list listener routes pull gestures to onRefresh and onLoadMore.
        referralAdapter = new ReferralAdapterList(new ArrayList<Referral>());
        binding.lvReferrals.setAdapter(referralAdapter);

        binding.lvReferrals.setXListViewListener(this);

        if(net_connection_check()){
            getReferrals(0, false);
        }else{
            Toast.makeText(getActivity(), Localizer.getLocalizerString("k_38_s4_internet_connection_failed"), Toast.LENGTH_LONG).show();
        }
        setLocalizerString();
    }

    /**
     * Asks ConnectionManager whether the device can reach the internet and, when it cannot, shows
     * a long toast near the top of the screen before returning false.
     */
    private boolean net_connection_check() {
        ConnectionManager cm = new ConnectionManager(getActivity());
        boolean connection = cm.isConnectingToInternet();
        if (!connection) {
            Toast t = Toast
                    .makeText(getActivity(), Localizer.getLocalizerString("k_38_s4_internet_connection_failed"), Toast.LENGTH_LONG);
            t.setGravity(Gravity.TOP, 0, 70);
            t.show();
        }
        return connection;
    }

    /**
     * Sends one page request with the given offset and the page size, identified by the logged-in
     * user's API key and id; isLoadMore decides whether the handler appends to or replaces the
     * current rows.
     */
    private void getReferrals(int nextoffset, final boolean isLoadMore) {
        // The blocking progress dialog is shown only for first loads and refreshes; load-more
        // relies on the list's own footer indicator.
        if (!isLoadMore)
            progressDialog.showDialog();

            HashMap<String, String> params = new HashMap<>();
            params.put("offset", String.valueOf(nextoffset));
            params.put("limit", String.valueOf(limit));
            params.put("api_key", controller.getLoggedUser().getApiKey());
            params.put("from_id", controller.getLoggedUser().getUserId());
            params.put("from_type", "user");
            WebService.executeRequest(getContext(),params, "https://api.rideservice.example/api/v1/referralapi/getreferrals", new WebService.WebRequestResponseListener() {
                @Override
                public void onApiResponseListener(Object oResponse, boolean isUpdate, VolleyError error) {
                    // The dialog and both list indicators are stopped on every response, success
                    // or failure, so the list does not stay in a loading state.
                    progressDialog.dismiss();
                    binding.lvReferrals.stopLoadMore();
                    binding.lvReferrals.stopRefresh();

                    ArrayList<Referral> referralsTemp = new ArrayList<>();
                    // When isUpdate is false, referralsTemp stays empty, which for a first load
                    // clears the list and shows the empty-state text.
                    if (isUpdate) {
                        try {
                            JSONObject object = new JSONObject(oResponse.toString());
                            if (object.getString("status").equalsIgnoreCase("OK")) {
                                JSONArray array = object.getJSONArray("response");
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject jsonObject = array.getJSONObject(i);
                                    Referral referral = Referral.parseReferral(jsonObject.toString());
                                    // Entries that parseReferral rejects are skipped; driver and
                                    // user details are parsed from the same JSON object and
                                    // attached.
                                    if (referral != null) {
                                        referral.setDriver(Referral.parseDriver(jsonObject));
                                        referral.setUser(Referral.parseUser(jsonObject));
                                        referralsTemp.add(referral);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            // A malformed entry ends parsing, but referrals already added to
                            // referralsTemp are still shown below.
                            e.printStackTrace();
                        }
                    }

                    if (!isLoadMore)
                        referralAdapter.clear();

                    // With limit 10, a page of 10 rows enables load-more, while a page of 7
                    // disables it because a short page marks the end of the data.
                    binding.lvReferrals.setPullLoadEnable(referralsTemp.size() == limit);
                    referralAdapter.addReferrals(referralsTemp);

                    // The empty-state text depends on the total rows across all loaded pages, not
                    // only on this page.
                    if (referralAdapter.getCount() > 0) {
                        binding.tvNoResult.setVisibility(View.GONE);
                    }else{
                        binding.tvNoResult.setVisibility(View.VISIBLE);
                    }
                }
            });


    }

    private void setLocalizerString(){
        binding.tvNoResult.setText(Localizer.getLocalizerString("k_1_s17_rests_nt_fnd"));
    }

    @Override
    public void onRefresh() {
        // Rows are dropped right away so the list empties before the first page is requested
        // again.
        referralAdapter.clear();
        getReferrals(0, false);
    }

    @Override
    public void onLoadMore() {
        // The count of rows already loaded is the next offset: after two full pages of 10, the
        // request asks for offset 20.
        getReferrals(referralAdapter.getCount(), true);
    }
}
