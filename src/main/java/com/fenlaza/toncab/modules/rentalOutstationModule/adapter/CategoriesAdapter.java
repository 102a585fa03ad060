/*
 * Shows a list of ride categories with their fare estimates, keeps one selected category by id,
 * and reports selections and estimate taps to a CategoryChangeListener. Each bind picks a price, a
 * promo strike-through and a highlight from the shared fields: tripType, isPackageSelected,
 * selectedPackage and catagoriesSelected. Trip type 4 makes any category selectable with no fare
 * shown. Other types need a non-zero trip pay amount, and type 1 also needs a package set through
 * setPackageSelected. The info icon opens FareEstimateActivity for types 1 and 2, passing route or
 * package duration and distance, and hands type 3 to the listener.
 */
package com.fenlaza.toncab.modules.rentalOutstationModule.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlaza.toncab.R;
import com.fenlaza.toncab.app.Controller;
import com.fenlaza.toncab.databinding.ListItemCategoriesBinding;
import com.fenlaza.toncab.model.CategoryActor;
import com.fenlaza.toncab.model.City;
import com.fenlaza.toncab.model.PickDropSelectionModel;
import com.fenlaza.toncab.model.User;
import com.fenlaza.toncab.model.mapHelper.RouteNew;
import com.fenlaza.toncab.modules.rentalOutstationModule.CategoryChangeListener;
import com.fenlaza.toncab.modules.rentalOutstationModule.FareEstimateActivity;
import com.fenlaza.toncab.modules.rentalOutstationModule.model.PackageCat;
import com.fenlaza.toncab.utils.Utils;

import java.util.List;

public class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.MyViewHolder> {
    private String promoCode = "";
    private String catagoriesSelected;
    private final Context context;
    private List<CategoryActor> catList;
    private City city;
    private int tripType=0;
    private boolean isPackageSelected =false;
    private PackageCat selectedPackage=null;

    private final CategoryChangeListener categoryChangeListener;

    public CategoriesAdapter(List<CategoryActor> estimatedFareModels,
                             Context context, City city, int tripType, boolean isPackageSelected,
                             CategoryChangeListener categoryChangeListener, int maxSelected) {
        this.catList = estimatedFareModels;
        this.context = context;
        this.city = city;
        this.tripType=tripType;
        this.isPackageSelected =isPackageSelected;
        this.categoryChangeListener = categoryChangeListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ListItemCategoriesBinding binding = ListItemCategoriesBinding.inflate(LayoutInflater.from(context), parent, false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.bind(position);
    }

    /**
     * Positive amounts are formatted with the currency unit for city_id by Controller, and zero or
     * negative amounts show "--". For example, 0.0 gives "--", which is how the unpriced branch in
     * bind fills the price text.
     */
    private String getPriceValueForCategoryList(double amount, String city_id) {
        if (amount > 0) {
            return Controller.getInstance().formatAmmountWithCurrencyUnit(amount, city_id);
        }
        return "--";
    }

    @Override
    public int getItemCount() {
        return catList.size();
    }

    /**
     * Uses the same rule as a click: trip type 4 or a non-zero trip pay amount. A stored id whose
     * category has lost its estimate therefore returns null. When nothing is selected,
     * equalsIgnoreCase(null) is false, so the loop returns null.
     */
    public CategoryActor getCatagoriesSelected() {
        for (CategoryActor cat:catList){
            boolean isConditionMatch=false;
            if(tripType==4||(cat.getEstimateFareModel()!=null&&!Utils.isNullOrEmptyOrZero(cat.getEstimateFareModel().getTripPayAmount()))){
                isConditionMatch=true;
            }
            if(cat.getCategory_id().equalsIgnoreCase(catagoriesSelected)&&isConditionMatch){
                return cat;
            }
        }
        return null;
    }

    /**
     * A promo refresh keeps the current selection so the chosen category stays highlighted with
     * new prices, and any other refresh clears it.
     */
    public void setCategories(List<CategoryActor> categoryActors, City city,boolean isFromPromo) {
        if(!isFromPromo) {
            this.catagoriesSelected = null;
        }
        this.catList = categoryActors;
        this.city = city;
        notifyDataSetChanged();
    }

    public void setCity(City b){
        this.city=b;
        notifyDataSetChanged();
    }

    /**
     * Only stores the code; nothing is rebound here.
     */
    public void setPromo(String promo) {
       this.promoCode=promo;
    }
    public List<CategoryActor> getCatagories() {
      return  this.catList;
    }
    public String getPromoCode(){
        return this.promoCode;
    }

    /**
     * Does not notify. The flag changes what the next bind shows as a price, and selectedPackage
     * gates type 1 clicks and gives the fallback duration and distance for the info screen.
     */
    public void setPackageSelected(boolean hasPackage, PackageCat packageCat) {
        this.isPackageSelected = hasPackage;
        this.selectedPackage =packageCat;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final ListItemCategoriesBinding binding;

        public MyViewHolder(@NonNull ListItemCategoriesBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(int position) {
            CategoryActor category = catList.get(position);
            // The spacers show only before the first item and after the last, so a one-item list
            // shows both.
            binding.startGap.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            binding.endGap.setVisibility(position == getItemCount() - 1 ? View.VISIBLE : View.GONE);

            binding.tvCategoryName.setText(category.getCat_name());
            // Defaults are reset on every bind because recycled holders keep text and visibility
            // from their previous item.
            binding.tvCarCategoryPrice.setText("--");
            binding.tvCarCategoryPromo.setVisibility(View.GONE);

            // The click listener reads the category from the tag rather than capturing position,
            // so it always acts on the item last bound to this view.
            binding.parentLayout.setTag(category);

            binding.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getTag() instanceof CategoryActor) {
                        CategoryActor categoryActor = (CategoryActor) v.getTag();
                        // Only the listed cases select and notify. For example, type 2 with an
                        // empty or zero pay amount does nothing, and type 1 does nothing until a
                        // package is set.
                        if (tripType == 4) {
                            catagoriesSelected = categoryActor.getCategory_id();
                            categoryChangeListener.onCategoryChange(categoryActor);
                            notifyDataSetChanged();
                        }else if(categoryActor.getEstimateFareModel()!=null&&!Utils.isNullOrEmptyOrZero(categoryActor.getEstimateFareModel().getTripPayAmount())){
                            if(tripType!=1){
                                catagoriesSelected = categoryActor.getCategory_id();
                                categoryChangeListener.onCategoryChange(categoryActor);
                                notifyDataSetChanged();
                            }else if(selectedPackage!=null){
                                catagoriesSelected = categoryActor.getCategory_id();
                                categoryChangeListener.onCategoryChange(categoryActor);
                                notifyDataSetChanged();
                            }
                        }
                    }
                }
            });
            // Appending "" turns a null path into a string so toLowerCase cannot throw, and a path
            // without an http scheme gets the backend base prefixed.
            String iconPath =category.getCat_icon_path()+ "";
            if (!iconPath.toLowerCase().startsWith("http")) {
                iconPath = "https://backend.app.example/"+iconPath;
            }
            binding.ivCarCategoryIcon1.setImageURI(iconPath);
            // The adapter's city wins over the logged-in user's city, and city_id stays empty when
            // neither exists.
            String city_id = "";
            User loggedUser = Controller.getInstance().getLoggedUser();
            if (loggedUser != null)
                city_id = loggedUser.getCity_id();
            if (city != null)
                city_id = city.getCityId();

            if(tripType==4){
                binding.infoImg.setVisibility(View.GONE);
                binding.layoutFare.setVisibility(View.GONE);
                binding.tvCarCategoryPrice.setTextColor(context.getResources().getColor(R.color.label_color_new));
            }else {
                binding.layoutFare.setVisibility(View.VISIBLE);
                // A price shows only when the estimate, its extra charges, a non-zero pay amount
                // and the package flag are all present. Otherwise the else branch passes 0.0 and
                // the price reads "--".
                if (category.getEstimateFareModel() != null && category.getEstimateFareModel().getExtraChargesModel()!=null&&
                        !Utils.isNullOrEmptyOrZero(category.getEstimateFareModel().getTripPayAmount()) && isPackageSelected) {
                    double amount = Double.parseDouble(category.getEstimateFareModel().getTripPayAmount());
                    double amountWOP = Double.parseDouble(category.getEstimateFareModel().getTripPayAmountWithoutShareDiscountWithoutPromo());
                    binding.tvCarCategoryPrice.setText(getPriceValueForCategoryList(amount, city_id));
                    // With a promo, the pre-promo amount is struck through beside a green paid
                    // amount. For example, pay 450, promo 50 and without-promo 500 show "500"
                    // struck and "450" green.
                    if (Double.parseDouble(category.getEstimateFareModel().getTripPromoAmt()) > 0) {
                        binding.tvCarCategoryPromo.setText(getPriceValueForCategoryList(amountWOP, city_id));
                        binding.tvCarCategoryPromo.setVisibility(View.VISIBLE);
                        binding.tvCarCategoryPromo.setPaintFlags(binding.tvCarCategoryPromo.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        binding.tvCarCategoryPrice.setTextColor(context.getResources().getColor(R.color.green));
                        binding.tvCarCategoryPromo.setTextColor(context.getResources().getColor(R.color.label_color_new));
                    } else {
                        binding.tvCarCategoryPromo.setVisibility(View.GONE);
                        binding.tvCarCategoryPrice.setTextColor(context.getResources().getColor(R.color.label_color_new));
                    }
                    binding.infoImg.setVisibility(View.VISIBLE);
                } else {
                    binding.infoImg.setVisibility(View.GONE);
                    binding.tvCarCategoryPrice.setText(getPriceValueForCategoryList(0.0, city_id));
                    binding.tvCarCategoryPrice.setTextColor(context.getResources().getColor(R.color.label_color_new));
                }
            }
            // The highlight is recomputed on each bind, which is why selection changes call
            // notifyDataSetChanged.
            if(catagoriesSelected!=null&&catagoriesSelected.equalsIgnoreCase(category.getCategory_id())){
                binding.parentLayout.setBackgroundResource(R.drawable.rounded_selected);
            }else {
                binding.parentLayout.setBackgroundResource(R.drawable.rounded_not_selected);
            }

            binding.infoImg.setTag(category);

            // The lambda needs an effectively final copy of city_id.
            String finalCity_id = city_id;
            binding.infoImg.setOnClickListener(v -> {
                CategoryActor categoryTemp = (CategoryActor) v.getTag();
                if(categoryTemp!=null&&categoryTemp.getEstimateFareModel()!=null&&
                        !Utils.isNullOrEmptyOrZero(categoryTemp.getEstimateFareModel().getTripPayAmount())){
                    // Both views stay disabled while the tap is handled and are re-enabled after
                    // startActivity returns or before the listener call.
                    binding.infoImg.setEnabled(false);
                    binding.tvCarCategoryPrice.setEnabled(false);
                    Controller controller=Controller.getInstance();
                    PickDropSelectionModel pickDropModel = controller.getPickDropSelectionModelObserver();
                    if(tripType==1||tripType==2){
                        Intent intent=new Intent(context, FareEstimateActivity.class)
                                .putExtra("category",categoryTemp)
                                .putExtra("packageCat",selectedPackage);
                        // A computed route takes priority over the package's nominal hours and
                        // distance.
                        RouteNew route =pickDropModel.getShortestRoute();
                        if(route!=null){
                            // Duration is in seconds and distance in metres; for example, 930 s
                            // gives 15.5, sent as "15" minutes, and 12500 m gives 12.5 km before
                            // conversion to the city's distance unit.
                            double minute=route.getDuration().getValue()/60.0;
                            double distance=route.getDistance().getValue()*0.001;
                            distance=controller.convertDistanceKmToUnit(distance, finalCity_id);
                            intent.putExtra("minute", (int) minute+"");
                            intent.putExtra("distance", distance);
                        }else if (selectedPackage!=null){
                            // Package hours become minutes, so "2" gives 120.0, sent as "120", and
                            // the package distance is passed without unit conversion.
                            double minute=Double.parseDouble(selectedPackage.getHours())*60.0;
                            double distance=Double.parseDouble(selectedPackage.getDistance());
                            intent.putExtra("minute", (int) minute+"");
                            intent.putExtra("distance", distance);
                        }
                        if(city!=null){
                            intent.putExtra("city_id", city.getCityId());
                        }
                        context.startActivity(intent);

                        binding.tvCarCategoryPrice.setEnabled(true);
                        binding.infoImg.setEnabled(true);
                    }else if (tripType==3){
                        binding.tvCarCategoryPrice.setEnabled(true);
                        binding.infoImg.setEnabled(true);
                        if (categoryChangeListener != null) {
                            categoryChangeListener.onCategoryEstimateClick(categoryTemp);
                        }
                    }
                }
            });
        }
    }
}
