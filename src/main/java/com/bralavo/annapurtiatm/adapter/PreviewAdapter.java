/*
 * Shows a preview table of commodity lines for a transaction, each row with code, name, requested
 * quantity, unit price, line total and dispensed quantity. The list is fixed at construction, and
 * each holder reads its own row from it by position.
 */
package com.bralavo.annapurtiatm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bralavo.annapurtiatm.Utils.Util;
import com.bralavo.annapurtiatm.databinding.ItemPreviewWeekSelectedBinding;
import com.bralavo.annapurtiatm.models.postTransaction.PostTxnCommDetails;

import java.util.List;

public class PreviewAdapter extends RecyclerView.Adapter<PreviewAdapter.MyViewHolder> {


    List<PostTxnCommDetails> postTxnCommDetails;
    Context context;

    public PreviewAdapter(Context context, List<PostTxnCommDetails> productSelected) {
        this.postTxnCommDetails = productSelected;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemPreviewWeekSelectedBinding itemBinding = ItemPreviewWeekSelectedBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // Only the position is passed; the holder looks up the model in the adapter's list itself.
        holder.onBindView( position);


    }

    @Override
    public int getItemCount() {
        return postTxnCommDetails != null ? postTxnCommDetails.size() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ItemPreviewWeekSelectedBinding binding;

        public MyViewHolder(ItemPreviewWeekSelectedBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;

        }

        public void onBindView(int position) {
            PostTxnCommDetails model = postTxnCommDetails.get(position);
            // The tvLft column shows the requested quantity.
            double requestedQty= model.getRequestedQty();

            binding.tvId.setText(String.valueOf(model.getCommcode()));
            binding.tvCommodity.setText(model.getCommodityName());
            binding.tvLft.setText(String.valueOf(requestedQty)+" "+ model.getMeasurement());
            binding.tvRs.setText(String.valueOf(model.getUprice()));
            // The unit price arrives as text and must parse as a number, or parseDouble throws.
            // The total uses the dispensed quantity, not the requested one: price "2.5" with 4.0
            // dispensed gives 10.0 before scaling.
            Double priceValue= Double.parseDouble(model.getUprice())*model.getDispensedQty();
            // Passed through Util.getScaledDoubleValue with scale 2 before display.
            binding.tvTotal.setText(String.valueOf(Util.getScaledDoubleValue(priceValue, 2)));
            // Category id -1 marks a line that shows "Manual*" in place of a dispensed amount with
            // its unit.
            if (model.getCategoryId() != -1) {
                binding.tvDispensed.setText(model.getDispensedQty() + " " + model.getMeasurement());
            } else {
                binding.tvDispensed.setText("Manual*");
            }

        }
    }
}
