/*
 * Lists sale transactions as a register with serial number, commodity, order number, order date,
 * ration card number, quantity and price. The holder reads its record straight from the adapter's
 * stockList by position, so the list the adapter holds is exactly what is shown.
 */
package com.bralavo.annapurtiatm.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bralavo.annapurtiatm.Utils.Util;
import com.bralavo.annapurtiatm.databinding.ItemSaleRegisterBinding;
import com.bralavo.annapurtiatm.models.SalesDataModel;

import java.util.List;

public class SaleRegisterAdapter extends RecyclerView.Adapter<SaleRegisterAdapter.MyViewHolder> {

    /**
     * Sales records shown one per row; getItemCount treats null as an empty register.
     */
    List<SalesDataModel> stockList;
    Activity context;

    public SaleRegisterAdapter(Activity context, List<SalesDataModel> stockList) {
        this.stockList = stockList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemSaleRegisterBinding itemBinding = ItemSaleRegisterBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.onBindView(position);
    }

    @Override
    public int getItemCount() {
        if (stockList != null) {
            return stockList.size();
        }
        return 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private ItemSaleRegisterBinding binding;

        public MyViewHolder(ItemSaleRegisterBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }

        /**
         * Takes a position rather than an item and looks the record up itself; the first row gets
         * serial number 1.
         */
        public void onBindView(int position) {
            SalesDataModel salesItem = stockList.get(position);
            binding.tvId.setText(String.valueOf(position + 1));

            binding.tvCommodity.setText(salesItem.getCommodityName());
            binding.tvOrderNo.setText(salesItem.getTxnNo());

            // If the date conversion throws, the sale's date is shown as it came.
            try {
               binding.tvDate.setText(Util.serverDateTimeToDisplayDate(salesItem.getOrderDate()));
            } catch (Exception e) {
                e.printStackTrace();
                binding.tvDate.setText(salesItem.getOrderDate());
            }

            binding.tvRationCard.setText(salesItem.getCardNo());

            // Quantity and price go through String.valueOf, so they appear in Java's default text
            // form for their type, with no rounding or currency sign.
            binding.tvQty.setText(String.valueOf(salesItem.getQuantity()));
            binding.tvPrice.setText(String.valueOf(salesItem.getPrice()));

        }
    }

}
