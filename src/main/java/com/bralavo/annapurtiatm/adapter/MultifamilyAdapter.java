/*
 * Shows a list of family records, one row each with block, card type, dealer code, district, card
 * id and name. The list and a FamilySelectedListener are given once in the constructor. Tapping a
 * row hands that row's FamilyModel to the listener, which decides what follows.
 */
package com.bralavo.annapurtiatm.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bralavo.annapurtiatm.databinding.FamilyItemBinding;
import com.bralavo.annapurtiatm.interfaces.FamilySelectedListener;
import com.bralavo.annapurtiatm.models.FamilyModel;

import java.util.List;

public class MultifamilyAdapter extends RecyclerView.Adapter<MultifamilyAdapter.MyViewHolder> {

    List<FamilyModel> familyModels;
    FamilySelectedListener familySelectedListener;

    /**
     * The list reference is kept as given; changes made to it later appear only after the owner
     * calls a notify method.
     */
    public MultifamilyAdapter(List<FamilyModel> familyModels, FamilySelectedListener familySelectedListener) {
        this.familyModels = familyModels;
        this.familySelectedListener = familySelectedListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FamilyItemBinding itemBinding = FamilyItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // The model is captured per bind, so a recycled row's click reports the family it
        // currently shows.
        final FamilyModel familyModel = familyModels.get(position);
        holder.onBindView(familyModel);

        holder.binding.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                familySelectedListener.onItemSelected(familyModel);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows rather than an exception.
        return familyModels == null ? 0 : familyModels.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private FamilyItemBinding binding;

        public MyViewHolder(FamilyItemBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }

        /**
         * Copies six text fields straight from the model; the card id goes into the familyId view.
         */
        public void onBindView(FamilyModel familyModel) {
            binding.block.setText(familyModel.getBlock());

            binding.cardType.setText(familyModel.getCardType());
            binding.dealerCode.setText(familyModel.getDealerCode());
            binding.district.setText(familyModel.getDistrict());
            binding.familyId.setText(familyModel.getCardId());
            binding.name.setText(familyModel.getName());
        }

    }
}
