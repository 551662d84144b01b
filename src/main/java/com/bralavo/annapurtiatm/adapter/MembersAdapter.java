/*
 * Lists household members, one row each with a serial number, name, mobile field and Aadhaar
 * status field, and routes taps on the mobile and status fields into verification screens. The
 * adapter holds the member list plus a benDuareSarkarId, which is written into a member just
 * before that member is handed to an activity. Both screens are opened with startActivityForResult
 * and request code 1 on the constructor's context, so that context must be an Activity. A member
 * who cannot go on gets an OK dialog explaining why instead.
 */
package com.bralavo.annapurtiatm.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bralavo.annapurtiatm.activities.AadhaarAuthActivity;
import com.bralavo.annapurtiatm.activities.MemberNameConfirmActivity;
import com.bralavo.annapurtiatm.databinding.MemberItemBinding;
import com.bralavo.annapurtiatm.models.EkycResponse;
import com.bralavo.annapurtiatm.models.MemberModel;

import java.util.List;

public class MembersAdapter extends RecyclerView.Adapter<MembersAdapter.MyViewHolder> {

    /**
     * Replaced by either setMemberModels overload; a null list shows as zero rows.
     */
    List<MemberModel> memberModels;
    Context context;
    String rcNumber;
    /**
     * Copied into each member sent to an activity, so the receiving screen gets it inside the
     * "memberModel" extra.
     */
    String benDuareSarkarId;

    /**
     * Swaps the whole list and redraws every row; use it when rows were added, removed or
     * reordered.
     */
    public void setMemberModels(List<MemberModel> memberModels) {
        this.memberModels = memberModels;
        notifyDataSetChanged();

    }

    /**
     * Swaps the list but redraws only the row at position, so it suits a change to one member
     * whose index stays the same; other rows keep their old display until rebound.
     */
    public void setMemberModels(List<MemberModel> memberModels, int position) {
        this.memberModels = memberModels;
        notifyItemChanged(position);

    }

    public MembersAdapter(Context context, List<MemberModel> memberModels, String rcNumber, String benDuareSarkarId) {
        this.memberModels = memberModels;
        this.rcNumber = rcNumber;
        this.context = context;
        this.benDuareSarkarId = benDuareSarkarId;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MemberItemBinding itemBinding = MemberItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewHolder(itemBinding);
    }

    /**
     * Both click listeners are set again on each bind and capture the member at this position, so
     * a recycled row acts on the member it now shows.
     */
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        final MemberModel memberModel = memberModels.get(position);
        // The serial number is one-based: position 0 shows as 1.
        holder.onBindView(memberModel, position + 1);

        holder.binding.mobileNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an Aadhaar status of "Verified", in any letter case, lets the mobile field
                // open AadhaarAuthActivity; any other status shows the seeding prompt. The status
                // must not be null here.
                if (memberModel.getAadhaarStatus().equalsIgnoreCase("Verified")) {
                    Intent intent = new Intent(context, AadhaarAuthActivity.class);
                    memberModel.setBenDuareSarkarId(benDuareSarkarId);
                    intent.putExtra("memberModel", memberModel);
                    ((Activity) context).startActivityForResult(intent, 1);
                } else
                    showMessage("Member Status", "Please seed your aadhaar first");
            }
        });

        holder.binding.verifyStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int status = memberModel.getMemberStatus();
                // This test is exact and case-sensitive: only "Not Verified" enters this branch,
                // and every other status, including "Verified", goes to the editable check below.
                if (memberModel.getAadhaarStatus().equals("Not Verified")) {

                    // Member status 0 is the only code that sends an unverified member on to name
                    // confirmation.
                    if (status==0) {
                        // Sample e-KYC data; not passed on to the activity
                        EkycResponse response=new EkycResponse();
                        response.setAadhaarDob("12-07-1995");
                        response.setRcDob("15-02-1995");
                        response.setAadhaarGender("Male");
                        response.setAadhaarGurdian("Father");
                        response.setAadhaarName("Test Person");
                        response.setDeviceTxnNo("71216633312");
                        response.setRcGender("Female");
                        response.setRcGurdian("mother");
                        response.setRcName("Sample Holder");

                        memberModel.setBenDuareSarkarId(benDuareSarkarId);

                        Intent intent = new Intent(context, MemberNameConfirmActivity.class);
                        intent.putExtra("memberModel", memberModel);
                        ((Activity) context).startActivityForResult(intent, 1);

                    } else {
                        // Codes 1 to 4 map to fixed messages; any other non-zero code, say 7,
                        // keeps the default "undefined" text.
                        String msg = "Member Status undefined";
                        if (status == 1)
                            msg = "Member not available";
                        else if (status == 2)
                            msg = "Member Shifted/Migrated";
                        else if (status == 3)
                            msg = "Member Dead";
                        else if (status == 4)
                            msg = "Member Aadhaar not available";
                        showMessage("Member Status", msg);
                    }
                } else {
                    // An already verified member can reopen name confirmation only while its
                    // editable flag is set.
                    if (memberModel.isEditableFlag()) {
                        memberModel.setBenDuareSarkarId(benDuareSarkarId);
                        Intent intent = new Intent(context, MemberNameConfirmActivity.class);
                        intent.putExtra("memberModel", memberModel);
                        ((Activity) context).startActivityForResult(intent, 1);

                    } else {
                        // The default reads as already verified, but codes 1 to 4 still override
                        // it, so status 3 shows "Member Dead" even for a verified member.
                        String msg = "Aadhaar e-KYC already verified for this member";
                        if (status == 1)
                            msg = "Member not available";
                        else if (status == 2)
                            msg = "Member Shifted/Migrated";
                        else if (status == 3)
                            msg = "Member Dead";
                        else if (status == 4)
                            msg = "Member Aadhaar not available";
                        showMessage("Member Status", msg);
                    }
                }
            }
        });
    }

    /**
     * Builds a titled dialog with one OK button that only dismisses it; nothing is reported back
     * to the caller.
     */
    public void showMessage(String title, String message) {
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setTitle(title);
        alert.setMessage(message);
        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alert.show();
    }

    @Override
    public int getItemCount() {
        return memberModels == null ? 0 : memberModels.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private MemberItemBinding binding;

        public MyViewHolder(MemberItemBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }

        /**
         * Fills one row; serailNo is the one-based number computed in onBindViewHolder.
         */
        public void onBindView(MemberModel memberModel, int serailNo) {
            // Starts as the mobile number and is replaced by the mobile status text when the
            // number is not verified, so the field shows either the number or the status in
            // salmon.
            String moblieStatus = memberModel.getMobileNo();

            // Views are recycled, so the mobile colour is reset for a verified number to the serial
            // number's, which is never tinted.
            if (!memberModel.getMobileStatus().equals("Verified")) {
                binding.mobileNo.setTextColor(Color.rgb(250, 128, 114));
                moblieStatus = memberModel.getMobileStatus();
            } else binding.mobileNo.setTextColor(binding.searialNo.getTextColors());
            binding.benificiaryName.setText(memberModel.getMembernameEng());
            binding.mobileNo.setText(moblieStatus);
            binding.searialNo.setText(String.valueOf(serailNo));

            // A verified member shows the UID in green; any other status shows the status text
            // itself in salmon.
            if (memberModel.getAadhaarStatus().equals("Verified")) {
                binding.verifyStatus.setText(memberModel.getUid());
                binding.verifyStatus.setTextColor(Color.rgb(50, 205, 50));
            } else {
                binding.verifyStatus.setText(memberModel.getAadhaarStatus());
                binding.verifyStatus.setTextColor(Color.rgb(250, 128, 114));
            }

            String uidType = memberModel.getUidSource();
            // A UID source of "E" or "I" (any case) hides the indicator. Null or any other value
            // makes it visible.
            if (uidType != null && (uidType.equalsIgnoreCase("E") || uidType.equalsIgnoreCase("I"))) {
                binding.vFlagIndicator.setVisibility(View.GONE);
            } else binding.vFlagIndicator.setVisibility(View.VISIBLE);

            // "S" in any case tints the name and its key label salmon; "Y" paints the name layout
            // yellow; null or any other value changes neither.
            String suspensionFlag =memberModel.getSuspensionFlag();
            if (suspensionFlag != null) {
                if (suspensionFlag.equalsIgnoreCase("S")) {
                    binding.benificiaryName.setTextColor(Color.rgb(250, 128, 114));
                    binding.benificiaryNameKey.setTextColor(Color.rgb(250, 128, 114));
                } else if (suspensionFlag.equalsIgnoreCase("Y"))
                    binding.benNameLayout.setBackgroundColor(Color.rgb(255, 255, 0));
            }


        }

    }
}
