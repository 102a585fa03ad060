/*
 * Shows the logged-in rider's upcoming trips in a pull-to-refresh list that loads results from a
 * trips endpoint one page at a time. The host activity is cast to ClickListenerCallback in
 * onAttach. That runs before onCreateView, so the callback already exists when the adapter is
 * built. A refresh clears the adapter and loads from offset zero, while load-more appends rows and
 * uses the current item count as the offset. Each response decides whether load-more stays enabled
 * and whether the empty-state text shows.
 */
package com.fenlaza.toncab.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.fenlaza.toncab.activities.BaseCompatActivity;
import com.fenlaza.toncab.adapters.CustomRiderAdapter;
import com.fenlaza.toncab.app.Controller;
import com.fenlaza.toncab.databinding.UpcomingLayoutBinding;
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

public class UpcomingTripsFragment extends Fragment {
    private UpcomingLayoutBinding binding;
    private Controller controller;
    private XListView listView;
    private CustomRiderAdapter adapter;
    private TextView tv_no_item;
    private ClickListenerCallback mCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        controller = Controller.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = UpcomingLayoutBinding.inflate(inflater, container, false);

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        binding.listupcoming.setXListViewListener(xListViewListener);
        binding.listupcoming.setDivider(null);
        // The adapter receives the host callback, so row actions reach the activity through
        // ClickListenerCallback.
        adapter = new CustomRiderAdapter((BaseCompatActivity) getActivity(), true, mCallback);
        binding.listupcoming.setAdapter(adapter);
        // The first page is requested only when online; otherwise net_connection_check shows its
        // toast and the list stays empty until a refresh.
        if (net_connection_check()) {
            callwebservice(false);
        }
        setLocalizeData();
        return binding.getRoot();
    }

    private void setLocalizeData() {
        binding.tvNoItems.setText(Localizer.getLocalizerString("k_r17_s10_no_trips_avail"));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // Attachment fails at once when the host does not implement the callback, rethrowing
            // with a message that names the context.
            mCallback = (ClickListenerCallback) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement ClickListenerCallback");
        }
    }

    /**
     * A refresh reloads from the start, while load-more keeps the existing rows and fetches the
     * next page.
     */
    private XListView.IXListViewListener xListViewListener = new XListView.IXListViewListener() {
        @Override
        public void onRefresh() {
            callwebservice(false);
        }

        @Override
        public void onLoadMore() {
            callwebservice(true);
        }
    };

    private void callwebservice(boolean isLoadMore) {
        // Clearing first makes getCount return zero, so a refresh sends offset 0 below.
        if (!isLoadMore)
            adapter.clear();

        final User user = controller.getLoggedUser();
        Map<String, String> params = new HashMap<>();
        params.put("api_key", user.getApiKey());
        params.put("user_id", user.getUserId());
        params.put("sort_type", "ASC");
        // Only trips in these comma-separated statuses are requested, with sort_type set to
        // ascending.
        params.put("statuses", "request,assigned,arrive,begin,accept");
        params.put("limit", String.valueOf(adapter.getDataLimit()));
        // The offset is the number of rows already shown; with a limit of 10 and 10 rows loaded,
        // load-more asks for rows starting at 10.
        params.put("offset", String.valueOf(adapter.getCount()));
        WebService.executeRequest(getContext(), params, "https://api.rideservice.example/api/v1/tripapi/gettrips?", false, new WebService.WebRequestResponseListener() {
            @Override
            public void onApiResponseListener(Object response, boolean success, VolleyError error) {
                // Both indicators are stopped because the listener does not know whether a refresh
                // or a load-more started this call.
                binding.listupcoming.stopRefresh();
                binding.listupcoming.stopLoadMore();
                // The list starts empty so that a failed request still runs the paging and
                // empty-state logic below, with no rows added.
                ArrayList<TripHistory> tripHistories = new ArrayList<>();
                if (success) {
                    tripHistories = ParseJson.getTripHistory(response.toString(), controller.getLoggedUser().getUserId());
                } else {
                    if (error instanceof NoConnectionError) {
                        Toast.makeText(Controller.getInstance(), Localizer.getLocalizerString("k_38_s4_internet_connection_failed"), Toast.LENGTH_SHORT).show();
                    } else if (error instanceof ServerError) {
                        // A server error's body is read as JSON, and its message field is used as
                        // the Localizer key for the toast; if the body is not JSON, only the stack
                        // trace is printed and no toast appears.
                        NetworkResponse response1 = error.networkResponse;
                        String jsonError = new String(response1.data);
                        try {
                            JSONObject jso = new JSONObject(jsonError);
                            Toast.makeText(Controller.getInstance(), Localizer.getLocalizerString("" + jso.getString("message")), Toast.LENGTH_LONG).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Load-more stays enabled only after a full page. With a limit of 10, a reply of
                // 10 trips keeps it on, while 7 trips, or an error with any non-zero limit, turns
                // it off.
                binding.listupcoming.setPullLoadEnable(tripHistories.size() == adapter.getDataLimit());
                adapter.addHistory(tripHistories);
                // The empty text depends on the total rows in the adapter, not just this page, so
                // a short later page still leaves the earlier rows visible.
                if (adapter.getCount() != 0) {
                    binding.tvNoItems.setVisibility(View.GONE);
                } else {
                    binding.tvNoItems.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Returns whether ConnectionManager reports a connection; when it does not, shows a toast near
     * the top of the screen, 70 pixels down.
     */
    public boolean net_connection_check() {
        boolean check;
        ConnectionManager cm = new ConnectionManager(getActivity());
        check = cm.isConnectingToInternet();
        // check connection
        if (!check) {
            Toast t = Toast.makeText(Controller.getInstance(), Localizer.getLocalizerString("k_38_s4_internet_connection_failed"), Toast.LENGTH_SHORT);
            t.setGravity(Gravity.TOP, 0, 70);
            t.show();
        }
        return check;

    }

    /**
     * Implemented by the host activity; each of the three actions passes a TripHistory.
     */
    public interface ClickListenerCallback {
        void onCancelTrip(TripHistory tripHistory);
        void onContactDriver(TripHistory tripHistory);
        void onViewRecurringTrip(TripHistory tripHistory);
    }
}
