/*
 * Shows a list of ride categories in one of three row layouts, highlights the category the rider
 * picked, and fills each row with its estimated fare, a struck-through pre-discount fare where one
 * applies, and (in the vertical and staggered rows) the time to the nearest matching driver. A
 * single adapter-wide layout type decides which holder is created for every row, and all holders
 * read shared adapter state: the selected category, the driver list, the city and the estimate
 * dialog. A row tap stores the tapped CategoryActor as the selection, reports its position through
 * NotifyCarTypeChangeCallback and redraws every row so only that one stays highlighted. Tapping a
 * fare or info area calls cal, which closes any open estimate dialog and builds a new one from the
 * shortest route in the shared PickDropSelectionModel. Drivers and fare estimates can change after
 * construction; setDrivers and clearEstimateFareModel both redraw the list.
 */
package com.fenlaza.toncab.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlaza.toncab.R;
import com.fenlaza.toncab.activities.FairPolicyActivity;
import com.fenlaza.toncab.app.Controller;
import com.fenlaza.toncab.databinding.HorizontalCarCatageryLayoutBinding;
import com.fenlaza.toncab.databinding.StaggeredCarCatageryLayoutBinding;
import com.fenlaza.toncab.databinding.VerticalCarCatageryLayoutBinding;
import com.fenlaza.toncab.model.CategoryActor;
import com.fenlaza.toncab.model.City;
import com.fenlaza.toncab.model.Driver;
import com.fenlaza.toncab.model.EstimateFareModel;
import com.fenlaza.toncab.model.PickDropSelectionModel;
import com.fenlaza.toncab.model.User;
import com.fenlaza.toncab.model.mapHelper.RouteNew;
import com.fenlaza.toncab.utils.Localizer;
import com.fenlaza.toncab.utils.NotifyCarTypeChangeCallback;
import com.fenlaza.toncab.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class CategoriesVerticalRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list, kept as the reference passed to the constructor; getCatagories returns this
     * same list, so changes made through it appear only after a notify call.
     */
    private List<CategoryActor> catList = new ArrayList<>();
    /**
     * Used for colors, for creating the estimate dialog and for starting the fare policy screen.
     */
    private Context context;
    /**
     * Drivers searched for the nearest-driver text; setDrivers swaps a null argument for an empty
     * list, so bind code can call size() without a null check.
     */
    private List<Driver> driverList = new ArrayList<>();
    /**
     * Receives the adapter position of a tapped row.
     */
    private NotifyCarTypeChangeCallback notifyCarTypeChangeCallback;
    /**
     * When null, the vertical and staggered rows show dashes instead of fares, and cal shows a
     * toast instead of a dialog.
     */
    private City city;
    /**
     * The estimate dialog currently tracked; cal dismisses it before creating a replacement, so
     * opening a new estimate closes the previous one.
     */
    private Dialog dialogEstimatedData;
    /**
     * Row layout used for all rows: 1 is vertical, 2 is staggered, any other value is horizontal.
     */
    private int categoryLayoutType;
    /**
     * Selected category, matched against rows by object identity (==), so a list rebuilt with new
     * CategoryActor instances shows no highlight until a new selection is set.
     */
    private CategoryActor categoryActorSelected;

    public CategoriesVerticalRecyclerAdapter(Context context, int category_layout_type, List<CategoryActor> catList, City city, NotifyCarTypeChangeCallback notifyCarTypeChangeCallback, int mSelectedPosition, Dialog dialogEstimatedData) {
        this.catList = catList;
        this.categoryLayoutType = category_layout_type;
        this.context = context;
        this.city = city;
        this.notifyCarTypeChangeCallback = notifyCarTypeChangeCallback;
        this.dialogEstimatedData = dialogEstimatedData;

        // Preselection happens only for layout type 0, which renders horizontal rows;
        // mSelectedPosition must be inside the list, or get throws IndexOutOfBoundsException.
        if (category_layout_type == 0 && !catList.isEmpty()) {
            categoryActorSelected = catList.get(mSelectedPosition);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the same layout type for every row (see getItemViewType), so one list never
        // mixes holder kinds.
        switch (viewType) {
            case 1:
                VerticalCarCatageryLayoutBinding verticalBinding = VerticalCarCatageryLayoutBinding.inflate(
                        LayoutInflater.from(parent.getContext()), parent, false);
                return new VerticalViewHolder(verticalBinding);
            case 2:
                StaggeredCarCatageryLayoutBinding staggeredBinding = StaggeredCarCatageryLayoutBinding.inflate(
                        LayoutInflater.from(parent.getContext()), parent, false);
                return new StaggeredViewHolder(staggeredBinding);
            default:
                HorizontalCarCatageryLayoutBinding horizontalBinding = HorizontalCarCatageryLayoutBinding.inflate(
                        LayoutInflater.from(parent.getContext()), parent, false);
                return new HorizontalViewHolder(horizontalBinding);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class; only the horizontal holder needs the position, for its
        // edge spacers.
        CategoryActor category = catList.get(position);
        if (holder instanceof VerticalViewHolder) {
            ((VerticalViewHolder) holder).bind(category);
        } else if (holder instanceof HorizontalViewHolder) {
            ((HorizontalViewHolder) holder).bind(category, position);
        } else if (holder instanceof StaggeredViewHolder) {
            ((StaggeredViewHolder) holder).bind(category);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same type, so after categoryLayoutType changes, RecyclerView
        // creates holders of the new kind once the list is refreshed.
        return categoryLayoutType;
    }

    @Override
    public int getItemCount() {
        return catList.size();
    }

    public List<CategoryActor> getCatagories() {
        return catList;
    }

    public CategoryActor getCategoryActorSelected() {
        return categoryActorSelected;
    }

    public void setCategoryActorSelected(CategoryActor categoryActorSelected) {
        this.categoryActorSelected = categoryActorSelected;
    }

    public void setCategoryLayoutType(int categoryLayoutType) {
        // Triggers no redraw; the caller must refresh the list for rows to be recreated in the new
        // layout.
        this.categoryLayoutType = categoryLayoutType;
    }

    public void clearEstimateFareModel() {
        // Drops every fare estimate so each row falls back to its placeholder price and hides its
        // info icon, then redraws all rows.
        for (CategoryActor category : catList) {
            category.setEstimateFareModel(null);
        }
        notifyDataSetChanged();
    }

    public void setDrivers(List<Driver> drivers) {
        this.driverList = drivers != null ? drivers : new ArrayList<>();
        notifyDataSetChanged();
    }

    public class VerticalViewHolder extends RecyclerView.ViewHolder {
        private final VerticalCarCatageryLayoutBinding binding;

        public VerticalViewHolder(@NonNull VerticalCarCatageryLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Fills name, seats and nearest-driver text, then tags the views with the category so the
         * click listeners read the item bound most recently rather than one from before recycling;
         * icon, highlight and fare come last.
         */
        public void bind(CategoryActor category) {
            binding.tvCarCategoryName.setText(category.getCat_name());
            binding.tvSeats.setText(category.getCat_max_size());
            checkNearByDriverDistance(category.getCategory_id(), binding.tvNearestDriver);
            binding.tvCarCategoryName.setTag(category);
            binding.parentLayout.setTag(category);
            
            // Redraws every row because the previously selected row must also switch back to the
            // unselected background; unlike the horizontal holder, this runs even when the tapped
            // row is already selected.
            binding.parentLayout.setOnClickListener(v -> {
                categoryActorSelected = (CategoryActor) v.getTag();
                notifyCarTypeChangeCallback.notifyCarTypeChange(getBindingAdapterPosition());
                notifyDataSetChanged();
            });

            binding.fareLayout.setTag(category);
            // The fare area opens the estimate dialog for the category tagged on it.
            binding.fareLayout.setOnClickListener(v -> {
                CategoryActor categoryActor = (CategoryActor) v.getTag();
                cal(categoryActor);
            });

            // Concatenating with an empty string turns a null path into the text null instead of
            // throwing; paths not starting with http get the fixed server prefix, and absolute
            // http or https paths are used unchanged.
            String iconPath = "" + category.getCat_icon_path();
            if (!iconPath.toLowerCase().startsWith("http")) {
                iconPath = "https://backend.example/" + iconPath;
            }
            binding.ivCarCategoryIcon1.setImageURI(iconPath);

            // Identity comparison with the shared selection picks the highlighted background.
            if (categoryActorSelected == category) {
                binding.parentLayout.setBackgroundResource(R.drawable.rounded_selected_category);
            } else {
                binding.parentLayout.setBackgroundResource(R.drawable.rounded_unselected_category);
            }

            setupFareText(category);
        }

        /**
         * Starts by resetting the text color and removing strike-through, because a recycled
         * holder may still carry the discount styling of an earlier row.
         */
        private void setupFareText(CategoryActor categoryActor) {
            binding.fareView.setTextColor(Controller.getColorNew(R.color.text_color_black_new));
            binding.fareView.setPaintFlags(binding.fareView.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));

            // With no estimate yet or no city, the row shows dashes and hides both the struck
            // price and the info icon.
            if (categoryActor.getEstimateFareModel() == null || city == null) {
                binding.fareView.setText("--");
                binding.fareViewPromo.setText("--");
                binding.fareViewPromo.setVisibility(View.GONE);
                binding.ivInfo.setVisibility(View.GONE);
                return;
            }

            try {
                EstimateFareModel estimateFareModel = categoryActor.getEstimateFareModel();
                // The payable amount goes into the main fare view; the amount without share
                // discount and promo is the reference price that may be shown struck through.
                double totalPriceAfterPromo = Double.parseDouble(estimateFareModel.getTripPayAmount());
                double totalPriceAfterPromoWD = Double.parseDouble(estimateFareModel.getTripPayAmountWithoutShareDiscountWithoutPromo());

                binding.fareView.setText(Controller.getInstance().formatAmmountWithCurrencyUnit(totalPriceAfterPromo, city.getCity_id()));
                binding.fareView.setVisibility(View.VISIBLE);
                binding.ivInfo.setVisibility(View.VISIBLE);

                // Share pricing counts only when the rider chose ride sharing and this category's
                // is_share flag equals 1, compared case-insensitively.
                boolean isShare = Controller.getInstance().getPickDropSelectionModelObserver().isRideSharing
                        && categoryActor.getIs_share().equalsIgnoreCase("1");

                // Example: payable 80, undiscounted 100 and promo 20 show 80 in green next to a
                // red, struck 100; with promo 0 and no sharing, only 80 shows. The green is undone
                // by the color reset at the top of the next bind.
                if (Double.parseDouble(estimateFareModel.getTripPromoAmt()) > 0 || (isShare && totalPriceAfterPromo != totalPriceAfterPromoWD)) {
                    binding.fareViewPromo.setText(Controller.getInstance().formatAmmountWithCurrencyUnit(totalPriceAfterPromoWD, city.getCity_id()));
                    binding.fareViewPromo.setVisibility(View.VISIBLE);
                    binding.fareViewPromo.setPaintFlags(binding.fareViewPromo.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    binding.fareView.setTextColor(context.getResources().getColor(R.color.green));
                    binding.fareViewPromo.setTextColor(Controller.getColorNew(R.color.red));
                } else {
                    binding.fareViewPromo.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                // Any unparsable amount or missing field falls back to the same dash state as a
                // missing estimate.
                binding.fareView.setText("--");
                binding.fareViewPromo.setText("--");
                binding.fareViewPromo.setVisibility(View.GONE);
                binding.ivInfo.setVisibility(View.GONE);
            }
        }

        /**
         * Finds the closest driver serving this category and writes either a no-vehicle message or
         * the minutes until pickup, prefixed with the drop-off clock time when a drop point and a
         * route exist.
         */
        private void checkNearByDriverDistance(String catId, TextView timerTv) {
            try {
                PickDropSelectionModel pickDropSelectionModel = Controller.getInstance().getPickDropSelectionModelObserver();
                // There is nothing to measure from when the driver list is empty or the pickup is
                // missing or has a zero latitude or longitude.
                if (driverList.size() == 0 || pickDropSelectionModel.pickUpLatLng == null ||
                        pickDropSelectionModel.pickUpLatLng.latitude == 0 || pickDropSelectionModel.pickUpLatLng.longitude == 0) {
                    timerTv.setText(Localizer.getLocalizerString("k_r36_s3_no_veh_avail"));
                    return;
                }
                
                // -1 marks that no matching driver has been seen yet; it stays -1 if no driver
                // matches.
                double minDistance = -1;
                for (Driver info : driverList) {
                    // A driver counts for the category either through its own category_id or
                    // through any entry of its getDcCateg array, compared case-insensitively.
                    if (info.getCategory_id().equalsIgnoreCase(catId)) {
                        minDistance = getDriverDistance(pickDropSelectionModel, minDistance, info);
                    } else if (info.getDcCateg() != null) {
                        for (int i = 0; i < info.getDcCateg().length; i++) {
                            if (info.getDcCateg()[i].equalsIgnoreCase(catId)) {
                                minDistance = getDriverDistance(pickDropSelectionModel, minDistance, info);
                            }
                        }
                    }
                }
                
                if (minDistance == -1) {
                    timerTv.setText(Localizer.getLocalizerString("k_r36_s3_no_veh_avail"));
                } else {
                    // The drop-off prefix needs both a selected drop point and a shortest route in
                    // the shared model.
                    if (pickDropSelectionModel.isDropSelected && pickDropSelectionModel.isShortestRouteAvailable()) {
                        RouteNew route = pickDropSelectionModel.getShortestRoute();
                        SimpleDateFormat sdf = new SimpleDateFormat("hh:mmaaa", Locale.ENGLISH);
                        // Route duration is divided by 60, turning seconds into minutes.
                        double minuts = (route.getDuration().getValue() / 60.0);
                        // The pickup time uses 15 distance units per hour: minutes = distance * 60
                        // / 15, so 2.5 gives 10.0 minutes and 0.8 gives 3.2.
                        double time = ( minDistance * 60.00 / 15.00 );
                        String timeSt = String.valueOf(time);
                        // Keeps the digits before the decimal point of the text form, that is, the
                        // whole minutes: 3.2 gives 3.
                        int timegap = Integer.parseInt(timeSt.split("\\.")[0]);
                        Calendar calendar = Calendar.getInstance();
                        // Drop-off time is now plus the whole pickup minutes plus the whole route
                        // minutes; for example, 10 and 24.5 minutes added at 15:00 give 15:34,
                        // formatted as 03:34PM.
                        calendar.add(Calendar.MINUTE, (int) time);
                        calendar.add(Calendar.MINUTE, (int) minuts);
                        // Cleared first so that if the drop-off prefix fails to format, the append
                        // below starts from an empty string rather than text left over from
                        // another row.
                        timerTv.setText("");
                        try {
                            timerTv.setText(String.format("%s %s, ", Localizer.getLocalizerString("k_s3_n_drop_off"), sdf.format(calendar.getTime())));
                        } catch (Exception ignore) {}
                        // Appends the minutes away, never fewer than 5: 3 becomes 5, while 10
                        // stays 10.
                        timerTv.setText(String.format(Locale.ENGLISH, "%s%d %s%s", timerTv.getText().toString(), Math.max(timegap, 5), Localizer.getLocalizerString("k_17_s4_mins"), Localizer.getLocalizerString("k_r53_s4_away")));
                    } else {
                        double time = ( minDistance * 60.00 / 15.00 );
                        String timeSt = String.valueOf(time);
                        int timegap = Integer.parseInt(timeSt.split("\\.")[0]);
                        timerTv.setText(String.format(Locale.ENGLISH, "%d %s%s", Math.max(timegap, 5), Localizer.getLocalizerString("k_17_s4_mins"), Localizer.getLocalizerString("k_r53_s4_away")));
                    }
                }
            } catch (Exception ignore) {
                // Any failure, such as an unparsable driver coordinate or a null category id,
                // shows the no-vehicle text for the whole category.
                timerTv.setText(Localizer.getLocalizerString("k_r36_s3_no_veh_avail"));
            }
        }

        /**
         * Returns the smaller of the running minimum and this driver's distance from the pickup,
         * and takes the new distance outright while the minimum is still the -1 start marker;
         * coordinates are parsed from strings, so a bad value throws to the caller's catch.
         */
        private double getDriverDistance(PickDropSelectionModel pickDropSelectionModel, double minDistance, Driver info) {
            double dis = Utils.distance(pickDropSelectionModel.pickUpLatLng.latitude,
                    pickDropSelectionModel.pickUpLatLng.longitude,
                    Double.parseDouble(info.getD_lat()),
                    Double.parseDouble(info.getD_lng()));
            
            if (minDistance == -1) {
                minDistance = dis;
            } else if (dis <= minDistance) {
                minDistance = dis;
            }
            return minDistance;
        }
    }

    /**
     * Same binding, fare and driver-time rules as VerticalViewHolder, applied to the staggered
     * layout and using the gradient selected and unselected backgrounds.
     */
    public class StaggeredViewHolder extends RecyclerView.ViewHolder {
        private final StaggeredCarCatageryLayoutBinding binding;

        public StaggeredViewHolder(@NonNull StaggeredCarCatageryLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(CategoryActor category) {
            binding.tvCarCategoryName.setText(category.getCat_name());
            binding.tvSeats.setText(category.getCat_max_size());
            checkNearByDriverDistance(category.getCategory_id(), binding.tvNearestDriver);
            binding.tvCarCategoryName.setTag(category);
            binding.parentLayout.setTag(category);
            
            // Stores the tapped category, reports the position and redraws all rows so the
            // previous highlight is cleared.
            binding.parentLayout.setOnClickListener(v -> {
                categoryActorSelected = (CategoryActor) v.getTag();
                notifyCarTypeChangeCallback.notifyCarTypeChange(getBindingAdapterPosition());
                notifyDataSetChanged();
            });

            binding.fareLayout.setTag(category);
            binding.fareLayout.setOnClickListener(v -> {
                CategoryActor categoryActor = (CategoryActor) v.getTag();
                cal(categoryActor);
            });

            // A null icon path becomes the text null; relative paths get the server prefix.
            String iconPath = "" + category.getCat_icon_path();
            if (!iconPath.toLowerCase().startsWith("http")) {
                iconPath = "https://backend.example/" + iconPath;
            }
            binding.ivCarCategoryIcon1.setImageURI(iconPath);

            // Chooses between the gradient backgrounds by object identity with the shared
            // selection.
            if (categoryActorSelected == category) {
                binding.parentLayout.setBackgroundResource(R.drawable.rounded_selected_category_gradient);
            } else {
                binding.parentLayout.setBackgroundResource(R.drawable.rounded_unselected_category_gradient);
            }

            setupFareText(category);
        }

        /**
         * Resets color and strike-through before applying this row's estimate, for the same
         * recycling reason as in the vertical holder.
         */
        private void setupFareText(CategoryActor categoryActor) {
            binding.fareView.setTextColor(Controller.getColorNew(R.color.text_color_black_new));
            binding.fareView.setPaintFlags(binding.fareView.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));

            if (categoryActor.getEstimateFareModel() == null || city == null) {
                binding.fareView.setText("--");
                binding.fareViewPromo.setText("--");
                binding.fareViewPromo.setVisibility(View.GONE);
                binding.ivInfo.setVisibility(View.GONE);
                return;
            }

            try {
                EstimateFareModel estimateFareModel = categoryActor.getEstimateFareModel();
                double totalPriceAfterPromo = Double.parseDouble(estimateFareModel.getTripPayAmount());
                double totalPriceAfterPromoWD = Double.parseDouble(estimateFareModel.getTripPayAmountWithoutShareDiscountWithoutPromo());

                binding.fareView.setText(Controller.getInstance().formatAmmountWithCurrencyUnit(totalPriceAfterPromo, city.getCity_id()));
                binding.fareView.setVisibility(View.VISIBLE);
                binding.ivInfo.setVisibility(View.VISIBLE);

                boolean isShare = Controller.getInstance().getPickDropSelectionModelObserver().isRideSharing
                        && categoryActor.getIs_share().equalsIgnoreCase("1");

                // The reference price appears when there is a promo amount, or when sharing
                // applies and the two amounts differ.
                if (Double.parseDouble(estimateFareModel.getTripPromoAmt()) > 0 || (isShare && totalPriceAfterPromo != totalPriceAfterPromoWD)) {
                    binding.fareViewPromo.setText(Controller.getInstance().formatAmmountWithCurrencyUnit(totalPriceAfterPromoWD, city.getCity_id()));
                    binding.fareViewPromo.setVisibility(View.VISIBLE);
                    binding.fareViewPromo.setPaintFlags(binding.fareViewPromo.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    binding.fareView.setTextColor(context.getResources().getColor(R.color.green));
                    binding.fareViewPromo.setTextColor(Controller.getColorNew(R.color.red));
                } else {
                    binding.fareViewPromo.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                binding.fareView.setText("--");
                binding.fareViewPromo.setText("--");
                binding.fareViewPromo.setVisibility(View.GONE);
                binding.ivInfo.setVisibility(View.GONE);
            }
        }

        /**
         * Applies the same nearest-driver search and minute rounding as the vertical holder,
         * writing into the staggered row's text view.
         */
        private void checkNearByDriverDistance(String catId, TextView timerTv) {
            try {
                PickDropSelectionModel pickDropSelectionModel = Controller.getInstance().getPickDropSelectionModelObserver();
                if (driverList.size() == 0 || pickDropSelectionModel.pickUpLatLng == null ||
                        pickDropSelectionModel.pickUpLatLng.latitude == 0 || pickDropSelectionModel.pickUpLatLng.longitude == 0) {
                    timerTv.setText(Localizer.getLocalizerString("k_r36_s3_no_veh_avail"));
                    return;
                }
                
                double minDistance = -1;
                for (Driver info : driverList) {
                    if (info.getCategory_id().equalsIgnoreCase(catId)) {
                        minDistance = getDriverDistance(pickDropSelectionModel, minDistance, info);
                    } else if (info.getDcCateg() != null) {
                        for (int i = 0; i < info.getDcCateg().length; i++) {
                            if (info.getDcCateg()[i].equalsIgnoreCase(catId)) {
                                minDistance = getDriverDistance(pickDropSelectionModel, minDistance, info);
                            }
                        }
                    }
                }
                
                if (minDistance == -1) {
                    timerTv.setText(Localizer.getLocalizerString("k_r36_s3_no_veh_avail"));
                } else {
                    if (pickDropSelectionModel.isDropSelected && pickDropSelectionModel.isShortestRouteAvailable()) {
                        RouteNew route = pickDropSelectionModel.getShortestRoute();
                        SimpleDateFormat sdf = new SimpleDateFormat("hh:mmaaa", Locale.ENGLISH);
                        double minuts = (route.getDuration().getValue() / 60.0);
                        // Pickup minutes are distance * 4, which is distance * 60 / 15; the
                        // minimum shown is 5.
                        double time = ( minDistance * 60.00 / 15.00 );
                        String timeSt = String.valueOf(time);
                        int timegap = Integer.parseInt(timeSt.split("\\.")[0]);
                        Calendar calendar = Calendar.getInstance();
                        calendar.add(Calendar.MINUTE, (int) time);
                        calendar.add(Calendar.MINUTE, (int) minuts);
                        timerTv.setText("");
                        try {
                            timerTv.setText(String.format("%s %s, ", Localizer.getLocalizerString("k_s3_n_drop_off"), sdf.format(calendar.getTime())));
                        } catch (Exception ignore) {}
                        timerTv.setText(String.format(Locale.ENGLISH, "%s%d %s%s", timerTv.getText().toString(), Math.max(timegap, 5), Localizer.getLocalizerString("k_17_s4_mins"), Localizer.getLocalizerString("k_r53_s4_away")));
                    } else {
                        double time = ( minDistance * 60.00 / 15.00 );
                        String timeSt = String.valueOf(time);
                        int timegap = Integer.parseInt(timeSt.split("\\.")[0]);
                        timerTv.setText(String.format(Locale.ENGLISH, "%d %s%s", Math.max(timegap, 5), Localizer.getLocalizerString("k_17_s4_mins"), Localizer.getLocalizerString("k_r53_s4_away")));
                    }
                }
            } catch (Exception ignore) {
                timerTv.setText(Localizer.getLocalizerString("k_r36_s3_no_veh_avail"));
            }
        }

        /**
         * Applies the same running-minimum update as the vertical holder; a NumberFormatException
         * from the coordinates reaches the caller's catch.
         */
        private double getDriverDistance(PickDropSelectionModel pickDropSelectionModel, double minDistance, Driver info) {
            double dis = Utils.distance(pickDropSelectionModel.pickUpLatLng.latitude,
                    pickDropSelectionModel.pickUpLatLng.longitude,
                    Double.parseDouble(info.getD_lat()),
                    Double.parseDouble(info.getD_lng()));
            
            if (minDistance == -1) {
                minDistance = dis;
            } else if (dis <= minDistance) {
                minDistance = dis;
            }
            return minDistance;
        }
    }

    public class HorizontalViewHolder extends RecyclerView.ViewHolder {
        private final HorizontalCarCatageryLayoutBinding binding;

        public HorizontalViewHolder(@NonNull HorizontalCarCatageryLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Binds a compact card with no driver-time text; the price is resolved with a currency
         * city and shows --- whenever no positive fare is available.
         */
        public void bind(CategoryActor categoryA, int position) {
            // Spacer views appear only at the first and last position, giving the strip padding at
            // both ends.
            binding.startGap.setVisibility((position == 0) ? View.VISIBLE : View.GONE);
            binding.endGap.setVisibility((position == getItemCount() - 1) ? View.VISIBLE : View.GONE);

            binding.tvCarCategoryName.setText(categoryA.getCat_name());
            // The placeholder price and hidden promo are reset on every bind because holders are
            // recycled.
            binding.tvCarCategoryPrice.setText("---");
            binding.tvCarCategoryPromo.setVisibility(View.GONE);

            binding.parentLayout.setTag(categoryA);
            binding.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (view.getTag() instanceof CategoryActor) {
                        CategoryActor tempCat = (CategoryActor) view.getTag();
                        // Taps on the row that is already selected are ignored, so the callback
                        // and the redraw run only on a real change.
                        if (tempCat != categoryActorSelected) {
                            categoryActorSelected = tempCat;
                            notifyCarTypeChangeCallback.notifyCarTypeChange(getBindingAdapterPosition());
                            notifyDataSetChanged();
                        }
                    }
                }
            });

            String iconPath = "" + categoryA.getCat_icon_path();
            if (!iconPath.toLowerCase().startsWith("http")) {
                iconPath = "https://backend.example/" + iconPath;
            }
            binding.ivCarCategoryIcon1.setImageURI(iconPath);

            // The currency city is the logged user's city id, replaced by the adapter's city when
            // one is set; it stays an empty string if neither exists.
            String city_id = "";
            User logged = Controller.getInstance().getLoggedUser();
            if (logged != null) {
                city_id = logged.getCity_id();
            }
            if (city != null) {
                city_id = city.getCityId();
            }

            binding.layoutFare.setVisibility(View.VISIBLE);
            // A price is shown only when an estimate with an extra charges model exists and its
            // pay amount is not null, empty or zero according to Utils.
            if (categoryA.getEstimateFareModel() != null
                    && categoryA.getEstimateFareModel().getExtraChargesModel() != null
                    && !Utils.isNullOrEmptyOrZero(categoryA.getEstimateFareModel().getTripPayAmount())) {

                try {
                    double totalPriceAfterPromo =
                            Double.parseDouble(categoryA.getEstimateFareModel().getTripPayAmount());
                    double totalPriceAfterPromoWD =
                            Double.parseDouble(categoryA.getEstimateFareModel().getTripPayAmountWithoutShareDiscountWithoutPromo());

                    binding.tvCarCategoryPrice.setText(getPriceValueForCategoryList(totalPriceAfterPromo, city_id));

                    boolean isShare = Controller.getInstance().getPickDropSelectionModelObserver().isRideSharing
                            && categoryA.getIs_share().equalsIgnoreCase("1");

                    // Same discount rule as the other holders: a promo amount above zero, or
                    // sharing with differing amounts, shows the struck reference price.
                    if ((Double.parseDouble(categoryA.getEstimateFareModel().getTripPromoAmt()) > 0)
                            || isShare && (totalPriceAfterPromo != totalPriceAfterPromoWD)) {

                        binding.tvCarCategoryPromo.setText(getPriceValueForCategoryList(totalPriceAfterPromoWD, city_id));
                        binding.tvCarCategoryPromo.setVisibility(View.VISIBLE);
                        binding.tvCarCategoryPromo.setPaintFlags(
                                binding.tvCarCategoryPromo.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        binding.tvCarCategoryPrice.setTextColor(context.getResources().getColor(R.color.green));
                        binding.tvCarCategoryPromo.setTextColor(context.getResources().getColor(R.color.red));
                    } else {
                        binding.tvCarCategoryPromo.setVisibility(View.GONE);
                        // Rows without a discount go back to the normal label color, so a green
                        // price from a recycled row does not remain.
                        binding.tvCarCategoryPrice.setTextColor(context.getResources().getColor(R.color.label_color_new));
                    }

                    binding.infoImg.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    // On a parse failure, INVISIBLE keeps the info icon's space so the card does
                    // not shift; an amount of 0 renders as ---.
                    binding.infoImg.setVisibility(View.INVISIBLE);
                    binding.tvCarCategoryPromo.setVisibility(View.GONE);
                    binding.tvCarCategoryPrice.setText(getPriceValueForCategoryList(0d, city_id));
                    binding.tvCarCategoryPrice.setTextColor(context.getResources().getColor(R.color.label_color_new));
                }
            } else {
                binding.infoImg.setVisibility(View.INVISIBLE);
                binding.tvCarCategoryPrice.setText(getPriceValueForCategoryList(0d, city_id));
                binding.tvCarCategoryPrice.setTextColor(context.getResources().getColor(R.color.label_color_new));
            }

            // vSelected carries the highlight in this layout, chosen by identity with the shared
            // selection.
            if (categoryActorSelected == categoryA) {
                binding.vSelected.setBackgroundResource(R.drawable.rounded_selected_category);
            } else {
                binding.vSelected.setBackgroundResource(R.drawable.rounded_unselected_category);
            }

            binding.infoImg.setTag(categoryA);
            binding.infoImg.setOnClickListener(v -> {
                CategoryActor categoryTemp = (CategoryActor) v.getTag();
                // Checks the same estimate and pay-amount conditions as the display code, except
                // the extra charges model: without a usable pay amount, the tap does nothing.
                if (categoryTemp == null || categoryTemp.getEstimateFareModel() == null || Utils.isNullOrEmptyOrZero(categoryTemp.getEstimateFareModel().getTripPayAmount())) {
                    return;
                }
                cal(categoryTemp);
            });
        }

        /**
         * Non-positive amounts yield ---, so passing 0 is how callers ask for the placeholder; a
         * positive amount such as 12.5 is formatted with the city's currency unit.
         */
        private String getPriceValueForCategoryList(double fareAmount, String cityId) {
            String string_price = "---";
            if (fareAmount > 0) {
                string_price = Controller.getInstance().formatAmmountWithCurrencyUnit(fareAmount, cityId);
            }
            return string_price;
        }
    }

    /**
     * Opens the fare breakdown dialog for a category. It needs a city, an estimate and a shortest
     * route in the shared pick/drop model; without a city it shows a service-unavailable toast,
     * and with a city but no estimate or route it only closes the old dialog.
     */
    public void cal(CategoryActor categoryActor) {
        try {
            // Closes the previous dialog first, whether it was passed to the constructor or built
            // by an earlier call; failures while dismissing are ignored.
            if (dialogEstimatedData != null && dialogEstimatedData.isShowing()) {
                dialogEstimatedData.dismiss();
            }
        } catch (Exception ex) {}

        Controller controller = Controller.getInstance();
        if (city != null) {
            PickDropSelectionModel pickDropSelectionModel = controller.getPickDropSelectionModelObserver();
            if (categoryActor != null && categoryActor.getEstimateFareModel() != null &&
                    pickDropSelectionModel.isShortestRouteAvailable()) {

                // Replaces the field, so the next call and this dialog's OK button both act on the
                // new dialog.
                dialogEstimatedData = new Dialog(context);
                dialogEstimatedData.setContentView(R.layout.dialog_layout);
                Button dialogButton = dialogEstimatedData.findViewById(R.id.dialogButtonOK);
                TextView tvFarePolicy = dialogEstimatedData.findViewById(R.id.tvFarePolicy);
                TextView estFare = dialogEstimatedData.findViewById(R.id.est_fare);
                TextView estFareShare = dialogEstimatedData.findViewById(R.id.est_fare_share);
                TextView est_fare_per_km = dialogEstimatedData.findViewById(R.id.est_fare_per_km);
                TextView est_fare_per_min = dialogEstimatedData.findViewById(R.id.est_fare_per_min);
                TextView dis = dialogEstimatedData.findViewById(R.id.dis);
                LinearLayout layout = dialogEstimatedData.findViewById(R.id.layout6);
                LinearLayout layout1 = dialogEstimatedData.findViewById(R.id.layout2);
                ImageView ivTraffic = dialogEstimatedData.findViewById(R.id.ivTraffic);
                TextView traffic = dialogEstimatedData.findViewById(R.id.traffic);

                try {
                    RouteNew route = pickDropSelectionModel.getShortestRoute();
                    // Route distance is in meters; 12500 gives 12.5 km.
                    double distanceInUnitinKm = route.getDistance().getValue() * 0.001;

                    double tripPromoAmt =
                            Double.parseDouble(categoryActor.getEstimateFareModel().getTripPromoAmt());
                    // Mind the names here: the variable ending in WD holds the payable amount, and
                    // the one without WD holds the amount before share discount and promo, the
                    // reverse of the row holders.
                    double totalPriceAfterPromoWD =
                            Double.parseDouble(categoryActor.getEstimateFareModel().getTripPayAmount());
                    double totalPriceAfterPromo =
                            Double.parseDouble(categoryActor.getEstimateFareModel().getTripPayAmountWithoutShareDiscountWithoutPromo());

                    // The main line shows the undiscounted amount; when a discount applies it is
                    // struck through, shrunk to 11sp and turned red, and the payable amount
                    // appears in est_fare_share. For example, 100 before and 80 payable shows a
                    // red, struck 100 and then 80.
                    estFare.setText(controller.formatAmmountWithCurrencyUnit(totalPriceAfterPromo, city.getCity_id()));

                    boolean isShare = controller.getPickDropSelectionModelObserver().isRideSharing
                            && categoryActor.getIs_share().equalsIgnoreCase("1");

                    if ((tripPromoAmt > 0d) || isShare && (totalPriceAfterPromo != totalPriceAfterPromoWD)) {
                        estFareShare.setText(controller.formatAmmountWithCurrencyUnit(totalPriceAfterPromoWD, city.getCity_id()));
                        estFare.setPaintFlags(estFare.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        estFare.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                        estFare.setTextColor(Controller.getColorNew(R.color.red));
                        estFareShare.setVisibility(View.VISIBLE);
                    }

                    // The fare policy link appears only for shared rides.
                    if (isShare) {
                        tvFarePolicy.setVisibility(View.VISIBLE);
                        tvFarePolicy.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, FairPolicyActivity.class);
                                // NEW_TASK lets startActivity succeed when context is not an
                                // Activity.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }
                        });
                    }

                    // The per-km and per-minute rates come from the category itself, not from the
                    // estimate.
                    est_fare_per_km.setText(controller.formatAmmountWithCurrencyUnit(categoryActor.getCat_fare_per_km(), city.getCity_id()));
                    est_fare_per_min.setText(controller.formatAmmountWithCurrencyUnit(categoryActor.getCat_fare_per_min(), city.getCity_id()));
                    dis.setText(controller.convertAndFormatDistanceKmToUnit(distanceInUnitinKm, city.getCity_id()));
                    getTrafficStatus(route, ivTraffic, traffic);

                    setFareDetailsLocalizeData(dialogEstimatedData, controller.isDistanceUnitKm(city.getCity_id()));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                dialogButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogEstimatedData.dismiss();
                    }
                });

                dialogEstimatedData.show();
            }
        } else {
            // Controller is passed as the Context for the toast.
            Toast.makeText(controller, Localizer.getLocalizerString("k_r51_s3_service_nt_avail"), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Classifies traffic from the route's average speed: meters divided by seconds gives m/s, and
     * times 3.6 gives km/h. For 10000 m, 600 s is 60 km/h (normal), 1200 s is 30 km/h (moderate)
     * and 3600 s is 10 km/h (high); a zero duration gives speed 0 and the high label.
     */
    private void getTrafficStatus(RouteNew route, ImageView ivTraffic, TextView traffic) {
        double durationSeconds = route.getDuration().getValue();
        double distanceMeters = route.getDistance().getValue();

        double speed = durationSeconds != 0.0 ? distanceMeters / durationSeconds : 0.0;
        double speedInKmH = speed * 3.6;

        if (speedInKmH >= 40) {
            ivTraffic.setImageResource(R.drawable.traffic_normal);
            traffic.setText(Localizer.getLocalizerString("k_s1_323_normal"));
        } else if (speedInKmH >= 20) {
            ivTraffic.setImageResource(R.drawable.traffic_moderate);
            traffic.setText(Localizer.getLocalizerString("k_s1_323_moderate"));
        } else {
            ivTraffic.setImageResource(R.drawable.traffic_high);
            traffic.setText(Localizer.getLocalizerString("k_s1_323_high"));
        }
    }

    /**
     * Fills the dialog's static labels and button text from Localizer keys; it looks views up by
     * id, so it must run after setContentView on the same dialog.
     */
    private void setFareDetailsLocalizeData(Dialog dialogEstimatedData, boolean isDistanceUnitKm) {
        TextView text1 = dialogEstimatedData.findViewById(R.id.text1);
        TextView text = dialogEstimatedData.findViewById(R.id.text);
        TextView text3 = dialogEstimatedData.findViewById(R.id.text3);
        TextView text4 = dialogEstimatedData.findViewById(R.id.text4);
        TextView text2 = dialogEstimatedData.findViewById(R.id.text2);
        TextView text5 = dialogEstimatedData.findViewById(R.id.text5);
        TextView text7 = dialogEstimatedData.findViewById(R.id.text7);
        TextView tvFarePolicy = dialogEstimatedData.findViewById(R.id.tvFarePolicy);
        Button dialogButtonOK = dialogEstimatedData.findViewById(R.id.dialogButtonOK);

        text1.setText(Localizer.getLocalizerString("k_r64_s3_ur_trip"));
        text.setText(Localizer.getLocalizerString("k_r70_s3_fare_details"));
        text4.setText(Localizer.getLocalizerString("k_r66_s3_fare_per_min"));
        text5.setText(Localizer.getLocalizerString("k_4_s11_est_distance"));
        text2.setText(Localizer.getLocalizerString("k_r68_s3_total_fare_chnge_if_change"));
        text7.setText(Localizer.getLocalizerString("k_r67_s3_traffic"));
        tvFarePolicy.setText(Localizer.getLocalizerString("k_s3_show_fare_policy"));
        text3.setText(Localizer.getLocalizerString("k_r65_s3_fare_per_km"));
        dialogButtonOK.setText(Localizer.getLocalizerString("k_r69_s3_got_it"));
    }
}
