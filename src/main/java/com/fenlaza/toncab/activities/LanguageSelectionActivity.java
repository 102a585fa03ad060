/*
 * Lets the user pick the app language from a list and, after a confirmation dialog, sends the
 * chosen code to the server. The list comes from the controller, and the row matching the stored
 * language (default "en") starts checked. When the server accepts, the code is stored in
 * preferences, applied app-wide, and the app restarts at MainActivity. When it fails, the check
 * goes back to the stored language. The click listener, the dialog and the response callback all
 * read the langList field rather than a captured copy, so they see the list that setLang assigned.
 */
package com.fenlaza.toncab.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.VolleyError;
import com.fenlaza.toncab.adapters.CustomLangAdapter;
import com.fenlaza.toncab.app.Controller;
import com.fenlaza.toncab.databinding.ActivityLanguageSelectionBinding;
import com.fenlaza.toncab.grepixutils.WebService;
import com.fenlaza.toncab.model.LangModel;
import com.fenlaza.toncab.model.User;
import com.fenlaza.toncab.modules.newAuthModule.main.MainActivity;
import com.fenlaza.toncab.utils.Localizer;
import com.fenlaza.toncab.utils.RecyclerItemClickListener;
import com.fenlaza.toncab.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class LanguageSelectionActivity extends BaseCompatActivity {
    private List<LangModel> langList;
    int firstPos;
    private ActivityLanguageSelectionBinding binding;

    private Controller controller;

    AlertDialog languageChangePopup = null;

    @Override
    protected void attachBaseContext(Context newBase) {
        // On API 26 and above, the context is rebuilt from a configuration carrying the stored
        // locale, and the process default locale changes too. Below 26, the incoming context is
        // passed on unchanged.
        if (Build.VERSION.SDK_INT >= 26) {
            Configuration config = newBase.getResources().getConfiguration();
            // This runs before onCreate, so the Controller singleton and its preferences must
            // already be usable when the activity attaches.
            String language = Controller.getInstance().pref.getSelectedLanguage("en");

            Locale locale = new Locale(language);
            Locale.setDefault(locale);
            config.setLocale(locale);

            newBase = newBase.createConfigurationContext(config);
        }

        super.attachBaseContext(newBase);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setLang and before any server callback, since both reach
        // the RecyclerView through it.
        binding = ActivityLanguageSelectionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        controller= Controller.getInstance();
        binding.lnBtBack.setOnClickListener(view -> {
            onBackPressed();
        });
        binding.tvRating.setText(Localizer.getLocalizerString("k_12_s4_a1_language"));
        // This is only a placeholder; setLang replaces it at once with the controller's list.
        langList = new ArrayList<>();

        setLang();
    }

    public void onBackButtonTap(View v) {
        onBackPressed();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * A failed request hides the progress indicator and puts the check back on the stored
     * language, which stays unchanged.
     */
    private void updateLanguageToServer(final String language) {

        // This local controller shadows the field and is the one the response callback uses.
        final Controller controller = Controller.getInstance();
        User loggedUser = controller.getLoggedUser();

        HashMap<String, String> params = new HashMap<>();
        params.put("u_language", language);
        params.put("api_key", loggedUser.getApiKey());
        params.put("user_id", loggedUser.getUserId());
        // Device brand, product and model are sent together with the OS level as plain strings.
        final String dev_type=  Build.BRAND+ " "+Build.PRODUCT+" "+Build.MODEL;
        params.put("dev_type", dev_type);
        params.put("os_ver", Build.VERSION.SDK_INT+"");
        params.put("app_ver", "1.0.2");

        String BASE_URL = "https://apis.rideapp.example/api/v1/userapi/updateuserprofile?";

        // The callback hides the progress indicator on both the success and failure paths, so it
        // never stays on after a response.
        showProgress();
        WebService.executeRequest(this, params, BASE_URL, new WebService.WebRequestResponseListener() {
            @Override
            public void onApiResponseListener(Object webApiRequestBase, boolean isSuccess, VolleyError volleyError) {
                hideProgress();
                if (isSuccess) {
                    onSusscessSavedLanguageToServer(language);
                } else {
                    // The dialog has already moved the check to the new row before the request, so
                    // the failure path recomputes the checks from the stored language.
                    String saved = controller.pref.getSelectedLanguage("en");
                    for (LangModel langModel : langList) {
                        langModel.setisChecked(langModel.getCode().equals(saved));
                    }
                    binding.langList.getAdapter().notifyDataSetChanged();
                }
            }
        });


    }

    private void onSusscessSavedLanguageToServer(String language) {

        Controller controller = Controller.getInstance();
        // In this activity the preference is written only here, after the server accepted the
        // change. The stored language therefore changes only when the server update succeeds.
        controller.pref.setSelectedLanguage(language);

        Utils.applyAppLanguage(controller);


        Intent intent = new Intent(Controller.getInstance(), MainActivity.class);
        // NEW_TASK with CLEAR_TASK starts MainActivity in a fresh task. finishAffinity then ends
        // this activity and those below it, so no screen built under the old language stays on the
        // back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finishAffinity();

    }


    private void setLang() {
        langList = controller.getLangList("0");
        String language =  Controller.getInstance().pref.getSelectedLanguage("en");
        // Only the first row whose code equals the stored one is checked, because of the break. If
        // no code matches, no row starts checked.
        if(langList.size()>0){
            for (LangModel langModel: langList) {
                if(langModel.getCode().equals(language)){
                    langModel.setisChecked(true);
                    break;
                }
            }
        }

        final CustomLangAdapter adapter = new CustomLangAdapter(this, langList);
        binding.langList.setHasFixedSize(true);
        binding.langList.setLayoutManager(new LinearLayoutManager(this));
        binding.langList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        binding.langList.setAdapter(adapter);

        binding.langList.addOnItemTouchListener(
                new RecyclerItemClickListener(Controller.getInstance(), binding.langList, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // A tap does nothing unless the row is active ("1", case-insensitive) and
                        // not already checked, so re-selecting the current language never opens
                        // the dialog.
                        if (langList.get(position).getActive().equalsIgnoreCase("1") && !langList.get(position).getisChecked()) {
                            showLanguageChangePopup(position,adapter);
                        }
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {
                    }
                })
        );
    }

    private void showLanguageChangePopup(final int position,final CustomLangAdapter adapter){
        try {
            // While a dialog is showing, further taps are ignored, so two confirmations cannot
            // stack.
            if (languageChangePopup != null && languageChangePopup.isShowing()) {
                return;
            }
            // The dialog is not cancelable, so the user must press OK or Cancel. Cancel leaves the
            // checks and the server untouched.
            languageChangePopup =new AlertDialog.Builder(LanguageSelectionActivity.this).setCancelable(false)
                    .setTitle(Localizer.getLocalizerString("k_3_s16_app_restart_required"))
                    .setPositiveButton(Localizer.getLocalizerString("k_r8_s8_ok"), (dialog, which) ->{
                        dialog.dismiss();

                        // Every check is cleared before the chosen row is set, so exactly one row
                        // ends up checked. For example, with en checked and fr tapped, OK sets en
                        // false and fr true, redraws the list, then sends "fr".
                        for (int x = 0; x < langList.size(); x++) {
                            if (langList.get(x).getisChecked()) {
                                langList.get(x).setisChecked(false);
                            }
                        }

                        langList.get(position).setisChecked(true);
                        adapter.notifyDataSetChanged();
                        setLanguage(position);
                    }).setNegativeButton(Localizer.getLocalizerString("k_30_s6_cancel_j"), (dialog, which) -> {
                        dialog.dismiss();
                    }).create();

            languageChangePopup.show();
        } catch (Exception e) {
        }
    }

    void setLanguage(int position) {
        // A negative position sends no request.
        if (position >= 0) {
            LangModel langModel = langList.get(position);
            Log.e("LanguageSelected", langModel.getCode() + "");
            updateLanguageToServer(langModel.getCode());
        }


    }
}
