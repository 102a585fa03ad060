/*
 * BaseAdapter for list views that draws the same referral rows. It uses its nested RecyclerView
 * holder only as a wrapper around the row binding and creates a new one on each getView call. The
 * list is held by reference: clear and addReferrals change it in place and then notify, so the
 * list passed to the constructor must be mutable. Rows render as in ReferralAdapter, except that a
 * user's first name is shown.
 */
package com.fenlaza.toncab.modules.referralModule;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlaza.toncab.R;
import com.fenlaza.toncab.databinding.ReferralListItemBinding;
import com.fenlaza.toncab.utils.Localizer;
import com.fenlaza.toncab.utils.Utils;

import java.util.ArrayList;
import java.util.List;

class ReferralAdapterList extends BaseAdapter {

    /**
     * The same list object the caller passed in; clear and addReferrals change it, so the caller
     * sees those changes too.
     */
    private final List<Referral> referrals;

    public ReferralAdapterList(ArrayList<Referral> referrals) {
        this.referrals = referrals;
    }

    @Override
    public int getCount() {
        return referrals.size();
    }

    @Override
    public Referral getItem(int position) {
        return referrals.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift whenever items are cleared or added.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ReferralListItemBinding binding;
        // A recycled row is rebound to the binding of its existing child views instead of being
        // inflated again.
        if (convertView == null) {

            binding = ReferralListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        } else {
            binding = ReferralListItemBinding.bind(convertView);
        }

        // A new holder is built on every call and never stored, so it exists only to run bind on
        // this row's binding.
        MyViewHolder holder = new MyViewHolder(binding, referrals);
        holder.bind(position);

        return binding.getRoot();

    }

    public void clear() {
        referrals.clear();
        notifyDataSetChanged();
    }

    /**
     * The parameter shadows the field, hence the explicit this; items are appended after the
     * existing ones, not swapped in.
     */
    public void addReferrals(ArrayList<Referral> referrals) {
        this.referrals.addAll(referrals);
        notifyDataSetChanged();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        private final ReferralListItemBinding binding;
        private List<Referral> referrals;

        public MyViewHolder(ReferralListItemBinding binding, List<Referral> referrals) {
            super(binding.getRoot());
            this.binding = binding;
            this.referrals = referrals;
        }

        public void bind(int position) {
            // Guards against positions outside the list, matching the check in ReferralAdapter.
            if (position == RecyclerView.NO_POSITION || position >= referrals.size()) {
                return;
            }

            Referral referral = referrals.get(position);
            if (referral.getStatus().equalsIgnoreCase("Completed")) {
                binding.tvStatus.setBackgroundResource(R.drawable.rounded_corner_completed);
                binding.tvStatus.setText(Localizer.getLocalizerString("k_9_s4_completed"));
                // Only a "d_comm" reward gets a date range; "u_cash" and "d_cash" show the
                // description alone, and any other type shows nothing.
                if (referral.getRewardType().equalsIgnoreCase("d_comm")) {
                    binding.tvStatusText.setText(String.format("%s %s %s %s %s",
                            referral.getRewardDesc(),
                            Localizer.getLocalizerString("k_9_s4_from"),
                            Utils.convertServerDateToAppLocalDateOnly1(referral.getStDt()),
                            Localizer.getLocalizerString("k_9_s4_to"),
                            Utils.convertServerDateToAppLocalDateOnly1(referral.getEtDt())));
                } else if (referral.getRewardType().equalsIgnoreCase("u_cash")
                        || referral.getRewardType().equalsIgnoreCase("d_cash")) {
                    binding.tvStatusText.setText(String.format("%s", referral.getRewardDesc()));
                } else {
                    // A reused convertView would otherwise keep the detail text of the row it last
                    // showed.
                    binding.tvStatusText.setText("");
                }
            } else if (referral.getStatus().equalsIgnoreCase("joined")) {
                binding.tvStatus.setBackgroundResource(R.drawable.rounded_corner_joined);
                binding.tvStatus.setText(Localizer.getLocalizerString("k_9_s4_joined"));
                binding.tvStatusText.setText(Localizer.getLocalizerString("k_9_s4_joined_msg"));
            } else {
                binding.tvStatus.setBackgroundResource(R.color.white_new);
                binding.tvStatus.setText(referral.getStatus());
                binding.tvStatusText.setText("");
            }

            binding.tvType.setText(referral.getToType());
            // With no context field, colors are looked up through the row view's own context.
            binding.tvType.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.green_wallet));

            if (referral.getDriver() != null) {
                binding.tvName.setText(String.format("%s", referral.getDriver().getD_name(false)));
                binding.tvType.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.blue_dark));
            }
            if (referral.getUser() != null) {
                // Unlike ReferralAdapter, only the user's first name is shown here; a user,
                // checked last, overrides a driver's name and color.
                binding.tvName.setText(String.format("%s", referral.getUser().getUFname()));
                binding.tvType.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.green_wallet));
            }
            binding.tvDate.setText(Utils.convertServerDateToAppLocalDateOnly1(referral.getCreated()));
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }
}
