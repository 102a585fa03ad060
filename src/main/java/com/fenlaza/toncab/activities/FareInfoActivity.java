/*
 * Lists a city's vehicle categories with their fare information in a vertical RecyclerView.
 * Categories come first from the category response cached in preferences. Only when that yields
 * none and a "city_id" extra was given does getcategory fetch them, cache the raw response and
 * pass the parsed list to the adapter. The same city_id is also handed to the adapter.
 */
package com.fenlaza.toncab.activities;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlaza.toncab.adapters.FareInfoAdapter;
import com.fenlaza.toncab.app.Controller;
import com.fenlaza.toncab.databinding.ActivityNotificationBinding;
import com.fenlaza.toncab.model.CategoryActor;
import com.fenlaza.toncab.model.User;
import com.fenlaza.toncab.utils.Localizer;
import com.fenlaza.toncab.utils.ParseJson;
import com.fenlaza.toncab.utils.custom.CustomProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FareInfoActivity extends BaseCompatActivity {


    private ActivityNotificationBinding binding;
    private Controller controller;
    private FareInfoAdapter fareInfoAdapter;

    private CustomProgressDialog progressDialog;

    List<CategoryActor> categories = new ArrayList<>();
    /**
     * Stays null without the extra, and then an empty cache leaves the list empty.
     */
    private String city_id=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityNotificationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        controller = (Controller) getApplication();
        progressDialog = new CustomProgressDialog(this);

        if(getIntent().hasExtra("city_id")){
            city_id=getIntent().getStringExtra("city_id");
        }

        categories = ParseJson.getCatgory(controller.pref.getCatagoryResponce());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        binding.notRec.setLayoutManager(linearLayoutManager);

        fareInfoAdapter = new FareInfoAdapter(categories,this,city_id);
        binding.notRec.setAdapter(fareInfoAdapter);

        binding.notiBack.setOnClickListener(view -> finish());

        setLocalizeData();

        // Fetches only when the cache produced no categories and a city is known.
        if(categories.size() == 0){
            if(city_id!=null){
               getcategory(city_id);
            }
        }
    }
    /**
     * Needs a logged user for its api_key. The dialog is dismissed first in the callback whatever
     * the outcome; on failure the list stays empty and no message is shown.
     */
    private void getcategory(String city_id) {

        progressDialog.showDialog();
        User user = controller.getLoggedUser();
        Map<String, String> params = new HashMap<>();
        params.put("api_key", user.getApiKey());
        params.put("city_id", city_id);
        controller.getCategories(FareInfoActivity.this, params, false, (data, isUpdate, error) -> {
            progressDialog.dismiss();
            if (isUpdate) {
                String responce = data.toString();
                // Caching the raw text lets the next opening of this screen read the categories
                // without a request.
                controller.pref.setCatagoryResponce(responce);
                categories = CategoryActor.parseResponseModelList(responce, CategoryActor.class);
                // The field is reassigned as well, but the adapter sees the new list only through
                // setLegalOptions.
                fareInfoAdapter.setLegalOptions(categories);
            }
        });
    }

    private void setLocalizeData() {
        binding.textView14.setText(Localizer.getLocalizerString("k_2_s10_fare_info"));
    }
}
