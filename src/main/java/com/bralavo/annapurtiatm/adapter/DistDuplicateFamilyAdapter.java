/*
 * Lists family members in RecyclerView rows, each showing the card type and the member name with
 * the dealer-code block hidden. Tapping a row hands that row's MembersItem to
 * FamilySelectedListener. setMembersItems swaps in a new list and redraws every row, and a null
 * list shows as zero rows.
 */
package com.bralavo.annapurtiatm.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bralavo.annapurtiatm.databinding.FamilyItemBinding;
import com.bralavo.annapurtiatm.interfaces.FamilySelectedListener;
import com.bralavo.annapurtiatm.models.RationCardHolderFamilyInfo.MembersItem;

import java.util.List;

public class DistDuplicateFamilyAdapter extends RecyclerView.Adapter<DistDuplicateFamilyAdapter.MyViewHolder> {
    List<MembersItem> membersItems;
    FamilySelectedListener familySelectedListener;

    public DistDuplicateFamilyAdapter(List<MembersItem> membersItems, FamilySelectedListener familySelectedListener) {
        // The list is kept by reference. Changes made to it show on screen only after
        // setMembersItems or another notify call.
        this.membersItems = membersItems;
        this.familySelectedListener = familySelectedListener;
    }

    public List<MembersItem> getMembersItems() {
        return membersItems;
    }

    public void setMembersItems(List<MembersItem> membersItems) {
        this.membersItems = membersItems;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FamilyItemBinding itemBinding =
                FamilyItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        MembersItem membersItem = membersItems.get(position);
        holder.onBindView(membersItem);
        // The click listener is set anew on each bind, so a recycled row reports the member it
        // shows now rather than the one it showed before.
        holder.binding.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                familySelectedListener.onItemSelected(membersItem);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any data arrives.
        return membersItems == null ? 0 : membersItems.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private FamilyItemBinding binding;

        public MyViewHolder(FamilyItemBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }

        public void onBindView(MembersItem membersItem) {
            binding.cardType.setText(membersItem.getCardType());
            // The dealer-code part of the shared family item layout is always hidden in this list.
            binding.dealerCodeBlock.setVisibility(View.GONE);
            binding.name.setText(membersItem.getMembername());
        }
    }
}
