/*
 * Lets an operator enter how much of each commodity a card holder takes now, and checks each entry
 * against the available and closing quantities. Each row shows entitlement figures and an editable
 * quantity. Every edit writes the requested quantity into that row's model and reports it to the
 * EntitlementSelectedListener, which also receives warning text. The list arrives through
 * setReceiveEntitlementDetails, and no rows show until then.
 */
package com.bralavo.annapurtiatm.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bralavo.annapurtiatm.databinding.ItemEntitlementSelectBinding;
import com.bralavo.annapurtiatm.entity.ReceiveEntitlementDetails;
import com.bralavo.annapurtiatm.interfaces.EntitlementSelectedListener;

import java.util.List;

public class RationCardEntitlementAdapter extends RecyclerView.Adapter<RationCardEntitlementAdapter.MyViewHolder> {


    List<ReceiveEntitlementDetails> receiveEntitlementDetails;

    Context context;
    EntitlementSelectedListener entitlementSelectedListener;

    public RationCardEntitlementAdapter(Context context, EntitlementSelectedListener entitlementSelectedListener) {
        this.context = context;
        this.entitlementSelectedListener = entitlementSelectedListener;
    }

    /**
     * Replaces the list and redraws all rows.
     */
    public void setReceiveEntitlementDetails(List<ReceiveEntitlementDetails> standardRecievableDetailsList) {
        receiveEntitlementDetails = standardRecievableDetailsList;
        notifyDataSetChanged();

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemEntitlementSelectBinding itemBinding = ItemEntitlementSelectBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        final ReceiveEntitlementDetails model = receiveEntitlementDetails.get(holder.getAdapterPosition());
        holder.onBindView(model, holder.getAdapterPosition());
        final ItemEntitlementSelectBinding view = holder.binding;

        // The watcher of the row's previous bind is removed first, so a recycled row's EditText
        // writes only into the model bound now.
        view.curQty.removeTextChangedListener(holder.watcher);
        view.curQty.addTextChangedListener(holder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty, "0" and "0.0" skip parsing and record 0. Text that fails to parse is
                // logged and also records 0, because the value keeps its starting 0.0.
                String editValue=s.toString();
                Double dispnsedQty = 0.0;
                if(!editValue.isEmpty() && !editValue.equals("0.0") && !editValue.equals("0"))
                {
                    try
                    {
                        dispnsedQty = Double.parseDouble(editValue);
                        // An entry above the available quantity is reset to "0" with no message:
                        // with current 5, typing 6 records 0. The setText call fires this watcher
                        // again, and that second pass records 0.
                        if(model.getCurQty()<dispnsedQty){
                            dispnsedQty = 0.0;
                            view.curQty.setText("0");
                            // Puts the cursor after the single "0" so further typing appends to
                            // it.
                            view.curQty.setSelection(1);
                        }else if(model.getClosing()<dispnsedQty){
                            dispnsedQty = 0.0;
                            view.curQty.setText("0");
                            view.curQty.setSelection(1);
                            entitlementSelectedListener.postMessage("Only "+model.getClosing()+model.getMuen()+"[s] available");
                        }
                    }
                    catch(Exception ex)
                    {
                        ex.printStackTrace();
                    }
                }
                // Runs on every change, so the model always holds the last accepted value, and the
                // listener receives it with the position from this bind.
                model.setRequestedQty(dispnsedQty);
                entitlementSelectedListener.onQtyChanged(model,position);
            }
        });
        // The watcher is attached before this, so the starting text also passes through it and
        // sets the requested quantity. The start is the smaller of the closing and current
        // quantities, or "0.0" when that smaller value is not positive: closing 3 and current 5
        // shows 3; closing 5 and current 0 shows "0.0".
        if (model.getClosing() >= model.getCurQty()) {
            if (model.getCurQty() > 0) {
                view.curQty.setText(String.valueOf(model.getCurQty()));
            } else
                view.curQty.setText("0.0");
        } else {
            if (model.getClosing() > 0)
                view.curQty.setText(String.valueOf(model.getClosing()));
            else
                view.curQty.setText("0.0");
        }

    }

    @Override
    public int getItemCount() {
        return receiveEntitlementDetails == null ? 0 : receiveEntitlementDetails.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final ItemEntitlementSelectBinding binding;
        /**
         * The watcher attached at the last bind, kept so the next bind can remove it.
         */
        private TextWatcher watcher;

        public MyViewHolder(ItemEntitlementSelectBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;

        }


        public void onBindView(ReceiveEntitlementDetails entitlementDetail, int position) {
            binding.tvId.setText(entitlementDetail.getCommodityCode());
            binding.tvCommodity.setText(entitlementDetail.getCommen());
            binding.tvEle.setText(String.valueOf(entitlementDetail.getEligibleQty()));
            binding.tvLft.setText(entitlementDetail.getLiftedQty() + "");
            // The available column shows the current quantity, the same figure that typed entries
            // are checked against.
            binding.tvAval.setText(String.valueOf(entitlementDetail.getCurQty()));
            binding.tvRs.setText(entitlementDetail.getUprice());
        }


    }


}
