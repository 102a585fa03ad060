/*
 * Lists the logged-in rider's notices in a RecyclerView. getNotifications posts the user's api_key
 * and user_id with to=user, replaces the shared notices list with the response array, and
 * refreshes the adapter. It then shows the empty label whenever the list is empty. It is called
 * once in onCreate and again each time an "updateNotifications" broadcast arrives. The receiver is
 * registered in onCreate and unregistered in onDestroy.
 */
package com.fenlaza.toncab.modules.notificationsModule;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlaza.toncab.activities.BaseCompatActivity;
import com.fenlaza.toncab.app.Controller;
import com.fenlaza.toncab.databinding.ActivityNotificationBinding;
import com.fenlaza.toncab.grepixutils.CentralisedBroadcastManager;
import com.fenlaza.toncab.grepixutils.WebService;
import com.fenlaza.toncab.model.User;
import com.fenlaza.toncab.service.Constants;
import com.fenlaza.toncab.utils.Localizer;
import com.fenlaza.toncab.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Notices sent to the rider (notificationapi/getnotification), newest as the server orders them.
 * Reloads when a notice push arrives while the screen is open ("updateNotifications").
 */
public class NotificationActivity extends BaseCompatActivity {
    private static final String TAG = NotificationActivity.class.getSimpleName();
    private ActivityNotificationBinding binding;
    /**
     * Filled only by getNotifications and read by the adapter. Both run on the main thread through
     * the request callback.
     */
    private final List<JSONObject> notices = new ArrayList<>();
    /**
     * Every broadcast starts a new full reload.
     */
    private final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getNotifications();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNotificationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.textView14.setText(Localizer.getLocalizerString("k_1_s11_notification"));
        binding.tvNoResult.setText(Localizer.getLocalizerString("k_r2_s11_no_detail_avail"));
        binding.notiBack.setOnClickListener(v -> onBackPressed());
        binding.notRec.setLayoutManager(new LinearLayoutManager(this));
        // Each row is a stock two-line item, with the message on the first line and the converted
        // created date on the second.
        binding.notRec.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is made to
                // wrap the row view.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                JSONObject notice = notices.get(position);
                ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(notice.optString("message"));
                ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(Utils.convertServerDateToAppLocalDate(notice.optString("created")));
            }

            @Override
            public int getItemCount() {
                return notices.size();
            }
        });
        // This registration must be matched by the unregister in onDestroy.
        CentralisedBroadcastManager.INSTANCE.registerReceiver(updateReceiver, new IntentFilter("updateNotifications"));
        getNotifications();
    }

    private void getNotifications() {
        User user = Controller.getInstance().getLoggedUser();
        // With no logged-in user, nothing is requested and the list and empty label stay as they
        // are.
        if (user == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("api_key", user.getApiKey());
        params.put("user_id", user.getUserId());
        params.put("to", "user");
        showProgress();
        WebService.executeRequest(this, params, Constants.Urls.URL_USER_GET_NOTIFICATION, (data, isUpdate, error) -> {
            hideProgress();
            // The list is replaced only on a successful response with data. On failure, the rows
            // already shown stay.
            if (isUpdate && data != null) {
                notices.clear();
                try {
                    // A missing "response" array leaves the list empty, so the empty label shows.
                    // For example, an empty array gives 0 rows and the label, while three objects
                    // give three rows and hide it.
                    JSONArray array = new JSONObject(data.toString()).optJSONArray("response");
                    for (int i = 0; array != null && i < array.length(); i++) {
                        notices.add(array.getJSONObject(i));
                    }
                } catch (Exception e) {
                    Log.e(TAG, "getNotifications: " + e.getMessage(), e);
                }
                binding.notRec.getAdapter().notifyDataSetChanged();
            }
            // This runs after both success and failure, so the label always matches the current
            // list.
            binding.tvNoResult.setVisibility(notices.isEmpty() ? View.VISIBLE : View.GONE);
        });
    }

    @Override
    protected void onDestroy() {
        CentralisedBroadcastManager.INSTANCE.unregisterReceiver(updateReceiver);
        super.onDestroy();
    }
}
