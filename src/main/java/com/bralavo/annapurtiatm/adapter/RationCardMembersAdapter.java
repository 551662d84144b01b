/*
 * Shows a card's members with a select control on each row, so one or more members can be picked.
 * The selected flag lives in each MemberDetails. Binding restores the control from that flag, and
 * a toggle writes it back and tells the RationCardFamilySelectedListener whether the member was
 * added or removed. Rows are numbered from 1 by position.
 */
package com.bralavo.annapurtiatm.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.bralavo.annapurtiatm.databinding.ItemMemberSelectBinding;
import com.bralavo.annapurtiatm.entity.MemberDetails;
import com.bralavo.annapurtiatm.interfaces.RationCardFamilySelectedListener;

import java.util.List;

public class RationCardMembersAdapter extends RecyclerView.Adapter<RationCardMembersAdapter.MyViewHolder> {

    List<MemberDetails> memberDetails;
    Context context;

    RationCardFamilySelectedListener familySelectedListener;

    public RationCardMembersAdapter(Context context, List<MemberDetails> memberDetails, RationCardFamilySelectedListener familySelectedListener) {
        this.memberDetails = memberDetails;
        this.context = context;
        this.familySelectedListener = familySelectedListener;
    }

    /**
     * Replaces the list and redraws all rows.
     */
    public void setMemberModels(List<MemberDetails> memberModels) {
        this.memberDetails = memberModels;
        notifyDataSetChanged();

    }

    /**
     * Replaces the list but redraws only the given row; suits a change to one member whose index
     * is unchanged.
     */
    public void setMemberModels(List<MemberDetails> memberModels, int position) {
        this.memberDetails = memberModels;
        notifyItemChanged(position);

    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemMemberSelectBinding itemBinding = ItemMemberSelectBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // The member is looked up by the bind position and captured by the listener set below.
        final MemberDetails memberDetail = memberDetails.get(position);
        final ItemMemberSelectBinding view = holder.binding;
        // A recycled row's listener still holds its old member: drop it before the check mark is set.
        view.rbSelect.setOnCheckedChangeListener(null);
        holder.onBindView(memberDetail, position);

        // Set only after onBindView, so restoring the saved check state while scrolling calls
        // neither onItemSelected nor onItemRemoved; only later changes to the check do.
        view.rbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The model's flag is updated before the listener runs, so the listener already
                // sees the new state.
                if (isChecked){
                    memberDetail.setSelected(true);
                    familySelectedListener.onItemSelected(memberDetail);
                }else{
                    memberDetail.setSelected(false);
                    familySelectedListener.onItemRemoved(memberDetail);
                }
            }
        });
    }

    /**
     * Shows a titled dialog whose OK button only closes it; the context must be able to host a
     * dialog.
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
        // A null list gives zero rows.
        return memberDetails == null ? 0 : memberDetails.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final ItemMemberSelectBinding binding;

        public MyViewHolder(ItemMemberSelectBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;

        }


        public void onBindView(MemberDetails memberDetails, int position) {
            binding.tvName.setText(memberDetails.getMemberNameEn());
            binding.tvRelation.setText(memberDetails.getRelation());
            // The serial number is one-based.
            binding.tvSlNo.setText(String.valueOf(position+1));
            binding.rbSelect.setChecked(memberDetails.isSelected());
        }


    }


}
