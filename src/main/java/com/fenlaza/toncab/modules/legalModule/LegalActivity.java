/*
 * Shows a vertical list of legal entries read from the app settings and opens the tapped entry's
 * page. On create, the JSON array stored under the "legal" setting is parsed entry by entry into
 * LegalOption objects and handed to LegalAdapter. The adapter stores each option as its row's tag
 * and attaches the shared click listener, which reads the tag back. An entry with a URL opens
 * WebPageActivity with "title" and "url" extras; an entry without a URL shows a localized toast
 * instead.
 */
package com.fenlaza.toncab.modules.legalModule;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenlaza.toncab.activities.BaseCompatActivity;
import com.fenlaza.toncab.activities.WebPageActivity;
import com.fenlaza.toncab.app.Controller;
import com.fenlaza.toncab.databinding.ActivityNotificationBinding;
import com.fenlaza.toncab.utils.Localizer;
import com.fenlaza.toncab.utils.custom.CustomProgressDialog;

import java.util.ArrayList;

import org.json.JSONArray;

public class LegalActivity extends BaseCompatActivity {
    private static final String TAG = LegalActivity.class.getSimpleName();
    private ActivityNotificationBinding binding;
    private LegalAdapter legalAdapter;
    private CustomProgressDialog progressDialog;
    /**
     * Relies on LegalAdapter having set the row's tag to its LegalOption; a null tag, a null URL
     * or an empty URL all fall through to the toast.
     */
    private final View.OnClickListener legalClickListener = view -> {
        LegalOption legalOption = (LegalOption) view.getTag();
        if (legalOption != null && legalOption.getUrl() != null && !legalOption.getUrl().equalsIgnoreCase("")) {
            Intent intent = new Intent(this, WebPageActivity.class);
            intent.putExtra("title", legalOption.getTitle());
            intent.putExtra("url", legalOption.getUrl());
            startActivity(intent);
        } else {
            Toast.makeText(this, Localizer.getLocalizerString("k_r2_s11_no_detail_avail"), Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * The adapter keeps this same list object, so entries added here are the ones it displays.
     */
    ArrayList<LegalOption> legalOptions = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNotificationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        progressDialog = new CustomProgressDialog(this);
        Controller controller = (Controller) getApplication();
        if (legalOptions.size() == 0) {
            try {
                // A settings value that is not a JSON array throws here, and the exception is
                // logged below. A bad element mid-array also stops the loop, keeping earlier
                // entries: if the third element is not an object, getJSONObject(2) throws and two
                // rows show.
                JSONArray legalArray = new JSONArray(controller.getSettingsValueForKeyEmpty("legal"));
                for (int i = 0; i < legalArray.length(); i++) {
                    LegalOption option = LegalOption.parseLegalOption(legalArray.getJSONObject(i));
                    // parseLegalOption returns null when Gson cannot read an entry, so that entry
                    // is skipped instead of adding a null row.
                    if (option != null) legalOptions.add(option);
                }
            } catch (Exception e) {
                Log.e(TAG, "onCreate: " + e.getMessage(), e);
            }
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.notRec.setLayoutManager(linearLayoutManager);
        legalAdapter = new LegalAdapter(legalOptions, this, legalClickListener);
        binding.notRec.setAdapter(legalAdapter);
        binding.notiBack.setOnClickListener(v -> finish());
        setLocalizeData();
    }

    private void setLocalizeData() {
        binding.textView14.setText(Localizer.getLocalizerString("k_2_s10_legal"));
    }
}
