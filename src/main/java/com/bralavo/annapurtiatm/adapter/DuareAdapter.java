/*
 * Lists DuareStockRecord rows, each showing the product name, product id and display quantity.
 * Tapping a row hands that row's record and position to DuareStockItemListener. The list given to
 * the constructor is used as it is, with no setter, and a null list shows as zero rows.
 */
package com.bralavo.annapurtiatm.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bralavo.annapurtiatm.databinding.DuareItemBinding;
import com.bralavo.annapurtiatm.interfaces.DuareStockItemListener;
import com.bralavo.annapurtiatm.models.DuareStockRecord;

import java.util.List;

public class DuareAdapter extends RecyclerView.Adapter<DuareAdapter.MyViewHolder> {
    List<DuareStockRecord> duareStockRecords;
    DuareStockItemListener duareStockItemListener;

    public DuareAdapter(List<DuareStockRecord> duareStockRecords, DuareStockItemListener duareStockItemListener) {
        this.duareStockRecords = duareStockRecords;
        this.duareStockItemListener = duareStockItemListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DuareItemBinding itemBinding =
                DuareItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        DuareStockRecord duareStockRecord = duareStockRecords.get(position);
        holder.onBindView(duareStockRecord);
        // The listener is set again on each bind, so a reused row reports the record and position
        // it was last bound to.
        holder.binding.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                duareStockItemListener.onItemSelected(duareStockRecord, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return duareStockRecords == null ? 0 : duareStockRecords.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private DuareItemBinding binding;

        public MyViewHolder(DuareItemBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }

        public void onBindView(DuareStockRecord duareStockRecord) {
            String stockIn = duareStockRecord.getDisplayQty();
            // A missing display quantity becomes an empty string before it reaches the stockOut
            // field.
            if (stockIn == null) stockIn = "";
            binding.commodity.setText(duareStockRecord.getProductName());
            // Concatenating with "" turns the id into text, so setText gets a string; an int
            // argument would be taken as a resource id.
            binding.prodId.setText("" + duareStockRecord.getProductId());
            binding.stockOut.setText(stockIn);
        }
    }
}
