/*
 * Lists a ration card's family members in a RecyclerView and lets the user pick one member at a
 * time. Each row shows the member's name, a masked Aadhaar number and the mobile number. The
 * adapter keeps the highlighted row view and its position in two shared fields. A tap first
 * releases the earlier pick through the listener's onItemRemoved, then reports the new member
 * through onItemSelected and moves the highlight. Binding reads the same two fields, so scrolled
 * or recycled rows show the highlight only at the picked position.
 */
package com.bralavo.annapurtiatm.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bralavo.annapurtiatm.databinding.ItemMemberWeekSelectedBinding;
import com.bralavo.annapurtiatm.entity.MemberDetails;
import com.bralavo.annapurtiatm.interfaces.RationCardFamilySelectedListener;

import java.util.List;

public class RationCardSelectedMembersAdapter extends RecyclerView.Adapter<RationCardSelectedMembersAdapter.MyViewHolder> {

    List<MemberDetails> memberDetailsList;
    Context context;
    RationCardFamilySelectedListener rationCardFamilySelectedListener;

    /**
     * The row view that now shows the highlight; it is null until the first tap and also serves as
     * the flag that any pick exists.
     */
    private RelativeLayout lastChecked;
    /**
     * Adapter position of the current pick; its starting value of 0 is read only once lastChecked
     * is set, so it means nothing before the first tap.
     */
    private int lastCheckedPos;


    public RationCardSelectedMembersAdapter(Context context, List<MemberDetails> memberDetailsList, RationCardFamilySelectedListener rationCardFamilySelectedListener) {
        this.memberDetailsList = memberDetailsList;
        this.context = context;
        this.rationCardFamilySelectedListener = rationCardFamilySelectedListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemMemberWeekSelectedBinding itemBinding = ItemMemberWeekSelectedBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        MemberDetails memberDetails = memberDetailsList.get(position);
        holder.onBindView(memberDetails, position);
        ItemMemberWeekSelectedBinding view = holder.binding;
        view.clSelectMember.setTag(position);
        // The highlight follows the picked position, so a recycled row shows its own member's state
        // and lastChecked is the row now showing the pick.
        boolean picked = lastChecked != null && lastCheckedPos == position;
        view.clSelectMember.setBackgroundColor(Color.parseColor(picked ? "#FF5FC695" : "#FFFFFFFF"));
        if (picked) lastChecked = view.clSelectMember;
        view.clSelectMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // single selection: release the previously highlighted member first
                if (lastChecked != null) {
                    // The earlier member is looked up by its stored position; tapping the already
                    // picked row reports that same member as removed and then selected again.
                    rationCardFamilySelectedListener.onItemRemoved(memberDetailsList.get(lastCheckedPos));
                    lastChecked.setBackgroundColor(Color.parseColor("#FFFFFFFF"));

                }

                rationCardFamilySelectedListener.onItemSelected(memberDetails);
                view.clSelectMember.setBackgroundColor(Color.parseColor("#FF5FC695"));

                lastChecked = view.clSelectMember;
                // The position is read at tap time instead of the bound position, so the stored
                // value follows rows that shifted after this bind.
                lastCheckedPos = holder.getAdapterPosition();
            }
        });
    }

    /**
     * Shows a dialog built on the adapter's context with the given title and message and a single
     * OK button that only dismisses it.
     */
    public void showMessage(String title, String message) {

        android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(context);
        alert.setTitle(title);
        alert.setMessage(message);
        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alert.show();
    }

    @Override
    public int getItemCount() {
        return memberDetailsList == null ? 0 : memberDetailsList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private ItemMemberWeekSelectedBinding binding;

        public MyViewHolder(ItemMemberWeekSelectedBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }

        public void onBindView(MemberDetails memberDetails, int position) {

            binding.tvName.setText(memberDetails.getMemberNameEn());

            binding.tvAadharNo.setText(maskAadhaar(memberDetails.getUid()));
            binding.tvMobileNo.setText(memberDetails.getMobile());
        }
    }

    /**
     * Keeps only the last four characters of a 12-character id, so 123456789012 is shown as XXXX
     * 9012; null, empty or any other length is returned as given.
     */
    private String maskAadhaar(String uid) {

        if (uid != null) {

            if (!uid.isEmpty() && uid.length() == 12) {
                return "XXXX " + uid.substring(8);
            }
            return uid;
        }
        return uid;
    }

}
