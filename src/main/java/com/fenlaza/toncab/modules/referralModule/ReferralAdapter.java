/*
 * RecyclerView adapter that draws one row per referral. The adapter owns the current list, and
 * setReferrals replaces it whole and redraws every row. Each view holder also keeps a reference to
 * the list, refreshed in onBindViewHolder just before bind, so a holder created before a swap
 * still reads the current list. bind turns the status into a badge style and label, turns the
 * reward type into a detail line, and shows the referred person's name and the creation date.
 */
package com.fenlaza.toncab.modules.referralModule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlaza.toncab.R;
import com.fenlaza.toncab.databinding.ReferralListItemBinding;
import com.fenlaza.toncab.utils.Localizer;
import com.fenlaza.toncab.utils.Utils;

import java.util.ArrayList;

public class ReferralAdapter extends RecyclerView.Adapter<ReferralAdapter.MyViewHolder> {
    /**
     * Must not be null, because getItemCount calls size on it directly.
     */
    private ArrayList<Referral> referrals;
    Context context;

    public ReferralAdapter(ArrayList<Referral> referralArrayList, Context context) {
        this.referrals = referralArrayList;
        this.context = context;
    }

    @Override
    public ReferralAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ReferralListItemBinding binding = ReferralListItemBinding.inflate(LayoutInflater.from(context), parent, false);
        // Each holder keeps the list it is given here; onBindViewHolder refreshes it from the
        // adapter's field before bind reads from it.
        return new ReferralAdapter.MyViewHolder(binding, referrals, context);
    }

    @Override
    public void onBindViewHolder(ReferralAdapter.MyViewHolder holder, int position) {
        holder.referrals = referrals;
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return referrals.size();
    }


    /**
     * Stores the given list itself, not a copy, and redraws all rows. Later changes to that list
     * show only after another notify.
     */
    public void setReferrals(ArrayList<Referral> referrals) {
        this.referrals = referrals;
        notifyDataSetChanged();
    }


    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvStatus, tvName, tvDate, tvType, tvStatusText;
        private ReferralListItemBinding binding;
        private ArrayList<Referral> referrals;
        private Context context;


        public MyViewHolder(ReferralListItemBinding binding, ArrayList<Referral> referralArrayList, Context context) {
            super(binding.getRoot());
            this.binding = binding;
            this.referrals = referralArrayList;
            this.context = context;
        }

        public void bind(int position) {
            // Skips positions with no adapter slot or beyond the list, which can happen after the
            // list shrinks.
            if (position == RecyclerView.NO_POSITION || position >= referrals.size()) {
                return;
            }

            Referral referral = referrals.get(position);
            // Status is matched case-insensitively: "Completed" and "joined" get styled badges,
            // and any other status is shown raw on a white background.
            if (referral.getStatus().equalsIgnoreCase("Completed")) {
                binding.tvStatus.setBackgroundResource(R.drawable.rounded_corner_completed);
                binding.tvStatus.setText(Localizer.getLocalizerString("k_9_s4_completed"));
                // A "d_comm" reward shows its description with a date range, for example "<desc>
                // <from> <start> <to> <end>". Cash rewards show the description alone.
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
                    // Clearing matters because holders are recycled; without it, a row would keep
                    // the text of the referral it last showed.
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
            // Green is the default type color. A driver switches it to blue, but if both a driver
            // and a user are present, the user branch runs last, so the user's name and green win.
            binding.tvType.setTextColor(context.getResources().getColor(R.color.green_wallet));

            if (referral.getDriver() != null) {
                binding.tvName.setText(String.format("%s", referral.getDriver().getD_name(false)));
                binding.tvType.setTextColor(context.getResources().getColor(R.color.blue_dark));
            }
            if (referral.getUser() != null) {
                binding.tvName.setText(String.format("%s", referral.getUser().getUName(false)));
                binding.tvType.setTextColor(context.getResources().getColor(R.color.green_wallet));
            }
            // Only the date part of the server creation timestamp is shown, converted to the app's
            // local form.
            binding.tvDate.setText(Utils.convertServerDateToAppLocalDateOnly1(referral.getCreated()));
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }
}
