/*
 * Binds a list of delivery trips to RecyclerView rows, with one DeliveryListItemBinding per row.
 * onCreateViewHolder inflates a row, and onBindViewHolder passes the position to ViewHolder.bind.
 * bind reads the TripHistory at that index and fills in the text fields, the first attached image,
 * a status label and the localized labels. Tapping "view image" opens ViewImageActivity with the
 * image URL, and tapping the row passes the trip to the DeliveryTrackerListener. The adapter reads
 * the list it was given on every bind, so changes to that list appear only after the owner
 * notifies the adapter.
 */
package com.fenlaza.toncab.modules.deliveryModule.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlaza.toncab.app.Controller;
import com.fenlaza.toncab.databinding.DeliveryListItemBinding;
import com.fenlaza.toncab.model.Image;
import com.fenlaza.toncab.model.TripHistory;
import com.fenlaza.toncab.modules.deliveryModule.DeliveryTrackerListener;
import com.fenlaza.toncab.modules.deliveryModule.ViewImageActivity;
import com.fenlaza.toncab.utils.Localizer;
import com.fenlaza.toncab.utils.Utils;

import java.util.List;

public class DeliveryAdapter extends RecyclerView.Adapter<DeliveryAdapter.ViewHolder> {

    /**
     * Prefix that is joined directly to each image's relative path to build the full URL used for
     * display and for the viewer screen.
     */
    private static final String BASE_IMAGE_URL = "https://images.rideapp.example/originals/";

    /**
     * Kept exactly as passed in and not copied, so getItemCount and bind always read the caller's
     * current list.
     */
    private final List<TripHistory> deliveries;
    /**
     * Serves as the launch context for ViewImageActivity in the view-image click handler.
     */
    Context context;
    private final DeliveryTrackerListener listener;

    public DeliveryAdapter(List<TripHistory> deliveries, Context context, DeliveryTrackerListener listener) {
        this.deliveries = deliveries;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DeliveryListItemBinding binding = DeliveryListItemBinding
                .inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder mViewHolder, final int position) {
        mViewHolder.bind(position);
    }

    /**
     * Ids equal positions, so an item's id changes whenever items before it are inserted or
     * removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return deliveries.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private final DeliveryListItemBinding binding;

        public ViewHolder(DeliveryListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(final int position) {

            final TripHistory mDelivery = deliveries.get(position);

            // A null list entry is skipped entirely, so a recycled row keeps whatever it showed
            // before.
            if (mDelivery != null) {

                binding.paidBy.setText(mDelivery.getPaidBy());
                // Empty delivery notes are shown as "---" instead of a blank field.
                binding.descriptionDelicvcery.setText(mDelivery.getDeliveryNotes().isEmpty() ? "---" : mDelivery.getDeliveryNotes());
                binding.priceDelivery.setText(Controller.getInstance()
                        .formatAmmountWithCurrencyUnit(mDelivery.getTripPayAmount(), mDelivery.getCity_id()));

                // The name is cleared when there is no receiver, so a recycled row does not keep
                // another trip's receiver.
                if (mDelivery.getReceiver() != null) {
                    binding.receiverName.setText(mDelivery.getReceiver().getUName(false));
                } else {
                    binding.receiverName.setText("");
                }


                binding.pickupLocation.setText(Utils.getFromLocationText(mDelivery));
                binding.dropLocation.setText(Utils.getToLocationText(mDelivery));


                // Only the first image is shown. Its URL is also stored as a tag on the view-image
                // text, where the click handler reads it. The else branch sets that tag to null,
                // which makes clicks on a row without images do nothing.
                if (mDelivery.getImage() != null && mDelivery.getImage().size()>0) {
                    binding.lineDelivery.setVisibility(View.VISIBLE);
                    binding.layoutDeliveryImage.setVisibility(View.VISIBLE);
                    binding.ivDeliveryImage.setImageURI(BASE_IMAGE_URL+((Image) mDelivery.getImage().get(0)).getImgPath());
                    binding.tvViewImage.setTag(BASE_IMAGE_URL+((Image) mDelivery.getImage().get(0)).getImgPath());
                } else {
                    binding.layoutDeliveryImage.setVisibility(View.GONE);
                    binding.lineDelivery.setVisibility(View.GONE);
                    binding.tvViewImage.setTag(null);
                }

                binding.tvViewImage.setOnClickListener(v -> {
                    if (v.getTag() != null) {
                        Intent intent = new Intent(context, ViewImageActivity.class);
                        intent.putExtra("img_url", (String) v.getTag());
                        intent.setFlags(268435456);
                        context.startActivity(intent);
                    }
                });

                // Branch order decides the label, and every comparison ignores case. A completed
                // trip shows payment awaited when its pay status is "Initiated" or any other
                // non-null value except "Paid", and any "paid_cancel" trip shows it too. "Paid"
                // with completed shows completed. "cancel" or "p_cancel_pickup" show cancelled,
                // and "request" shows request. Everything else, including a completed trip with a
                // null pay status, shows in progress. Example: pay status "pending" with trip
                // status "COMPLETED" fails the first two checks and matches the third, so it shows
                // payment awaited.
                if (mDelivery.getTripPayStatus() != null &&
                        mDelivery.getTripPayStatus().equalsIgnoreCase("Initiated") &&
                        mDelivery.getTripStatus().equalsIgnoreCase("completed")) {
                    binding.deliveryStatus.setText(Localizer.getLocalizerString("k_con_21_trip_payment_awaited"));
                } else if (mDelivery.getTripPayStatus() != null && mDelivery.getTripPayStatus().equalsIgnoreCase("Paid") &&
                        mDelivery.getTripStatus().equalsIgnoreCase("completed")) {
                    binding.deliveryStatus.setText(Localizer.getLocalizerString("k_com_18_completed"));
                } else if (mDelivery.getTripStatus().equalsIgnoreCase("paid_cancel") ||
                        (mDelivery.getTripPayStatus() != null && !mDelivery.getTripPayStatus().equalsIgnoreCase("Paid") &&
                                mDelivery.getTripStatus().equalsIgnoreCase("completed"))) {
                    binding.deliveryStatus.setText(Localizer.getLocalizerString("k_con_21_trip_payment_awaited"));
                } else if (mDelivery.getTripStatus().equalsIgnoreCase("cancel") ||
                        mDelivery.getTripStatus().equalsIgnoreCase("p_cancel_pickup")) {
                    binding.deliveryStatus.setText(Localizer.getLocalizerString("k_r8_s10_cancelled"));
                } else if (mDelivery.getTripStatus().equalsIgnoreCase("request")) {
                    binding.deliveryStatus.setText(Localizer.getLocalizerString("k_con_21_request"));
                } else {
                    binding.deliveryStatus.setText(Localizer.getLocalizerString("k_com_18_in_prgrs"));
                }

                // The label texts are looked up through Localizer again on every bind.
                setLocalized();

                // The click fires only when the tag holds a TripHistory and a listener was
                // supplied. The trip passed on is the one captured at bind time.
                binding.layoutParent.setTag(mDelivery);
                binding.layoutParent.setOnClickListener(v -> {
                    if (v.getTag() instanceof TripHistory && listener != null) {
                        listener.onDeliveryClickListener(mDelivery);
                    }
                });
            }
        }

        private void setLocalized() {
            binding.tvStatusLabel.setText(Localizer.getLocalizerString("k_com_s_18_dlvry_status"));
            binding.tvPaidByLabel.setText(Localizer.getLocalizerString("k_14_s8_pyd_by"));
            binding.tvPriceLabel.setText(Localizer.getLocalizerString("k_3_s5_amount"));
            binding.tvDescriptionLabel.setText(Localizer.getLocalizerString("k_3_s5_desc"));
            binding.tvReceiverNameLabel.setText(Localizer.getLocalizerString("k_r12_s9_receiver_name"));
            binding.msaTvPickup.setText(Localizer.getLocalizerString("k_1_s11_pickup_n_loc"));
            binding.msaTvDrop.setText(Localizer.getLocalizerString("k_11_s8_search_drop_location"));
            binding.tvViewImage.setText(Localizer.getLocalizerString("k_97_s4_view_img"));
        }
    }
}
