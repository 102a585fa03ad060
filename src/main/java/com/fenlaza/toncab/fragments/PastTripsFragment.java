/*
 * Shows the logged-in user's finished trips in a pull-to-refresh list that loads results from the
 * trip API one page at a time. View setup installs an adapter and the list listener, then makes a
 * first request for the first page if the connection check passes. The list's refresh and
 * load-more gestures call the same request, with a flag that tells them apart. Each reply stops
 * the list's spinners and adds the parsed rows to the adapter, replacing the old rows only after a
 * successful refresh. It then enables further paging only when a full page came back, and shows
 * the empty-state text when the adapter holds no rows.
 */
package com.fenlaza.toncab.fragments;

import android.os.Bundle;
import android.os.StrictMode;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.fenlaza.toncab.activities.BaseCompatActivity;
import com.fenlaza.toncab.activities.TripHistoryActivity;
import com.fenlaza.toncab.adapters.CustomRiderAdapter;
import com.fenlaza.toncab.app.Controller;
import com.fenlaza.toncab.databinding.PastTripsBinding;
import com.fenlaza.toncab.grepixutils.ConnectionManager;
import com.fenlaza.toncab.grepixutils.WebService;
import com.fenlaza.toncab.model.TripHistory;
import com.fenlaza.toncab.model.User;
import com.fenlaza.toncab.utils.Localizer;
import com.fenlaza.toncab.utils.ParseJson;
import com.fenlaza.toncab.utils.custom.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PastTripsFragment extends Fragment {
    private TextView tv_no_item;

    private Controller controller;

    private static final String TAG = TripHistoryActivity.class.getSimpleName();
    private XListView listView;
    private PastTripsBinding binding;
    /**
     * Holds the rows across refreshes and pages; its count is the paging offset and its data limit
     * is the page size.
     */
    private CustomRiderAdapter adapter;

    public PastTripsFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched here, before onCreateView runs, because the first request reads the logged-in
        // user from the controller.
        controller = Controller.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = PastTripsBinding.inflate(inflater, container, false);
        // Replaces the calling thread's StrictMode policy with one that permits all operations;
        // the policy stays in force on that thread after this view is built.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        setLocalizeData();
        binding.listhistory.setXListViewListener(xListViewListener);
        binding.listhistory.setDivider(null);

        // Created before the first request because callwebservice reads the adapter's limit and
        // count when it builds the parameters.
        adapter = new CustomRiderAdapter(((BaseCompatActivity) getActivity()), false, null);
        binding.listhistory.setAdapter(adapter);

        // The first load is a refresh; when offline only the toast is shown, and no request is
        // sent until the user pulls to refresh.
        if (net_connection_check()) {
            callwebservice(false);
        }
        return binding.getRoot();
    }
    private void setLocalizeData() {
        binding.tvNoItems.setText(Localizer.getLocalizerString("k_r17_s10_no_trips_avail"));
        binding.textView14.setText(Localizer.getLocalizerString("k_6_s4_a1_your_rides"));
    }

    /**
     * A refresh (isLoadMore false) sends offset 0 and replaces the rows once the reply succeeds;
     * a load-more keeps the rows and asks for the rows after them.
     */
    private void callwebservice(final boolean isLoadMore) {
        User loggedUser = controller.getLoggedUser();
        Map<String, String> params = new HashMap<>();
        params.put("api_key", loggedUser.getApiKey());
        params.put("user_id", loggedUser.getUserId());
        params.put("is_request",  "0");
        // The same fixed status list and is_request value go with every refresh and every
        // load-more.
        params.put("statuses",  "completed,paid_cancel,paid,cancel,p_cancel_drop,p_cancel_pickup,expired");
        params.put("limit", String.valueOf(adapter.getDataLimit()));
        // The offset is the number of rows already shown, or 0 for a refresh. For example, with
        // a limit of 10 and 20 rows loaded, the next request asks for
        // rows 20 to 29.
        params.put("offset", String.valueOf(isLoadMore ? adapter.getCount() : 0));

        WebService.executeRequest(getActivity(), params, "https://apis.cabservice.example/api/v1/tripapi/gettrips?", false, new WebService.WebRequestResponseListener() {
            @Override
            public void onApiResponseListener(Object responseObj, boolean isSuccess, VolleyError error) {
                // Both spinners are stopped on every reply, success or failure, so the list never
                // stays in a loading state.
                binding.listhistory.stopRefresh();
                binding.listhistory.stopLoadMore();

                // Starts empty, so a failed call adds nothing and leaves zero rows for the paging
                // check below.
                ArrayList<TripHistory> history = new ArrayList<>();

                if (isSuccess) {
                    history = ParseJson.getTripHistory(responseObj.toString(), controller.getLoggedUser().getUserId());
                    // Clearing only after success keeps the old rows on screen when a refresh
                    // fails.
                    if (!isLoadMore) {
                        adapter.clear();
                    }
                } else if (error instanceof NoConnectionError) {
                    Toast.makeText(Controller.getInstance(), Localizer.getLocalizerString("k_38_s4_internet_connection_failed"), Toast.LENGTH_SHORT).show();
                } else if (error instanceof ServerError) {
                    // The error body is decoded as JSON and its message field is passed through
                    // the localizer before it is shown; a body that is not JSON only prints the
                    // stack trace.
                    String errorString = new String(error.networkResponse.data);
                    try {
                        JSONObject jsonObject = new JSONObject(errorString);
                        Toast.makeText(Controller.getInstance(), Localizer.getLocalizerString("" + jsonObject.getString("message")), Toast.LENGTH_LONG).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Paging stays enabled only when a full page arrived: with a limit of 10, a reply
                // of 10 rows allows another load-more, while 7 rows, or a failed call with 0 rows,
                // turns it off.
                binding.listhistory.setPullLoadEnable(history.size() == adapter.getDataLimit());

                adapter.addHistory(history);

                // Checked after adding, so the empty text reflects the merged list; a failed
                // load-more over existing rows keeps it hidden.
                if (adapter.getCount() == 0) {
                    binding.tvNoItems.setVisibility(View.VISIBLE);
                } else {
                    binding.tvNoItems.setVisibility(View.GONE);
                }
            }
        });
    }

    private void hidePDialog() {
        try {
            ((BaseCompatActivity) getActivity()).hideProgress();
        } catch (Exception ignored) {
        }
    }

    private void showProgressBar() {
        try {
            ((BaseCompatActivity) getActivity()).showProgress();
        } catch (Exception ignored) {
        }
    }

    public void onBackPressed() {
        handelBack();
    }

    public void handelBack() {
        // getActivity is null when the fragment is detached, and then nothing is finished.
        if (getActivity() != null) {
            getActivity().finish();
        }

    }
    /**
     * Shows a toast near the top of the screen when offline, and returns the connection state so
     * the caller can skip the request.
     */
    public boolean net_connection_check() {
        ConnectionManager cm = new ConnectionManager(getActivity());
        boolean connection = cm.isConnectingToInternet();
        if (!connection) {
            Toast custom = Toast.makeText(Controller.getInstance(), Localizer.getLocalizerString("k_38_s4_internet_connection_failed"), Toast.LENGTH_SHORT);
            custom.setGravity(Gravity.TOP, 0, 70);
            custom.show();
        }
        return connection;
    }
    private final XListView.IXListViewListener xListViewListener = new XListView.IXListViewListener() {
        @Override
        public void onRefresh() {
            callwebservice(false);
        }

        @Override
        public void onLoadMore() {
            // The adapter's own has-more flag gates paging in addition to the list's pull-load
            // setting.
            if (adapter.getHasMore()) {
                callwebservice(true);
            }
        }
    };
}
